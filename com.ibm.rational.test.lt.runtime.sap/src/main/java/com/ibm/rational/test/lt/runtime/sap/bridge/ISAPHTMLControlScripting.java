/*
 * Wraps an HTML control object of SAP GUI scripting so that Java code can read its identity, text
 * and tooltip, test a screen position, raise SAP events and drive its context menu. Each member
 * resolves its COM name through GetIDsOfNames on every call. It then passes an argument array, or
 * null when there are no arguments, to the inherited invoke helpers. The class declares no fields
 * of its own.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISAPHTMLControlScripting of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISAPHTMLControlScripting extends Dispatch implements COMconstants {

	/**
	 * Wraps an already obtained IDispatch pointer, given as an int, by handing it to Dispatch.
	 */
	public ISAPHTMLControlScripting(int dispatchPtr) {
		super(dispatchPtr);
	}

	/**
	 * Wraps an object returned by another COM call, the same way the sibling wrappers wrap
	 * ObjectVal() results.
	 */
	public ISAPHTMLControlScripting(Object theObject) {
		super(theObject);
	}

	public boolean get_Changeable() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Changeable"), (short) 2);
		return retVal.booleanVal();
	}

	public void ContextMenu() {
		invoke_method_void(null, GetIDsOfNames("ContextMenu"), (short) 1);
	}

	/**
	 * Both offsets are sent as 32-bit integers (VT_I4) in declared order, X in slot 0 and Y in
	 * slot 1, and StringVal() converts the result to a string.
	 */
	public String HitTest(int offsetX, int offsetY) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(offsetX, VT_I4);
		invoke_args[1] = new Jvariant(offsetY, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("HitTest"), (short) 1);
		return retVal.StringVal();
	}

	public String get_Id() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Id"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * The type code is passed through as VT_I4 and the integer reply is returned as it is; this
	 * class gives neither value a meaning.
	 */
	public int IsReadOnlyCall(int type) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(type, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("IsReadOnlyCall"), (short) 1);
		return retVal.intVal();
	}

	public String get_Name() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Name"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * Both codes go over as VT_I4 in declared order, and nothing is returned to the caller.
	 */
	public void Notify(int type, int event) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(type, VT_I4);
		invoke_args[1] = new Jvariant(event, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Notify"), (short) 1);
	}

	/**
	 * The three strings are sent as BSTR arguments in the order function code, post data, URL;
	 * IDispatch arguments are positional, so reordering the array changes which value each one
	 * becomes.
	 */
	public void SapEvent(String FunctionCode, String postData, String url) {
		Jvariant[] invoke_args = new Jvariant[3];
		invoke_args[0] = new Jvariant(FunctionCode, VT_BSTR);
		invoke_args[1] = new Jvariant(postData, VT_BSTR);
		invoke_args[2] = new Jvariant(url, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SapEvent"), (short) 1);
	}

	public void SelectContextMenuItem(String featureID) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(featureID, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectContextMenuItem"), (short) 1);
	}

	public String get_SubType() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SubType"), (short) 2);
		return retVal.StringVal();
	}

	public String get_Text() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Text"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * Uses the same name as get_Text, but with the put flag, so reading and writing the text
	 * address one member.
	 */
	public void set_Text(String sNewText) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(sNewText, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Text"), (short) 4);
	}

	public String get_Tooltip() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Tooltip"), (short) 2);
		return retVal.StringVal();
	}

	public String get_Type() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Type"), (short) 2);
		return retVal.StringVal();
	}
}
