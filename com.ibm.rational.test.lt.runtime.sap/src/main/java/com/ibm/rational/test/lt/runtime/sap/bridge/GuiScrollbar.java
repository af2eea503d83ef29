package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiScrollbar over its COM interface ISapScrollbarTarget.
 */
public class GuiScrollbar extends ISapScrollbarTarget {

	public GuiScrollbar(int IDispatch) {
		super(IDispatch);
	}

	public GuiScrollbar(Object theObject) {
		super(theObject);
	}
}
