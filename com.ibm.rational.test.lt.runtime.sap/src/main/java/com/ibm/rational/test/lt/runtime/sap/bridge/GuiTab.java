package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiTab over its COM interface ISapTabTarget.
 */
public class GuiTab extends ISapTabTarget {

	public GuiTab(int IDispatch) {
		super(IDispatch);
	}

	public GuiTab(Object theObject) {
		super(theObject);
	}
}
