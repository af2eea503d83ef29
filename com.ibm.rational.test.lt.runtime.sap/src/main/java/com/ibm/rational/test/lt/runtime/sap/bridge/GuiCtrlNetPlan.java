package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiCtrlNetPlan over its COM interface ISapNetzCtrlScripting.
 */
public class GuiCtrlNetPlan extends ISapNetzCtrlScripting {

	public GuiCtrlNetPlan(int IDispatch) {
		super(IDispatch);
	}

	public GuiCtrlNetPlan(Object theObject) {
		super(theObject);
	}
}
