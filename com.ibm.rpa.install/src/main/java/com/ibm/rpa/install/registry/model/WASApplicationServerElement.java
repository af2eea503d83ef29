package com.ibm.rpa.install.registry.model;

/**
 * A WebSphere application server (types 0 to 2). A version 6 server lives in a profile.
 */
public class WASApplicationServerElement extends ApplicationServerElement {

	private String _profileName = ""; //$NON-NLS-1$
	private boolean _keepPiAgentStr;
	private String _backupLocation;

	private WASConfigurationVerifier _verifier = new WASConfigurationVerifier();

	/**
	 * Creates an empty WAS config element
	 */
	public WASApplicationServerElement() {
		super();
	}

	public String getProfileName() {
		return _profileName;
	}

	public void setProfileName(String profileName) {
		_profileName = profileName;
	}

	/**
	 * @return whether the profiling agent argument is in the server's JVM arguments after the
	 *         instrumentation
	 */
	public boolean getKeepPiAgentStr() {
		return _keepPiAgentStr;
	}

	public void setKeepPiAgentStr(boolean keepPiAgentStr) {
		_keepPiAgentStr = keepPiAgentStr;
	}

	public String getBackupLocation() {
		return _backupLocation;
	}

	public void setBackupLocation(String backupLocation) {
		_backupLocation = backupLocation;
	}

	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * A WAS element equal to this one: the same path and server name, and the same profile.
	 */
	public boolean equals(Object o) {
		if (o instanceof WASApplicationServerElement) {
			String profileName = ((WASApplicationServerElement) o).getProfileName();
			return super.equals(o) && (_profileName == null ? profileName == null : _profileName.equalsIgnoreCase(profileName));
		}
		return false;
	}

	public String verify(String username, String password) {
		return _verifier.verify(this, username, password);
	}
}
