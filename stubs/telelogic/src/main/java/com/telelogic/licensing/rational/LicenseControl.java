/*
 * Stand-in for the floating-licence client's connection settings. No licence server is available
 * here: the settings are kept, and whatever needs the server fails.
 */
package com.telelogic.licensing.rational;

public class LicenseControl {

	private String licensePath;
	private boolean retryForever;
	private boolean disconnectedUsage;
	private boolean manualHeartbeats;

	LicenseControl(String licensePath) {
		this.licensePath = licensePath;
	}

	public void setLicensePath(String licensePath) {
		this.licensePath = licensePath;
	}

	public void setRetryForever(boolean retryForever) {
		this.retryForever = retryForever;
	}

	public void checkDisconnectedUsage(boolean disconnectedUsage) {
		this.disconnectedUsage = disconnectedUsage;
	}

	public void useManualHeartbeats() {
		manualHeartbeats = true;
	}

	/**
	 * @return the library's error number: -15, the server cannot be reached
	 */
	public int doHeartbeat() {
		return -15;
	}

	/**
	 * @throws LicenseException always: no licence server can be asked about the feature
	 */
	public FeatureInfo getFeatureInfo(String feature) throws LicenseException {
		throw new LicenseException(LicenseControlFactory.NO_SERVER + " (feature " + feature + ")"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
