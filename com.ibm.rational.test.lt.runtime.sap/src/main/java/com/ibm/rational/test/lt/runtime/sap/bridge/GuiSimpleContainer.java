package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiSimpleContainer over its COM interface ISapSimpleContainerTarget.
 */
public class GuiSimpleContainer extends ISapSimpleContainerTarget {

	public GuiSimpleContainer(int IDispatch) {
		super(IDispatch);
	}

	public GuiSimpleContainer(Object theObject) {
		super(theObject);
	}
}
