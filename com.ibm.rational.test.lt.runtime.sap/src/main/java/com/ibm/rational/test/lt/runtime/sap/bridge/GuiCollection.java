/*
 * Generic collection wrapper. Its constructors pass the fixed clsid, or forward an int or object
 * argument, to the superclass constructor.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

public class GuiCollection extends ISapGenericCollection {

	public static final String clsid = "{C08AB035-3820-4FA7-9420-B0259A4DA2B8}";

	public GuiCollection() {
		super(clsid);
	}

	public GuiCollection(int IDispatch) {
		super(IDispatch);
	}

	public GuiCollection(Object theObject) {
		super(theObject);
	}
	
	public GuiCollection(int canvasHWND, int nullval) {
		super(clsid,canvasHWND,nullval);
	}

}
