package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiTableColumn over its COM interface ISapTableColumnTarget.
 */
public class GuiTableColumn extends ISapTableColumnTarget {

	public GuiTableColumn(int IDispatch) {
		super(IDispatch);
	}

	public GuiTableColumn(Object theObject) {
		super(theObject);
	}
}
