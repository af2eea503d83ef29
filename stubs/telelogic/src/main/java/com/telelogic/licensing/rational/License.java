/*
 * Stand-in for a floating-licence handle: no licence server is available here, so checking the
 * licence out is always refused.
 */
package com.telelogic.licensing.rational;

public class License {

	private final String feature;
	private final String version;
	private final int count;

	License(String feature, String version, int count) {
		this.feature = feature;
		this.version = version;
		this.count = count;
	}

	/** The client shows no licence wizard: nothing to switch off here. */
	public void SetNoLicenseWizard() {
	}

	/**
	 * Checks the licences out.
	 *
	 * @throws LicenseException always: no licence server can be reached
	 */
	public void Out_Name() throws LicenseException {
		throw new LicenseException(LicenseControlFactory.NO_SERVER + " (feature " + feature + " " + version //$NON-NLS-1$ //$NON-NLS-2$
				+ ", " + count + " licence(s))"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the licences checked out by Out_Name: as none ever is, there is nothing to return.
	 */
	public void In_Name() throws LicenseException {
	}
}
