package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiCtrlOfficeIntegration over its COM interface ISAPDocumentContainerControlScripting.
 */
public class GuiCtrlOfficeIntegration extends ISAPDocumentContainerControlScripting {

	public GuiCtrlOfficeIntegration(int IDispatch) {
		super(IDispatch);
	}

	public GuiCtrlOfficeIntegration(Object theObject) {
		super(theObject);
	}
}
