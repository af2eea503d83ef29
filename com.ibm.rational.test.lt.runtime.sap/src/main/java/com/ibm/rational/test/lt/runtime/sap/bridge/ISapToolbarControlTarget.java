/*
 * Exposes a toolbar control from the SAP GUI scripting objects to Java as typed calls over the
 * Dispatch base class. A getter sends a property get with no arguments and converts the Jvariant
 * reply through intVal, booleanVal or StringVal. A setter wraps its value in a one-element
 * Jvariant array and sends a property put. The per-button queries pass an int position and read
 * back a string or boolean, while the press and menu-selection calls pass one string and return
 * nothing. The class holds no fields of its own, and every call resolves its member name again
 * through GetIDsOfNames before invoking it.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapToolbarControlTarget of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapToolbarControlTarget extends Dispatch implements COMconstants {

	/**
	 * Hands the raw int dispatch pointer to Dispatch unchanged; this wrapper adds no state of its
	 * own.
	 */
	public ISapToolbarControlTarget(int dispatchPtr) {
		super(dispatchPtr);
	}

	/**
	 * Accepts an object that was already obtained instead of a raw pointer, and passes it to
	 * Dispatch unchanged.
	 */
	public ISapToolbarControlTarget(Object theObject) {
		super(theObject);
	}

	/**
	 * A property get sends null as the argument array because a get takes no parameters; the reply
	 * is read as an int through intVal.
	 */
	public int get_ButtonCount() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ButtonCount"), (short) 2);
		return retVal.intVal();
	}

	/**
	 * The int goes out tagged VT_I4, the COM 32-bit signed integer type, so any Java int value
	 * fits without narrowing.
	 */
	public void set_ButtonCount(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("ButtonCount"), (short) 4);
	}

	public boolean get_Changeable() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Changeable"), (short) 2);
		return retVal.booleanVal();
	}

	/**
	 * The VT_BOOL tag makes the Java boolean travel as a COM boolean variant under the
	 * property-put flag.
	 */
	public void set_Changeable(boolean value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Changeable"), (short) 4);
	}

	/**
	 * Example: GetButtonChecked(3) builds one Jvariant holding 3 as VT_I4, looks up
	 * "GetButtonChecked", invokes it as a method with flag 1 and returns the reply through
	 * booleanVal.
	 */
	public boolean GetButtonChecked(int index) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(index, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetButtonChecked"), (short) 1);
		return retVal.booleanVal();
	}

	public boolean GetButtonEnabled(int index) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(index, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetButtonEnabled"), (short) 1);
		return retVal.booleanVal();
	}

	/**
	 * Uses the same one-argument pattern as the other button queries, but reads the reply through
	 * StringVal.
	 */
	public String GetButtonIcon(int index) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(index, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetButtonIcon"), (short) 1);
		return retVal.StringVal();
	}

	public String GetButtonId(int index) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(index, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetButtonId"), (short) 1);
		return retVal.StringVal();
	}

	public String GetButtonText(int index) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(index, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetButtonText"), (short) 1);
		return retVal.StringVal();
	}

	public String GetButtonTooltip(int index) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(index, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetButtonTooltip"), (short) 1);
		return retVal.StringVal();
	}

	public String GetButtonType(int index) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(index, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetButtonType"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * Passes the position as a VT_I4 argument and reads the reply as a string.
	 */
	public String GetMenuItemIdFromPosition(int pos) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(pos, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetMenuItemIdFromPosition"), (short) 1);
		return retVal.StringVal();
	}

	public String get_Id() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Id"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * String setters tag the value VT_BSTR, the COM string type, before sending the property put.
	 */
	public void set_Id(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Id"), (short) 4);
	}

	public String get_Name() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Name"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Name(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Name"), (short) 4);
	}

	/**
	 * Methods with no result call invoke_method_void, so no Jvariant reply is converted.
	 */
	public void PressButton(String id) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(id, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("PressButton"), (short) 1);
	}

	public void PressContextButton(String id) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(id, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("PressContextButton"), (short) 1);
	}

	public void SelectMenuItem(String id) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(id, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectMenuItem"), (short) 1);
	}

	/**
	 * Builds the same single VT_BSTR argument as SelectMenuItem; only the member name that is
	 * looked up differs.
	 */
	public void SelectMenuItemByText(String id) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(id, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectMenuItemByText"), (short) 1);
	}

	public String get_SubType() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SubType"), (short) 2);
		return retVal.StringVal();
	}

	public void set_SubType(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SubType"), (short) 4);
	}

	public String get_Text() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Text"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Text(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Text"), (short) 4);
	}

	public String get_Tooltip() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Tooltip"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Tooltip(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Tooltip"), (short) 4);
	}

	public String get_Type() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Type"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Type(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Type"), (short) 4);
	}
}
