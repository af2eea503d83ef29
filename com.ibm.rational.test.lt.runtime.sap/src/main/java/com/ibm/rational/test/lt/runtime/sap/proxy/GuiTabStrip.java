package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * proxy of the SAP GUI scripting object GuiTabStrip
 */
public class GuiTabStrip extends ISapTabbedPane {

	/**
	 * Wraps an existing proxy dispatch.
	 * @param proxyDispatch original dispatch
	 */
	public GuiTabStrip(SapProxyDispatch proxyDispatch) {
		super(proxyDispatch);
	}

	/**
	 * Creates a proxy bound to a session.
	 * @param session session proxy
	 */
	public GuiTabStrip(SAPSessionProxy session) {
		super(session);
	}

	/**
	 * Creates a proxy bound to a session with the given id.
	 * @param session session proxy
	 * @param id dispatch id
	 */
	public GuiTabStrip(SAPSessionProxy session,int id) {
		super(session,id);
	}
}
