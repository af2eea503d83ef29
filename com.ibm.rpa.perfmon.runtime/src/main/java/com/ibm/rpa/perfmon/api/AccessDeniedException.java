package com.ibm.rpa.perfmon.api;

/**
 * Raised when the user is known to the target machine but may not read its performance
 * counters. PDH hands it on wrapped in a RuntimeException.
 */
public class AccessDeniedException extends Exception {

	private static final long serialVersionUID = 1L;

	public AccessDeniedException(String message) {
		super(message);
	}
}
