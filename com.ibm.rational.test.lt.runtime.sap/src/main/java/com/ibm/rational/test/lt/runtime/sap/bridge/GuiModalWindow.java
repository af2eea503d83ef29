package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiModalWindow over its COM interface ISapModalWindowTarget.
 */
public class GuiModalWindow extends ISapModalWindowTarget {

	public GuiModalWindow(int IDispatch) {
		super(IDispatch);
	}

	public GuiModalWindow(Object theObject) {
		super(theObject);
	}
}
