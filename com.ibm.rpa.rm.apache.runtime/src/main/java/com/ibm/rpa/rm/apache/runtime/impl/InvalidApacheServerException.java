/*
 * Checked exception carrying an optional message and cause, each constructor passing them straight
 * to Exception.
 */
package com.ibm.rpa.rm.apache.runtime.impl;

public class InvalidApacheServerException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Leaves both message and cause null.
	 */
	public InvalidApacheServerException() {
	}

	public InvalidApacheServerException(String message) {
		super(message);
	}

	public InvalidApacheServerException(Throwable cause) {
		super(cause);
	}

	public InvalidApacheServerException(String message, Throwable cause) {
		super(message, cause);
	}

}
