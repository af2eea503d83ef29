/*
 * Wraps one collection object of the SAP GUI scripting objects, giving its size, its type and
 * indexed access to its elements. Count and Length are separate COM properties read through
 * intVal. ElementAt turns one element into a new GuiComponent wrapper for each call. As in the
 * other wrappers, each method resolves its member ID on that call before invoking it.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapCollectionTarget of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapCollectionTarget extends Dispatch implements COMconstants {

	public ISapCollectionTarget(String clsidin) {
		super(clsidin);
	}

	public ISapCollectionTarget(int dispatchPtr) {
		super(dispatchPtr);
	}

	public ISapCollectionTarget(Object theObject) {
		super(theObject);
	}

	public ISapCollectionTarget(String clsidin, int canvasHWND, int dummy) {
		super(clsidin, canvasHWND);
	}

	/**
	 * The element count comes back through intVal. It is a separate COM property from Length,
	 * although both have the same int shape.
	 */
	public int get_Count() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Count"), (short) 2);
		return retVal.intVal();
	}

	public void set_Count(int param0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(param0, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Count"), (short) 4);
	}

	/**
	 * Sends the index as a VT_I4 and wraps whatever object comes back in a new GuiComponent. The
	 * index is not range-checked here, so the COM side decides what is valid.
	 */
	public GuiComponent ElementAt(int index) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(index, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("ElementAt"), (short) 1);
		return new GuiComponent(retVal.ObjectVal());
	}

	public int get_Length() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Length"), (short) 2);
		return retVal.intVal();
	}

	public void set_Length(int param0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(param0, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Length"), (short) 4);
	}

	/**
	 * Type is the string form and TypeAsNumber is the int form, each with its own put.
	 */
	public String get_Type() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Type"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Type(String param0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(param0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Type"), (short) 4);
	}

	public int get_TypeAsNumber() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("TypeAsNumber"), (short) 2);
		return retVal.intVal();
	}

	public void set_TypeAsNumber(int param0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(param0, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("TypeAsNumber"), (short) 4);
	}
}
