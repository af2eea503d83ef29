package com.ibm.rational.test.lt.runtime.sap.bridge;

/**
 * Wrapper of the SAP GUI scripting object GuiCtrlCalendar over its COM interface ICalendarScripting.
 */
public class GuiCtrlCalendar extends ICalendarScripting {

	public GuiCtrlCalendar(int IDispatch) {
		super(IDispatch);
	}

	public GuiCtrlCalendar(Object theObject) {
		super(theObject);
	}
}
