/*
 * Stand-in for the floating-licence client's failure when the licence server's version is not supported.
 */
package com.telelogic.licensing.rational;

public class LicenseBadServerVersionException extends LicenseException {

	private static final long serialVersionUID = 1L;

	public LicenseBadServerVersionException(String licenseError) {
		super(licenseError);
	}
}
