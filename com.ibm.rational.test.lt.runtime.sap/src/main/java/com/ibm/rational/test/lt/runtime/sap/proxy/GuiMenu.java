package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * proxy of the SAP GUI scripting object GuiMenu
 */
public class GuiMenu extends IGuiMenuTarget {

	/**
	 * Wraps an existing proxy dispatch.
	 * @param proxyDispatch original dispatch
	 */
	public GuiMenu(SapProxyDispatch proxyDispatch) {
		super(proxyDispatch);
	}

	/**
	 * Creates a proxy bound to a session.
	 * @param session session proxy
	 */
	public GuiMenu(SAPSessionProxy session) {
		super(session);
	}

	/**
	 * Creates a proxy bound to a session with the given id.
	 * @param session session proxy
	 * @param id dispatch id
	 */
	public GuiMenu(SAPSessionProxy session,int id) {
		super(session,id);
	}
}
