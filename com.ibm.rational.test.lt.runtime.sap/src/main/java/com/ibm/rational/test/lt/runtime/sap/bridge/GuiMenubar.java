package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiMenubar over its COM interface IGuiMenubarTarget.
 */
public class GuiMenubar extends IGuiMenubarTarget {

	public GuiMenubar(int IDispatch) {
		super(IDispatch);
	}

	public GuiMenubar(Object theObject) {
		super(theObject);
	}
}
