package com.ibm.rational.test.lt.licensing;

/**
 * No licence of the feature exists on the licence server; the message is the feature.
 */
public class RPTLicenseDoesNotExistException extends Exception {

	private static final long serialVersionUID = 1L;

	public RPTLicenseDoesNotExistException(String message) {
		super(message);
	}
}
