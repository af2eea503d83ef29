package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * proxy of the SAP GUI scripting object GuiTableRow
 */
public class GuiTableRow extends ISapTableRowTarget {

	/**
	 * Wraps an existing proxy dispatch.
	 * @param proxyDispatch original dispatch
	 */
	public GuiTableRow(SapProxyDispatch proxyDispatch) {
		super(proxyDispatch);
	}

	/**
	 * Creates a proxy bound to a session.
	 * @param session session proxy
	 */
	public GuiTableRow(SAPSessionProxy session) {
		super(session);
	}

	/**
	 * Creates a proxy bound to a session with the given id.
	 * @param session session proxy
	 * @param id dispatch id
	 */
	public GuiTableRow(SAPSessionProxy session,int id) {
		super(session,id);
	}
}
