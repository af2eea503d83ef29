/*
 * Stand-in for the floating-licence client's failure when no licence of the feature could be found.
 */
package com.telelogic.licensing.rational;

public class LicenseNotFoundException extends LicenseException {

	private static final long serialVersionUID = 1L;

	public LicenseNotFoundException(String licenseError) {
		super(licenseError);
	}
}
