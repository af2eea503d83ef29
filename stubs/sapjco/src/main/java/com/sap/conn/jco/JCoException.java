/*
 * Stand-in, not the real product: the SAP Java Connector (JCo). A failure of a destination or
 * of a call.
 */
package com.sap.conn.jco;

public class JCoException extends Exception {

	private static final long serialVersionUID = 1L;

	public JCoException(String message, Throwable cause) {
		super(message, cause);
	}
}
