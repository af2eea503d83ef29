package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * proxy of the SAP GUI scripting object GuiComponent
 */
public class GuiComponent extends ISapComponentTarget {

	/**
	 * Wraps an existing proxy dispatch.
	 * @param proxyDispatch original dispatch
	 */
	public GuiComponent(SapProxyDispatch proxyDispatch) {
		// The getMethodReturnType override is the only thing this class adds to its superclass.
		super(proxyDispatch);
	}

	/**
	 * Creates a proxy bound to a session.
	 * @param session session proxy
	 */
	public GuiComponent(SAPSessionProxy session) {
		super(session);
	}

	/**
	 * Creates a proxy bound to a session with the given id.
	 * @param session session proxy
	 * @param id dispatch id
	 */
	public GuiComponent(SAPSessionProxy session,int id) {
		super(session,id);
	}

	/**
	 * return type of any method, always void
	 */
	public Class<?> getMethodReturnType(String methodName) {
		// methodName is ignored, so every name, including unknown ones and null, reports void.
		return void.class;
	}
}
