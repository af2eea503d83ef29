package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiCtrlBarChart over its COM interface ISapBarcCtrlScripting.
 */
public class GuiCtrlBarChart extends ISapBarcCtrlScripting {

	public GuiCtrlBarChart(int IDispatch) {
		super(IDispatch);
	}

	public GuiCtrlBarChart(Object theObject) {
		super(theObject);
	}
}
