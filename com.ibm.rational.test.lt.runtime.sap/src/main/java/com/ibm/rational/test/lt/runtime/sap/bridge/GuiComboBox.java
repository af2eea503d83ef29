/*
 * Combo box wrapper. Its constructors pass the fixed clsid, or forward an int or object argument,
 * to the superclass constructor.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

public class GuiComboBox extends ISapComboBoxTarget {

	public static final String clsid = "{123876CA-E891-4848-B173-088CC20A94C0}";

	public GuiComboBox() {
		super(clsid);
	}

	public GuiComboBox( int IDispatch) {
		super(IDispatch);
	}
	
	public GuiComboBox(Object theObject) {
		super(theObject);
	}
	
	public GuiComboBox(int canvasHWND, int nullval) {
		super(clsid,canvasHWND,nullval);
	}

}
