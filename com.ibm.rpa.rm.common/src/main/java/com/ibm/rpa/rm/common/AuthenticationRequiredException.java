package com.ibm.rpa.rm.common;

/**
 * Thrown by a monitor client when the server asks for credentials and none were given.
 */
public class AuthenticationRequiredException extends Exception {

	private static final long serialVersionUID = 1L;

	public AuthenticationRequiredException() {
		super();
	}

	public AuthenticationRequiredException(Throwable cause) {
		super(cause);
	}
}
