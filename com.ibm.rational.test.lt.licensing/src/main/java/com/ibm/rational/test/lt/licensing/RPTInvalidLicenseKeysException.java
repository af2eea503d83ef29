package com.ibm.rational.test.lt.licensing;

/**
 * The virtual tester keys on the licence server are not valid.
 */
public class RPTInvalidLicenseKeysException extends Exception {

	private static final long serialVersionUID = 1L;

	public RPTInvalidLicenseKeysException(String message) {
		super(message);
	}
}
