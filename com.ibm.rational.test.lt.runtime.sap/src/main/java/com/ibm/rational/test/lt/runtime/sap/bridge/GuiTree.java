package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiTree over its COM interface ISapTreeTarget.
 */
public class GuiTree extends ISapTreeTarget {

	public GuiTree(int IDispatch) {
		super(IDispatch);
	}

	public GuiTree(Object theObject) {
		super(theObject);
	}
}
