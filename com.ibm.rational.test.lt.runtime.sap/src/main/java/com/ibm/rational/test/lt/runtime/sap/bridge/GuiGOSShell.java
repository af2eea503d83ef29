package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiGOSShell over its COM interface ISapGosContainerTarget.
 */
public class GuiGOSShell extends ISapGosContainerTarget {

	public GuiGOSShell(int IDispatch) {
		super(IDispatch);
	}

	public GuiGOSShell(Object theObject) {
		super(theObject);
	}
}
