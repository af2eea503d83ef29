package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiOfficeIntegration over its COM interface ISapOfficeIntegration.
 */
public class GuiOfficeIntegration extends ISapOfficeIntegration {

	public GuiOfficeIntegration(int IDispatch) {
		super(IDispatch);
	}

	public GuiOfficeIntegration(Object theObject) {
		super(theObject);
	}
}
