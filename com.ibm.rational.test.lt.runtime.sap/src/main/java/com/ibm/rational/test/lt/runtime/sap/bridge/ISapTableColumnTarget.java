/*
 * Wraps a table column object of the SAP GUI scripting interface. Its property reads and writes
 * forward the value typed as VT_BSTR, VT_BOOL or VT_I4 through the inherited invoke_method and
 * invoke_method_void, after resolving the member name on every call. ElementAt is its only method
 * call; it sends an index and wraps the entry that comes back in a new GuiComponent. Unlike the
 * component wrappers around it, it has no search, parent or screen-position members.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapTableColumnTarget of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapTableColumnTarget extends Dispatch implements COMconstants {

	/**
	 * Takes a raw dispatch pointer as an int; all accessors below run through the Dispatch base
	 * built from it.
	 */
	public ISapTableColumnTarget(int dispatchPtr) {
		super(dispatchPtr);
	}

	/**
	 * Accepts an object value in the form ObjectVal() returns, so a column obtained from another
	 * COM result can be rewrapped as this type.
	 */
	public ISapTableColumnTarget(Object theObject) {
		super(theObject);
	}

	/**
	 * Reads the count as VT_I4 through intVal into a Java int.
	 */
	public int get_Count() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Count"), (short) 2);
		return retVal.intVal();
	}

	/**
	 * Sends the int as the only VT_I4 argument of a property put.
	 */
	public void set_Count(int message) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(message, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Count"), (short) 4);
	}

	/**
	 * Sends the index as VT_I4 to a method call and wraps the reply in a new GuiComponent. No
	 * range check is made before the call, so ElementAt(2) passes 2 exactly as given.
	 */
	public GuiComponent ElementAt(int message) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(message, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("ElementAt"), (short) 1);
		return new GuiComponent(retVal.ObjectVal());
	}

	/**
	 * Converts the VT_BOOL result to a Java boolean.
	 */
	public boolean get_Fixed() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Fixed"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_Fixed(boolean message) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(message, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Fixed"), (short) 4);
	}

	public String get_IconName() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("IconName"), (short) 2);
		return retVal.StringVal();
	}

	public void set_IconName(String message) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(message, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("IconName"), (short) 4);
	}

	/**
	 * Returns the Length property as a 32-bit int read by intVal.
	 */
	public int get_Length() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Length"), (short) 2);
		return retVal.intVal();
	}

	public void set_Length(int message) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(message, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Length"), (short) 4);
	}

	/**
	 * Reads the Selected flag through booleanVal; set_Selected writes the same property back as
	 * VT_BOOL.
	 */
	public boolean get_Selected() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Selected"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_Selected(boolean message) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(message, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Selected"), (short) 4);
	}

	/**
	 * StringVal turns the returned value into a Java String; no null check is made.
	 */
	public String get_Title() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Title"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Title(String message) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(message, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Title"), (short) 4);
	}

	public String get_Tooltip() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Tooltip"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Tooltip(String message) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(message, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Tooltip"), (short) 4);
	}

	public String get_Type() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Type"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Type(String message) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(message, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Type"), (short) 4);
	}

	public int get_TypeAsNumber() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("TypeAsNumber"), (short) 2);
		return retVal.intVal();
	}

	public void set_TypeAsNumber(int message) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(message, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("TypeAsNumber"), (short) 4);
	}
}
