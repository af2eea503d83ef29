/*
 * Combo box entry wrapper. Its constructors pass the fixed clsid, or forward an int or object
 * argument, to the superclass constructor unchanged.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

public class GuiComboBoxEntry extends ISapComboBoxEntryTarget {

	public static final String clsid = "{C34A1A24-41CD-451D-A5FD-4472E7469E97}";

	public GuiComboBoxEntry() {
		super(clsid);
	}

	public GuiComboBoxEntry( int IDispatch) {
		super(IDispatch);
	}
	
	public GuiComboBoxEntry(Object theObject) {
		super(theObject);
	}
	
	public GuiComboBoxEntry(int canvasHWND, int nullval) {
		super(clsid,canvasHWND,nullval);
	}

}
