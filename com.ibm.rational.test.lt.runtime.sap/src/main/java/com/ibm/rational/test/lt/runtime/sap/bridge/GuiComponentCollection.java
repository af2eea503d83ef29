/*
 * Wrapper for a collection of components. Its constructors pass the fixed clsid, or forward an int
 * or object argument, to the superclass constructor.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

public class GuiComponentCollection extends ISapCollectionTarget {

	public static final String clsid = "{A464F5B4-CC70-4062-A0A1-6DC9B461D776}";

	public GuiComponentCollection() {
		super(clsid);
	}

	public GuiComponentCollection(int IDispatch) {
		super(IDispatch);
	}
	
	public GuiComponentCollection(Object theObject) {
		super(theObject);
	}
	
	public GuiComponentCollection(int canvasHWND, int nullval) {
		super(clsid,canvasHWND,nullval);
	}

}
