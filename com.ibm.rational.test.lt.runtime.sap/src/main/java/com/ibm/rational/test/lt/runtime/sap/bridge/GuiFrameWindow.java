package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiFrameWindow over its COM interface ISapWindowTarget.
 */
public class GuiFrameWindow extends ISapWindowTarget {

	public GuiFrameWindow(int IDispatch) {
		super(IDispatch);
	}

	public GuiFrameWindow(Object theObject) {
		super(theObject);
	}
}
