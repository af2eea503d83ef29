package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiCustomControl over its COM interface ISapCustomControlTarget.
 */
public class GuiCustomControl extends ISapCustomControlTarget {

	public GuiCustomControl(int IDispatch) {
		super(IDispatch);
	}

	public GuiCustomControl(Object theObject) {
		super(theObject);
	}
}
