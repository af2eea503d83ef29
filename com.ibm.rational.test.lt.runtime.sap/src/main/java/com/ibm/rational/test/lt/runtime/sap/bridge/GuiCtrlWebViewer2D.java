package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiCtrlWebViewer2D over its COM interface IWebViewer2DScripting.
 */
public class GuiCtrlWebViewer2D extends IWebViewer2DScripting {

	public GuiCtrlWebViewer2D(int IDispatch) {
		super(IDispatch);
	}

	public GuiCtrlWebViewer2D(Object theObject) {
		super(theObject);
	}
}
