/*
 * Connection wrapper. Its constructors pass the fixed clsid, or forward an int or object argument,
 * to the superclass constructor.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

public class GuiConnection extends ISapConnectionTarget {

	public static final String clsid = "{5DC38359-15FA-493E-87C1-39ACD9F6C43D}";

	public GuiConnection() {
		super(clsid);
	}

	public GuiConnection( int IDispatch) {
		super(IDispatch);
	}
	
	public GuiConnection(Object theObject) {
		super(theObject);
	}
	
	public GuiConnection(int canvasHWND, int nullval) {
		super(clsid,canvasHWND,nullval);
	}

}
