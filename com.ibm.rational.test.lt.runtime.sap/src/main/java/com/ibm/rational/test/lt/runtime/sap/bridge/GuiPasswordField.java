package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiPasswordField over its COM interface ISapPasswordField.
 */
public class GuiPasswordField extends ISapPasswordField {

	public GuiPasswordField(int IDispatch) {
		super(IDispatch);
	}

	public GuiPasswordField(Object theObject) {
		super(theObject);
	}
}
