package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiCtrlTree over its COM interface ITableTreeControlScripting.
 */
public class GuiCtrlTree extends ITableTreeControlScripting {

	public GuiCtrlTree(int IDispatch) {
		super(IDispatch);
	}

	public GuiCtrlTree(Object theObject) {
		super(theObject);
	}
}
