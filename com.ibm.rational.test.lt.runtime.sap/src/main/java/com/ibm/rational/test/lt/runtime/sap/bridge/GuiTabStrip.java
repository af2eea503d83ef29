package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiTabStrip over its COM interface ISapTabbedPane.
 */
public class GuiTabStrip extends ISapTabbedPane {

	public GuiTabStrip(int IDispatch) {
		super(IDispatch);
	}

	public GuiTabStrip(Object theObject) {
		super(theObject);
	}
}
