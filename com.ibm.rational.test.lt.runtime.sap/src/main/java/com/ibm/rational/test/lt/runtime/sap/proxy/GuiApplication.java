package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * proxy of the SAP GUI scripting object GuiApplication
 */
public class GuiApplication extends _Dsapfewse {

	/**
	 * Wraps an existing proxy dispatch.
	 * @param proxyDispatch original dispatch
	 */
	public GuiApplication(SapProxyDispatch proxyDispatch) {
		// All state and behaviour besides the listener binding come from the superclass. The
		// constructors only delegate.
		super(proxyDispatch);
	}

	/**
	 * Creates a proxy bound to a session.
	 * @param session session proxy
	 */
	public GuiApplication(SAPSessionProxy session) {
		super(session);
	}

	/**
	 * Creates a proxy bound to a session with the given id.
	 * @param session session proxy
	 * @param id dispatch id
	 */
	public GuiApplication(SAPSessionProxy session,int id) {
		super(session,id);
	}

	
	/**
	 * binds an event listener
	 * @param listener event listener 
	 */
	public void add_DsapfewseEventsListener(_DsapfewseEvents listener) {
		// Each proxy class passes its own dictionary number. Add and remove must use the same
		// number and differ only in the binder method.
		callVoid(new String[] {
			"12",										//event dictionary
			"1",										//binder method
			String.valueOf(IDispatch),					//own dispatch
			String.valueOf(listener.getDispatch())		//event listener dispatch
		});
	}

	/**
	 * unbinds an event listener
	 * @param listener event listener 
	 */
	public void remove_DsapfewseEventsListener(_DsapfewseEvents listener) {
		// A null listener throws NullPointerException here, before callVoid runs.
		callVoid(new String[] {
			"12",										//event dictionary
			"2",										//binder method
			String.valueOf(IDispatch),					//own dispatch
			String.valueOf(listener.getDispatch())		//listener dispatch
		});
	}
}
