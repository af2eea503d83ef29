package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiOkCodeField over its COM interface ISapOkCodeFieldTarget.
 */
public class GuiOkCodeField extends ISapOkCodeFieldTarget {

	public GuiOkCodeField(int IDispatch) {
		super(IDispatch);
	}

	public GuiOkCodeField(Object theObject) {
		super(theObject);
	}
}
