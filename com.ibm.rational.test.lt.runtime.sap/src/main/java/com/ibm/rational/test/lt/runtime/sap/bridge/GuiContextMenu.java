/*
 * Context menu wrapper. Its constructors pass the fixed clsid, or forward an int or object
 * argument, to the superclass constructor.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

public class GuiContextMenu extends ISapContextMenuTarget {

	public static final String clsid = "{CB27E626-4DB6-4B06-A91B-486DB1BC11B4}";

	public GuiContextMenu() {
		super(clsid);
	}

	public GuiContextMenu( int IDispatch) {
		super(IDispatch);
	}
	
	public GuiContextMenu(Object theObject) {
		super(theObject);
	}
	
	public GuiContextMenu(int canvasHWND, int nullval) {
		super(clsid,canvasHWND,nullval);
	}

}
