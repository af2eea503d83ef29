package com.ibm.rational.test.lt.licensing;

/**
 * A licence could not be checked out or returned.
 */
public class RPTLicenseException extends Exception {

	private static final long serialVersionUID = 1L;

	public RPTLicenseException() {
		super();
	}

	public RPTLicenseException(String message, Throwable cause) {
		super(message, cause);
	}

	public RPTLicenseException(String message) {
		super(message);
	}
}
