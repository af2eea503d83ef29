package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * proxy of the SAP GUI scripting object GuiComboBoxEntry
 */
public class GuiComboBoxEntry extends ISapComboBoxEntryTarget {

	/**
	 * Wraps an existing proxy dispatch.
	 * @param proxyDispatch original dispatch
	 */
	public GuiComboBoxEntry(SapProxyDispatch proxyDispatch) {
		// This class adds no state or behaviour of its own. Everything comes from the superclass.
		super(proxyDispatch);
	}

	/**
	 * Creates a proxy bound to a session.
	 * @param session session proxy
	 */
	public GuiComboBoxEntry(SAPSessionProxy session) {
		super(session);
	}

	/**
	 * Creates a proxy bound to a session with the given id.
	 * @param session session proxy
	 * @param id dispatch id
	 */
	public GuiComboBoxEntry(SAPSessionProxy session,int id) {
		// The id is passed on unchanged to the superclass.
		super(session,id);
	}

}
