package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiCtrlTextEdit over its COM interface ITextEditCtrlScripting.
 */
public class GuiCtrlTextEdit extends ITextEditCtrlScripting {

	public GuiCtrlTextEdit(int IDispatch) {
		super(IDispatch);
	}

	public GuiCtrlTextEdit(Object theObject) {
		super(theObject);
	}
}
