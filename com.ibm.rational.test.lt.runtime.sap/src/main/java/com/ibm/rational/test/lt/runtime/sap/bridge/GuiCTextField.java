/*
 * Wrapper for a CTextField object. Its constructors either supply the fixed clsid or forward the
 * given int or object to the superclass.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

public class GuiCTextField extends ISapCTextField {

	public static final String clsid = "{F2DB8D15-9601-49C5-A46F-B7F21F5DFAB5}";

	public GuiCTextField() {
		super(clsid);
	}

	public GuiCTextField( int IDispatch) {
		super(IDispatch);
	}
	
	public GuiCTextField(Object theObject) {
		super(theObject);
	}
	
	public GuiCTextField(int canvasHWND, int nullval) {
		super(clsid,canvasHWND,nullval);
	}

}
