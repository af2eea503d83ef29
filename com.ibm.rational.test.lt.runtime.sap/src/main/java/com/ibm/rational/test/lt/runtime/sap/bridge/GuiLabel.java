package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiLabel over its COM interface ISapLabelTarget.
 */
public class GuiLabel extends ISapLabelTarget {

	public GuiLabel(int IDispatch) {
		super(IDispatch);
	}

	public GuiLabel(Object theObject) {
		super(theObject);
	}
}
