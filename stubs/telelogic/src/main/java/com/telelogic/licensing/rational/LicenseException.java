/*
 * Stand-in for the floating-licence client's failure: carries the licence library's error text
 * (error number first, e.g. "-15: ...").
 */
package com.telelogic.licensing.rational;

public class LicenseException extends Exception {

	private static final long serialVersionUID = 1L;

	public LicenseException(String licenseError) {
		super(licenseError);
	}

	/** @return the licence library's error text */
	public String getLicenseError() {
		return getMessage();
	}
}
