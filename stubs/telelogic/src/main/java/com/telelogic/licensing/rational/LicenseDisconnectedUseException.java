/*
 * Stand-in for the floating-licence client's failure when the feature is held for disconnected use.
 */
package com.telelogic.licensing.rational;

public class LicenseDisconnectedUseException extends LicenseException {

	private static final long serialVersionUID = 1L;

	public LicenseDisconnectedUseException(String licenseError) {
		super(licenseError);
	}
}
