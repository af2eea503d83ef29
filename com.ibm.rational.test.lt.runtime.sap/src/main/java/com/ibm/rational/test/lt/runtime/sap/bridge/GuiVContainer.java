package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiVContainer over its COM interface ISapVContainerTarget.
 */
public class GuiVContainer extends ISapVContainerTarget {

	public GuiVContainer(int IDispatch) {
		super(IDispatch);
	}

	public GuiVContainer(Object theObject) {
		super(theObject);
	}
}
