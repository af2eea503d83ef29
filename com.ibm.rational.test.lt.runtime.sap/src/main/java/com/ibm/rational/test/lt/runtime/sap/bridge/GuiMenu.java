package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiMenu over its COM interface IGuiMenuTarget.
 */
public class GuiMenu extends IGuiMenuTarget {

	public GuiMenu(int IDispatch) {
		super(IDispatch);
	}

	public GuiMenu(Object theObject) {
		super(theObject);
	}
}
