/*
 * Checked exception, so methods throwing it must declare it; the four constructors forward message
 * and cause unchanged to Exception.
 */
package com.ibm.rpa.rm.apache.runtime.impl;

public class ServerStatusUnreachableException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Leaves both message and cause null.
	 */
	public ServerStatusUnreachableException() {
	}

	public ServerStatusUnreachableException(String message) {
		super(message);
	}

	public ServerStatusUnreachableException(Throwable cause) {
		super(cause);
	}

	public ServerStatusUnreachableException(String message, Throwable cause) {
		super(message, cause);
	}

}
