package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiUtils over its COM interface ISapUtils.
 */
public class GuiUtils extends ISapUtils {

	public GuiUtils(int IDispatch) {
		super(IDispatch);
	}

	public GuiUtils(Object theObject) {
		super(theObject);
	}
}
