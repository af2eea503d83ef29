package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiStatusbar over its COM interface ISapStatusbarTarget.
 */
public class GuiStatusbar extends ISapStatusbarTarget {

	public GuiStatusbar(int IDispatch) {
		super(IDispatch);
	}

	public GuiStatusbar(Object theObject) {
		super(theObject);
	}
}
