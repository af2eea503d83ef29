package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiSession over its COM interface ISapSessionTarget.
 */
public class GuiSession extends ISapSessionTarget {

	public GuiSession(int IDispatch) {
		super(IDispatch);
	}

	public GuiSession(Object theObject) {
		super(theObject);
	}
}
