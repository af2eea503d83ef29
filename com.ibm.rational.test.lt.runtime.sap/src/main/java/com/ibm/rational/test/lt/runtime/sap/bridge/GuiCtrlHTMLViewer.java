package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiCtrlHTMLViewer over its COM interface ISAPHTMLControlScripting.
 */
public class GuiCtrlHTMLViewer extends ISAPHTMLControlScripting {

	public GuiCtrlHTMLViewer(int IDispatch) {
		super(IDispatch);
	}

	public GuiCtrlHTMLViewer(Object theObject) {
		super(theObject);
	}
}
