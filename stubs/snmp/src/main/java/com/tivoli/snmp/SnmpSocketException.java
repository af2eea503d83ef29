/*
 * Stand-in for the Tivoli SNMP API's session error: the session could not be opened (unknown host,
 * no local UDP socket).
 */
package com.tivoli.snmp;

public class SnmpSocketException extends Exception {

	private static final long serialVersionUID = 1L;

	public SnmpSocketException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
