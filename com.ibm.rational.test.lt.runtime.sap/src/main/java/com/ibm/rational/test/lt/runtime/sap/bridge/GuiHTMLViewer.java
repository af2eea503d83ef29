package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiHTMLViewer over its COM interface ISapHTMLViewer.
 */
public class GuiHTMLViewer extends ISapHTMLViewer {

	public GuiHTMLViewer(int IDispatch) {
		super(IDispatch);
	}

	public GuiHTMLViewer(Object theObject) {
		super(theObject);
	}
}
