package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiTitlebar over its COM interface ISapTitleBarTarget.
 */
public class GuiTitlebar extends ISapTitleBarTarget {

	public GuiTitlebar(int IDispatch) {
		super(IDispatch);
	}

	public GuiTitlebar(Object theObject) {
		super(theObject);
	}
}
