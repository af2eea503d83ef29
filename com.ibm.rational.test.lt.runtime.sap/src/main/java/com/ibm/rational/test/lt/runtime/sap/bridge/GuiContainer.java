/*
 * Container wrapper. Its constructors pass the fixed clsid, or forward an int or object argument,
 * to the superclass constructor.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

public class GuiContainer extends ISapContainerTarget {

	public static final String clsid = "{34E1335C-F172-4228-900D-2868A2BF13D9}";

	public GuiContainer() {
		super(clsid);
	}

	public GuiContainer( int IDispatch) {
		super(IDispatch);
	}
	
	public GuiContainer(Object theObject) {
		super(theObject);
	}
	
	public GuiContainer(int canvasHWND, int nullval) {
		super(clsid,canvasHWND,nullval);
	}

}
