package com.ibm.rpa.perfmon.api;

/**
 * Raised when the target machine refuses the user name or password given for reading its
 * performance counters.
 */
public class AuthenticationException extends Exception {

	private static final long serialVersionUID = 1L;

	public AuthenticationException(String message) {
		super(message);
	}
}
