/*
 * Component wrapper. Its constructors pass the fixed clsid, or forward an int or object argument,
 * to the superclass constructor unchanged.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

public class GuiComponent extends ISapComponentTarget {

	public static final String clsid = "{ABCC907C-3AB1-45D9-BF20-D3F647377B06}";

	public GuiComponent() {
		super(clsid);
	}

	public GuiComponent( int IDispatch) {
		super(IDispatch);
	}
	
	public GuiComponent(Object theObject) {
		super(theObject);
	}

	public GuiComponent(int canvasHWND, int nullval) {
		super(clsid,canvasHWND,nullval);
	}

}
