package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiToolbar over its COM interface ISapToolbarTarget.
 */
public class GuiToolbar extends ISapToolbarTarget {

	public GuiToolbar(int IDispatch) {
		super(IDispatch);
	}

	public GuiToolbar(Object theObject) {
		super(theObject);
	}
}
