package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * proxy of the SAP GUI scripting object GuiCtrlWebViewer2D
 */
public class GuiCtrlWebViewer2D extends IWebViewer2DScripting {

	/**
	 * Wraps an existing proxy dispatch.
	 * @param proxyDispatch original dispatch
	 */
	public GuiCtrlWebViewer2D(SapProxyDispatch proxyDispatch) {
		super(proxyDispatch);
	}

	/**
	 * Creates a proxy bound to a session.
	 * @param session session proxy
	 */
	public GuiCtrlWebViewer2D(SAPSessionProxy session) {
		super(session);
	}

	/**
	 * Creates a proxy bound to a session with the given id.
	 * @param session session proxy
	 * @param id dispatch id
	 */
	public GuiCtrlWebViewer2D(SAPSessionProxy session,int id) {
		super(session,id);
	}
}
