package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiCtrlStagingArea over its COM interface ISapStageCtrlScripting.
 */
public class GuiCtrlStagingArea extends ISapStageCtrlScripting {

	public GuiCtrlStagingArea(int IDispatch) {
		super(IDispatch);
	}

	public GuiCtrlStagingArea(Object theObject) {
		super(theObject);
	}
}
