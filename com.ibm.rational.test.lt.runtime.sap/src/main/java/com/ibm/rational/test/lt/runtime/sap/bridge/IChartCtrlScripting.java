/*
 * Gives Java typed, late-bound access to a COM object's members. Each call resolves the member
 * name with GetIDsOfNames, builds a Jvariant argument array in parameter order, invokes it, and
 * unwraps any result with StringVal, booleanVal or intVal. The class holds no state of its own, so
 * the members can be called in any order. Text is the only property with a setter here; the rest
 * can only be read.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface IChartCtrlScripting of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class IChartCtrlScripting extends Dispatch implements COMconstants {

	public IChartCtrlScripting(int dispatchPtr) {
		super(dispatchPtr);
	}

	public IChartCtrlScripting(Object theObject) {
		super(theObject);
	}

	public boolean get_Changeable() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Changeable"), (short) 2);
		return retVal.booleanVal();
	}

	/**
	 * x is sent before y, both as VT_I4, and the object's answer comes back as a string.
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
	 * callType travels as VT_I4 and the integer reply comes back through intVal; its meaning is
	 * set by the COM object.
	 */
	public int IsReadOnlyCall(int callType) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(callType, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("IsReadOnlyCall"), (short) 1);
		return retVal.intVal();
	}

	public String get_Name() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Name"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * A method call whose result is discarded: code and type are sent as two VT_I4 values.
	 */
	public void Notify(int code, int type) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(code, VT_I4);
		invoke_args[1] = new Jvariant(type, VT_I4);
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
	 * The new text is sent as one VT_BSTR argument through a property put, which returns nothing.
	 */
	public void set_Text(String p0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(p0, VT_BSTR);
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

	/**
	 * The eight arguments sit in fixed positions: p0 and p1 as VT_I4, p2 and p3 as VT_BSTR, p4 as
	 * VT_BOOL, p5 and p6 as VT_BSTR, and p7 as VT_I4. Swapping array entries would shift values
	 * into the wrong COM parameters. For example, ValueChange(1, 2, "a", "b", true, "c", "d", 3)
	 * sends [I4 1, I4 2, BSTR a, BSTR b, BOOL true, BSTR c, BSTR d, I4 3].
	 */
	public void ValueChange(int p0, int p1, String p2, String p3, boolean p4, String p5, String p6, int p7) {
		Jvariant[] invoke_args = new Jvariant[8];
		invoke_args[0] = new Jvariant(p0, VT_I4);
		invoke_args[1] = new Jvariant(p1, VT_I4);
		invoke_args[2] = new Jvariant(p2, VT_BSTR);
		invoke_args[3] = new Jvariant(p3, VT_BSTR);
		invoke_args[4] = new Jvariant(p4, VT_BOOL);
		invoke_args[5] = new Jvariant(p5, VT_BSTR);
		invoke_args[6] = new Jvariant(p6, VT_BSTR);
		invoke_args[7] = new Jvariant(p7, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("ValueChange"), (short) 1);
	}
}
