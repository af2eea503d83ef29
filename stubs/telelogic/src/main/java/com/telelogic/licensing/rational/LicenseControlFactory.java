/*
 * Stand-in for the floating-licence client's entry point. There is no licence server here: the
 * client objects are made, and every licence check-out they attempt is refused.
 */
package com.telelogic.licensing.rational;

public class LicenseControlFactory {

	/** The licence library's error text when no server answers. */
	static final String NO_SERVER = "-15: Cannot connect to a license server: no license server is available"; //$NON-NLS-1$

	private LicenseControlFactory() {
	}

	/** The Windows registry's licence settings are not read: nothing to switch off here. */
	public static void ignoreRegistrySettings(boolean ignore) {
	}

	/**
	 * @param server the licence server (port@host), or null for the default one
	 */
	public static LicenseControl getLicenseControl(String server) throws LicenseException {
		return new LicenseControl(server);
	}

	/**
	 * @return a handle for count licences of the feature; checking it out is refused
	 */
	public static License newLicense(String feature, String version, int flags, String userKey, int count,
			int linger, int[] expiryDays) throws LicenseException {
		return new License(feature, version, count);
	}

	/**
	 * @throws LicenseBadServerVersionException never: no server's version is known to refuse it
	 */
	public static void checkServerVersion(String serverPath) throws LicenseBadServerVersionException {
	}
}
