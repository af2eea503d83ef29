/*
 * Wraps a COM automation object with a small set of members. Each member is resolved through
 * GetIDsOfNames on every call and invoked through the inherited Dispatch methods. Apart from Text,
 * every property here has a getter only, and the class holds no state beyond what Dispatch keeps.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapGradpCtrlScripting of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapGradpCtrlScripting extends Dispatch implements COMconstants {

	public ISapGradpCtrlScripting(int dispatchPtr) {
		super(dispatchPtr);
	}

	public ISapGradpCtrlScripting(Object theObject) {
		super(theObject);
	}

	public boolean get_Changeable() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Changeable"), (short) 2);
		return retVal.booleanVal();
	}

	/**
	 * x goes in slot 0 and y in slot 1, both as VT_I4. The answer comes back as a plain string,
	 * not as an object wrapper.
	 */
	public String HitTest(int x, int y) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(x, VT_I4);
		invoke_args[1] = new Jvariant(y, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("HitTest"), (short) 1);
		return retVal.StringVal();
	}

	public String get_Id() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Id"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * Sends window as a 32-bit int in slot 0 and returns the int result from intVal without
	 * converting it to a boolean.
	 */
	public int IsReadOnlyCall(int window) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(window, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("IsReadOnlyCall"), (short) 1);
		return retVal.intVal();
	}

	public String get_Name() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Name"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * Sends window, then message, as two VT_I4 values through a method call, and reads no result.
	 */
	public void Notify(int window, int message) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(window, VT_I4);
		invoke_args[1] = new Jvariant(message, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Notify"), (short) 1);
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
	 * The only setter in this class. It mirrors get_Text with a single VT_BSTR value sent through
	 * a put.
	 */
	public void set_Text(String text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_BSTR);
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
