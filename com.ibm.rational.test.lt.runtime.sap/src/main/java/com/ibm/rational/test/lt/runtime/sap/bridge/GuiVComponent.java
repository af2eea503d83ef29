package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiVComponent over its COM interface ISapControlTarget.
 */
public class GuiVComponent extends ISapControlTarget {

	public GuiVComponent(int IDispatch) {
		super(IDispatch);
	}

	public GuiVComponent(Object theObject) {
		super(theObject);
	}
}
