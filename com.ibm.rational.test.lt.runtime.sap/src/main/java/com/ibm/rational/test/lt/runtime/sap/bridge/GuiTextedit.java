package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiTextedit over its COM interface ISapTexteditTarget.
 */
public class GuiTextedit extends ISapTexteditTarget {

	public GuiTextedit(int IDispatch) {
		super(IDispatch);
	}

	public GuiTextedit(Object theObject) {
		super(theObject);
	}
}
