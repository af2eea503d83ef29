package com.ibm.rpa.rm.common;

/**
 * Thrown by a monitor client when the server refuses the credentials it was given. Callers catch
 * it apart from {@link AuthenticationRequiredException}, so neither extends the other.
 */
public class AuthenticationException extends Exception {

	private static final long serialVersionUID = 1L;

	public AuthenticationException() {
		super();
	}

	public AuthenticationException(Throwable cause) {
		super(cause);
	}
}
