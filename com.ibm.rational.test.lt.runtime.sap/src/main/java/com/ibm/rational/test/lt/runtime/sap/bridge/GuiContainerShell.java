/*
 * Container shell wrapper built on the custom container base. Its constructors pass the fixed
 * clsid, or forward an int or object argument, to the superclass.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

public class GuiContainerShell extends ISapCustomContainerTarget {

	public static final String clsid = "{8526A4EB-5507-44DB-87B9-F25AFC540A99}";

	public GuiContainerShell() {
		super(clsid);
	}

	public GuiContainerShell( int IDispatch) {
		super(IDispatch);
	}
	
	public GuiContainerShell(Object theObject) {
		super(theObject);
	}
	
	public GuiContainerShell(int canvasHWND, int nullval) {
		super(clsid,canvasHWND,nullval);
	}

}
