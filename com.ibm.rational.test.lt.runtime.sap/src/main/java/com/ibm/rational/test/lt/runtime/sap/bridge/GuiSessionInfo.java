package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiSessionInfo over its COM interface ISapSessionInfoTarget.
 */
public class GuiSessionInfo extends ISapSessionInfoTarget {

	public GuiSessionInfo(int IDispatch) {
		super(IDispatch);
	}

	public GuiSessionInfo(Object theObject) {
		super(theObject);
	}
}
