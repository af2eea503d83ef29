package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiCtrlSplitter over its COM interface ISapSplitCtrlScripting.
 */
public class GuiCtrlSplitter extends ISapSplitCtrlScripting {

	public GuiCtrlSplitter(int IDispatch) {
		super(IDispatch);
	}

	public GuiCtrlSplitter(Object theObject) {
		super(theObject);
	}
}
