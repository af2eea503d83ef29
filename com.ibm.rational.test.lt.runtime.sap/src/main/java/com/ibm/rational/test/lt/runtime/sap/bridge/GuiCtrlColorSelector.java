package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiCtrlColorSelector over its COM interface ISapSelectorCtrlScripting.
 */
public class GuiCtrlColorSelector extends ISapSelectorCtrlScripting {

	public GuiCtrlColorSelector(int IDispatch) {
		super(IDispatch);
	}

	public GuiCtrlColorSelector(Object theObject) {
		super(theObject);
	}
}
