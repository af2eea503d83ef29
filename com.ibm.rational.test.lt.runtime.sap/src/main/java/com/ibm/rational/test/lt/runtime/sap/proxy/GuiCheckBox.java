package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * proxy of the SAP GUI scripting object GuiCheckBox
 */
public class GuiCheckBox extends ISapCheckBoxTarget {

	/**
	 * Wraps an existing proxy dispatch.
	 * @param proxyDispatch original dispatch
	 */
	public GuiCheckBox(SapProxyDispatch proxyDispatch) {
		// This class adds no state or behaviour of its own. Everything comes from the superclass.
		super(proxyDispatch);
	}

	/**
	 * Creates a proxy bound to a session.
	 * @param session session proxy
	 */
	public GuiCheckBox(SAPSessionProxy session) {
		super(session);
	}

	/**
	 * Creates a proxy bound to a session with the given id.
	 * @param session session proxy
	 * @param id dispatch id
	 */
	public GuiCheckBox(SAPSessionProxy session,int id) {
		// The id is passed on unchanged.
		super(session,id);
	}

}
