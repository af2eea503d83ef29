package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;

/**
 * COM interface ISapGenericEnumTarget of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapGenericEnumTarget extends Dispatch implements COMconstants {

	public ISapGenericEnumTarget(String clsidin) {
		super(clsidin);
	}

	public ISapGenericEnumTarget(int dispatchPtr) {
		super(dispatchPtr);
	}

	public ISapGenericEnumTarget(Object theObject) {
		super(theObject);
	}

	public ISapGenericEnumTarget(String clsidin, int canvasHWND, int dummy) {
		super(clsidin, canvasHWND);
	}
}
