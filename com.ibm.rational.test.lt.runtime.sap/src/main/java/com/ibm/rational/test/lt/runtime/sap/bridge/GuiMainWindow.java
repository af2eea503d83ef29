package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiMainWindow over its COM interface ISapMainWindowTarget.
 */
public class GuiMainWindow extends ISapMainWindowTarget {

	public GuiMainWindow(int IDispatch) {
		super(IDispatch);
	}

	public GuiMainWindow(Object theObject) {
		super(theObject);
	}
}
