package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiUserArea over its COM interface ISapScreenTarget.
 */
public class GuiUserArea extends ISapScreenTarget {

	public GuiUserArea(int IDispatch) {
		super(IDispatch);
	}

	public GuiUserArea(Object theObject) {
		super(theObject);
	}
}
