/*
 * Binds ISapGenericEnumTarget to a fixed class id; the constructors only forward to it, and the
 * window-handle form passes both ints on.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

public class SapGenericEnumTarget extends ISapGenericEnumTarget {

	public static final String clsid = "{E0FC19F4-B645-42C3-ABAC-69E3DD74EE1E}";

	public SapGenericEnumTarget() {
		super(clsid);
	}

	public SapGenericEnumTarget(int dispatchPtr) {
		super(dispatchPtr);
	}

	public SapGenericEnumTarget(Object theObject) {
		super(theObject);
	}

	public SapGenericEnumTarget(int canvasHWND, int dummy) {
		super(clsid, canvasHWND, dummy);
	}
}
