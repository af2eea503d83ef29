package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiRadioButton over its COM interface ISapRadioButtonTarget.
 */
public class GuiRadioButton extends ISapRadioButtonTarget {

	public GuiRadioButton(int IDispatch) {
		super(IDispatch);
	}

	public GuiRadioButton(Object theObject) {
		super(theObject);
	}
}
