package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiGridView over its COM interface ISapGridViewTarget.
 */
public class GuiGridView extends ISapGridViewTarget {

	public GuiGridView(int IDispatch) {
		super(IDispatch);
	}

	public GuiGridView(Object theObject) {
		super(theObject);
	}
}
