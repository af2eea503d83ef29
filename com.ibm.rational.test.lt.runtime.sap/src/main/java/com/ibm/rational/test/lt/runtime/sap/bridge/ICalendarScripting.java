/*
 * Gives Java callers typed, late-bound access to the members of the COM object held by the
 * Dispatch base. Every wrapper calls GetIDsOfNames with the member's name on each invocation. It
 * then packs any arguments into a Jvariant array in Java parameter order, each tagged VT_I4,
 * VT_BSTR or VT_BOOL, and converts the returned Jvariant to the Java return type. Date and
 * interval values such as CalcInterval, FirstVisibleDate, FocusDate and SelectionInterval travel
 * as plain strings both ways, so their format is whatever the COM object accepts. The wrappers
 * keep no state of their own and need no particular call order.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ICalendarScripting of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ICalendarScripting extends Dispatch implements COMconstants {

	public ICalendarScripting(int dispatchPtr) {
		super(dispatchPtr);
	}

	public ICalendarScripting(Object theObject) {
		super(theObject);
	}

	public String get_CalcInterval() {
		// A property get takes no arguments, so null is passed instead of an empty array, and the
		// answer is unwrapped with StringVal.
		Jvariant retVal = invoke_method(null, GetIDsOfNames("CalcInterval"), (short) 2);
		return retVal.StringVal();
	}

	public void set_CalcInterval(String p0) {
		Jvariant[] invoke_args = new Jvariant[1];
		// The new value goes out as a single VT_BSTR argument. A put returns nothing, hence
		// invoke_method_void.
		invoke_args[0] = new Jvariant(p0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("CalcInterval"), (short) 4);
	}

	public boolean get_Changeable() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Changeable"), (short) 2);
		return retVal.booleanVal();
	}

	/**
	 * The five arguments must stay in this order to line up with the COM member's parameters:
	 * three VT_I4 values, then two VT_BSTR strings. For example, ContextMenu(10, 20, 0, "a", "b")
	 * sends [I4 10, I4 20, I4 0, BSTR "a", BSTR "b"].
	 */
	public void ContextMenu(int p0, int p1, int p2, String p3, String p4) {
		Jvariant[] invoke_args = new Jvariant[5];
		invoke_args[0] = new Jvariant(p0, VT_I4);
		invoke_args[1] = new Jvariant(p1, VT_I4);
		invoke_args[2] = new Jvariant(p2, VT_I4);
		invoke_args[3] = new Jvariant(p3, VT_BSTR);
		invoke_args[4] = new Jvariant(p4, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("ContextMenu"), (short) 1);
	}

	public String get_FirstVisibleDate() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("FirstVisibleDate"), (short) 2);
		return retVal.StringVal();
	}

	public void set_FirstVisibleDate(String p0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(p0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("FirstVisibleDate"), (short) 4);
	}

	public String get_FocusDate() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("FocusDate"), (short) 2);
		return retVal.StringVal();
	}

	public void set_FocusDate(String p0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(p0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("FocusDate"), (short) 4);
	}

	/**
	 * The point goes out as two VT_I4 values, x before y, and the object's answer comes back as a
	 * string.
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
	 * callType is sent as VT_I4 and the reply is unwrapped with intVal. What the values mean is
	 * decided by the COM object, not by this class.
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
	 * Both values are sent as VT_I4 and any result is discarded, so the caller gets no
	 * confirmation back.
	 */
	public void Notify(int code, int type) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(code, VT_I4);
		invoke_args[1] = new Jvariant(type, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Notify"), (short) 1);
	}

	/**
	 * The item is named only by the string p0. This wrapper does not open a menu itself;
	 * ContextMenu is a separate call.
	 */
	public void SelectContextMenuItem(String p0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(p0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectContextMenuItem"), (short) 1);
	}

	public String get_SelectionInterval() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SelectionInterval"), (short) 2);
		return retVal.StringVal();
	}

	public void set_SelectionInterval(String p0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(p0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectionInterval"), (short) 4);
	}

	public String get_SubType() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SubType"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * Text has both this getter and set_Text below. Id, Name, SubType, Tooltip and Type have only
	 * getters here, so they are read-only through this class.
	 */
	public String get_Text() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Text"), (short) 2);
		return retVal.StringVal();
	}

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
}
