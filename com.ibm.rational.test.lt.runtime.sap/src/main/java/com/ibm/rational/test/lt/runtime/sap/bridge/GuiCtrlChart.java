package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiCtrlChart over its COM interface IChartCtrlScripting.
 */
public class GuiCtrlChart extends IChartCtrlScripting {

	public GuiCtrlChart(int IDispatch) {
		super(IDispatch);
	}

	public GuiCtrlChart(Object theObject) {
		super(theObject);
	}
}
