package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiTextField over its COM interface ISapTextFieldTarget.
 */
public class GuiTextField extends ISapTextFieldTarget {

	public GuiTextField(int IDispatch) {
		super(IDispatch);
	}

	public GuiTextField(Object theObject) {
		super(theObject);
	}
}
