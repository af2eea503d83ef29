package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * proxy of the SAP GUI scripting object GuiCtrlCalendar
 */
public class GuiCtrlCalendar extends ICalendarScripting {

	/**
	 * Wraps an existing proxy dispatch.
	 * @param proxyDispatch original dispatch
	 */
	public GuiCtrlCalendar(SapProxyDispatch proxyDispatch) {
		// The constructors only delegate. The class adds just the listener binding below.
		super(proxyDispatch);
	}

	/**
	 * Creates a proxy bound to a session.
	 * @param session session proxy
	 */
	public GuiCtrlCalendar(SAPSessionProxy session) {
		super(session);
	}

	/**
	 * Creates a proxy bound to a session with the given id.
	 * @param session session proxy
	 * @param id dispatch id
	 */
	public GuiCtrlCalendar(SAPSessionProxy session,int id) {
		super(session,id);
	}

	
	/**
	 * binds an event listener
	 * @param listener event listener 
	 */
	public void add_IControlScriptingEventsListener(_IControlScriptingEvents listener) {
		// The dictionary number is specific to this class and must be the same in add and remove.
		// Only the binder method differs.
		callVoid(new String[] {
			"29",										//event dictionary
			"1",										//binder method
			String.valueOf(IDispatch),					//own dispatch
			String.valueOf(listener.getDispatch())		//event listener dispatch
		});
	}

	/**
	 * unbinds an event listener
	 * @param listener event listener 
	 */
	public void remove_IControlScriptingEventsListener(_IControlScriptingEvents listener) {
		// A null listener throws NullPointerException here, before callVoid runs.
		callVoid(new String[] {
			"29",										//event dictionary
			"2",										//binder method
			String.valueOf(IDispatch),					//own dispatch
			String.valueOf(listener.getDispatch())		//listener dispatch
		});
	}
}
