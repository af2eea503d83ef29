package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapComboBoxEntryTarget of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapComboBoxEntryTarget extends Dispatch implements COMconstants {

	public ISapComboBoxEntryTarget(String clsidin) {
		super(clsidin);
	}

	public ISapComboBoxEntryTarget(int dispatchPtr) {
		super(dispatchPtr);
	}

	public ISapComboBoxEntryTarget(Object theObject) {
		super(theObject);
	}

	public ISapComboBoxEntryTarget(String clsidin, int canvasHWND, int dummy) {
		super(clsidin, canvasHWND);
	}

	public String get_Key() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Key"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Key(String param0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(param0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Key"), (short) 4);
	}

	public int get_Pos() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Pos"), (short) 2);
		return retVal.intVal();
	}

	public void set_Pos(int param0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(param0, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Pos"), (short) 4);
	}

	public String get_Value() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Value"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Value(String param0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(param0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Value"), (short) 4);
	}
}
