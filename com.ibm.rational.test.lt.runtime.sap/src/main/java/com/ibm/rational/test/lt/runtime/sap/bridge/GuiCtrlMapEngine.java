package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiCtrlMapEngine over its COM interface ISapMapCtrlScripting.
 */
public class GuiCtrlMapEngine extends ISapMapCtrlScripting {

	public GuiCtrlMapEngine(int IDispatch) {
		super(IDispatch);
	}

	public GuiCtrlMapEngine(Object theObject) {
		super(theObject);
	}
}
