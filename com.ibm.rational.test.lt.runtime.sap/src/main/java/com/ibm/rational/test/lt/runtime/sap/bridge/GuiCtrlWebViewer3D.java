package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiCtrlWebViewer3D over its COM interface IWebViewer3DScripting.
 */
public class GuiCtrlWebViewer3D extends IWebViewer3DScripting {

	public GuiCtrlWebViewer3D(int IDispatch) {
		super(IDispatch);
	}

	public GuiCtrlWebViewer3D(Object theObject) {
		super(theObject);
	}
}
