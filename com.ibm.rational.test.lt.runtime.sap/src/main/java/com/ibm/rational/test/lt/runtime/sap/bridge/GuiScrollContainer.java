package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiScrollContainer over its COM interface ISapScrollContainerTarget.
 */
public class GuiScrollContainer extends ISapScrollContainerTarget {

	public GuiScrollContainer(int IDispatch) {
		super(IDispatch);
	}

	public GuiScrollContainer(Object theObject) {
		super(theObject);
	}
}
