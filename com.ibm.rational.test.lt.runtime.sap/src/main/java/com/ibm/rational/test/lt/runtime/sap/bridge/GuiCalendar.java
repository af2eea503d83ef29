/*
 * Calendar wrapper. Its constructors pass the fixed clsid, or forward an int or object argument,
 * to the superclass constructor.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

public class GuiCalendar extends ISapCalendar {

	public static final String clsid = "{E1B583DC-21B1-43D6-8BE4-5A490C53D177}";

	public GuiCalendar() {
		super(clsid);
	}

	public GuiCalendar( int IDispatch) {
		super(IDispatch);
	}
	
	public GuiCalendar(Object theObject) {
		super(theObject);
	}
	
	public GuiCalendar(int canvasHWND, int nullval) {
		super(clsid,canvasHWND,nullval);
	}

}
