package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiDialogShell over its COM interface ISapDialogShell.
 */
public class GuiDialogShell extends ISapDialogShell {

	public GuiDialogShell(int IDispatch) {
		super(IDispatch);
	}

	public GuiDialogShell(Object theObject) {
		super(theObject);
	}
}
