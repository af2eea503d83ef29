/*
 * Wraps a COM automation object whose members are all reached by name at call time through the
 * inherited GetIDsOfNames, then invoked through the inherited Dispatch methods. Strings are sent
 * as VT_BSTR and booleans as VT_BOOL. The class keeps no state of its own, so each call stands
 * alone.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapHTMLViewer of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapHTMLViewer extends Dispatch implements COMconstants {

	/**
	 * Both constructors only forward to Dispatch, and the class adds no fields.
	 */
	public ISapHTMLViewer(int dispatchPtr) {
		super(dispatchPtr);
	}

	public ISapHTMLViewer(Object theObject) {
		super(theObject);
	}

	public boolean get_Changeable() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Changeable"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_Changeable(boolean value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Changeable"), (short) 4);
	}

	/**
	 * Method call with no arguments, where the null array marks the empty argument list.
	 */
	public void ContextMenu() {
		invoke_method_void(null, GetIDsOfNames("ContextMenu"), (short) 1);
	}

	public String get_Id() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Id"), (short) 2);
		return retVal.StringVal();
	}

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
	 * Sends three strings in parameter order: parameter in slot 0, EventName in slot 1 and
	 * EventType in slot 2. All three share VT_BSTR, so arguments passed in the wrong order go
	 * through unnoticed.
	 */
	public void SapEvent(String parameter, String EventName, String EventType) {
		Jvariant[] invoke_args = new Jvariant[3];
		invoke_args[0] = new Jvariant(parameter, VT_BSTR);
		invoke_args[1] = new Jvariant(EventName, VT_BSTR);
		invoke_args[2] = new Jvariant(EventType, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SapEvent"), (short) 1);
	}

	/**
	 * Takes the menu item id as a single string in slot 0 and reads no result.
	 */
	public void SelectContextMenuItem(String menuItemId) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(menuItemId, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectContextMenuItem"), (short) 1);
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

	/**
	 * Type, like SubType, Text and Tooltip above, is a plain string property with a getter and a
	 * put setter.
	 */
	public void set_Type(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Type"), (short) 4);
	}
}
