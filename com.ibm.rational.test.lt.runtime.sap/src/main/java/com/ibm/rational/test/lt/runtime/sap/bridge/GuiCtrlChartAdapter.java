package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiCtrlChartAdapter over its COM interface ISapGradpCtrlScripting.
 */
public class GuiCtrlChartAdapter extends ISapGradpCtrlScripting {

	public GuiCtrlChartAdapter(int IDispatch) {
		super(IDispatch);
	}

	public GuiCtrlChartAdapter(Object theObject) {
		super(theObject);
	}
}
