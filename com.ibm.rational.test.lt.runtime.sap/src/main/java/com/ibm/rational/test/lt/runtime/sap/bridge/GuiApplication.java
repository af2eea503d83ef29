/*
 * Java wrapper class with four constructors. The no-argument and two-int forms pass the fixed
 * clsid to the superclass, and the others forward their argument unchanged. Listener registration
 * and removal both pass one literal id string along with the listener.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

public class GuiApplication extends _Dsapfewse {

	public static final String clsid = "{B90F32AD-859E-4EDD-BFAE-C9216849520C}";

	public GuiApplication() {
		super(clsid);
	}

	public GuiApplication(int IDispatch) {
		super(IDispatch);
	}
	
	public GuiApplication(Object theObject) {
		super(theObject);
	}
	
	public GuiApplication(int canvasHWND, int nullval) {
		super(clsid,canvasHWND,nullval);
	}

	public void add_DsapfewseEventsListener(_DsapfewseEvents theEvents) {
		addListener("{53404125-E1FF-45CD-B335-3001C7628E72}", theEvents);
	}
	
	public void remove_DsapfewseEventsListener(_DsapfewseEvents theEvents) {
		removeListener("{53404125-E1FF-45CD-B335-3001C7628E72}", theEvents);
	}
}
