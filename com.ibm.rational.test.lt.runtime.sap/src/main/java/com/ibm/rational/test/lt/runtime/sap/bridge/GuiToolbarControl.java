package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiToolbarControl over its COM interface ISapToolbarControlTarget.
 */
public class GuiToolbarControl extends ISapToolbarControlTarget {

	public GuiToolbarControl(int IDispatch) {
		super(IDispatch);
	}

	public GuiToolbarControl(Object theObject) {
		super(theObject);
	}
}
