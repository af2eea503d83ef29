package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiTableRow over its COM interface ISapTableRowTarget.
 */
public class GuiTableRow extends ISapTableRowTarget {

	public GuiTableRow(int IDispatch) {
		super(IDispatch);
	}

	public GuiTableRow(Object theObject) {
		super(theObject);
	}
}
