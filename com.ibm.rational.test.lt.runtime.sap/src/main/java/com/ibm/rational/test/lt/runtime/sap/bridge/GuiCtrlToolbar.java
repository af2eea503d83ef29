package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiCtrlToolbar over its COM interface ISAPToolbarScripting.
 */
public class GuiCtrlToolbar extends ISAPToolbarScripting {

	public GuiCtrlToolbar(int IDispatch) {
		super(IDispatch);
	}

	public GuiCtrlToolbar(Object theObject) {
		super(theObject);
	}
}
