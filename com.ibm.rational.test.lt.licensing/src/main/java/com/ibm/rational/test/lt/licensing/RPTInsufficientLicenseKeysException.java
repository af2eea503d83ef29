package com.ibm.rational.test.lt.licensing;

/**
 * The licence server has too few keys for the requested number of virtual testers.
 */
public class RPTInsufficientLicenseKeysException extends Exception {

	private static final long serialVersionUID = 1L;

	public RPTInsufficientLicenseKeysException(String message) {
		super(message);
	}
}
