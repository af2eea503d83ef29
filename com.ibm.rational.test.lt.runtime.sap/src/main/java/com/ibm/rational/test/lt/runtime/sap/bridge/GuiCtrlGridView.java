package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiCtrlGridView over its COM interface IGridViewCtrlScripting.
 */
public class GuiCtrlGridView extends IGridViewCtrlScripting {

	public GuiCtrlGridView(int IDispatch) {
		super(IDispatch);
	}

	public GuiCtrlGridView(Object theObject) {
		super(theObject);
	}
}
