package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiCtrlPicture over its COM interface IImageCtrlScripting.
 */
public class GuiCtrlPicture extends IImageCtrlScripting {

	public GuiCtrlPicture(int IDispatch) {
		super(IDispatch);
	}

	public GuiCtrlPicture(Object theObject) {
		super(theObject);
	}
}
