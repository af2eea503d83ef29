/*
 * Unchecked exception that wraps a DB2 driver failure as its cause.
 */
package com.ibm.rpa.rm.db2.runtime.impl;

public class InvalidDB2DriverException extends RuntimeException {
	private static final long serialVersionUID = -3597533286136422271L;

	public InvalidDB2DriverException(Exception e) {
		super(e);
	}
}
