/*
 * Button wrapper. Its constructors pass the fixed clsid, or forward an int or object argument, to
 * the superclass constructor.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

public class GuiButton extends ISapButtonTarget {

	public static final String clsid = "{96D1D4F2-79F9-4948-90F9-6A4342225669}";

	public GuiButton() {
		super(clsid);
	}

	public GuiButton(int IDispatch) {
		super(IDispatch);
	}

	public GuiButton(Object theObject) {
		super(theObject);
	}
	
	public GuiButton(int canvasHWND, int nullval) {
		super(clsid,canvasHWND,nullval);
	}

}
