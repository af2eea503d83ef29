package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiPicture over its COM interface ISapPictureTarget.
 */
public class GuiPicture extends ISapPictureTarget {

	public GuiPicture(int IDispatch) {
		super(IDispatch);
	}

	public GuiPicture(Object theObject) {
		super(theObject);
	}
}
