package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiShell over its COM interface ISapShell.
 */
public class GuiShell extends ISapShell {

	public GuiShell(int IDispatch) {
		super(IDispatch);
	}

	public GuiShell(Object theObject) {
		super(theObject);
	}
}
