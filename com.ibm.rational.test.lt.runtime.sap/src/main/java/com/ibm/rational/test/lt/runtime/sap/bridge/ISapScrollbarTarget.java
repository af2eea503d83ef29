/*
 * Wraps a scrollbar-like COM object so Java code can read and write its four integer properties:
 * Maximum, Minimum, PageSize and Position. Every accessor resolves the member name again on each
 * call and then goes through the inherited Dispatch invoke methods. The class has no fields, so
 * each value comes straight from the COM object at the time of the call.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapScrollbarTarget of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapScrollbarTarget extends Dispatch implements COMconstants {

	/**
	 * Both constructors pass their argument straight to Dispatch: the int form takes dispatchPtr,
	 * and the Object form takes an existing object.
	 */
	public ISapScrollbarTarget(int dispatchPtr) {
		super(dispatchPtr);
	}

	public ISapScrollbarTarget(Object theObject) {
		super(theObject);
	}

	public int get_Maximum() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Maximum"), (short) 2);
		return retVal.intVal();
	}

	public void set_Maximum(int Maximum) {
		Jvariant[] invoke_args = new Jvariant[1];
		// The value is packed as a 4-byte signed integer variant (VT_I4), the same width that
		// get_Maximum reads back with intVal.
		invoke_args[0] = new Jvariant(Maximum, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Maximum"), (short) 4);
	}

	public int get_Minimum() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Minimum"), (short) 2);
		return retVal.intVal();
	}

	public void set_Minimum(int Minimum) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Minimum, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Minimum"), (short) 4);
	}

	public int get_PageSize() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("PageSize"), (short) 2);
		return retVal.intVal();
	}

	public void set_PageSize(int PageSize) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(PageSize, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("PageSize"), (short) 4);
	}

	public int get_Position() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Position"), (short) 2);
		return retVal.intVal();
	}

	public void set_Position(int Position) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Position, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Position"), (short) 4);
	}
}
