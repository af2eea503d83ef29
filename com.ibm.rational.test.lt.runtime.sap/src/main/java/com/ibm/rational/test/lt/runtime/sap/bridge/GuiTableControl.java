package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiTableControl over its COM interface ISapTableControlTarget.
 */
public class GuiTableControl extends ISapTableControlTarget {

	public GuiTableControl(int IDispatch) {
		super(IDispatch);
	}

	public GuiTableControl(Object theObject) {
		super(theObject);
	}
}
