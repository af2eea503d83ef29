/*
 * Check box wrapper. Its constructors pass the fixed clsid, or forward an int or object argument,
 * to the superclass constructor.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

public class GuiCheckBox extends ISapCheckBoxTarget {

	public static final String clsid = "{90621CAA-906E-4798-8691-FA9C550A33C9}";

	public GuiCheckBox() {
		super(clsid);
	}

	public GuiCheckBox( int IDispatch) {
		super(IDispatch);
	}
	
	public GuiCheckBox(Object theObject) {
		super(theObject);
	}
	
	public GuiCheckBox(int canvasHWND, int nullval) {
		super(clsid,canvasHWND,nullval);
	}

}
