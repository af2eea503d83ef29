package com.ibm.rpa.install.remote;

/**
 * The SSH connection to a remote host: host, user, credentials and host key checking.
 */
public class SshConnectionParameter {
	protected String _hostname;
	protected String _user;
	protected String _password;
	protected int _port;
	protected boolean _trust;
	protected String _knownHosts;
	protected String _keyFile;
	protected String _passphrase;

	/**
	 * Field separator for registry lines, so field values must not contain ';'.
	 */
	public static final String SEPARATOR = ";"; //$NON-NLS-1$

	/**
	 * Creates a connection from a line of the SSH host registry (no password or passphrase)
	 */
	public SshConnectionParameter(String line) {
		// hostname;user;trust;knownHosts;keyFile;port, empty fields read as null
		String[] parts = line.split(SEPARATOR);
		for (int i = 0; i < parts.length; i++)
			if (parts[i].length() == 0) parts[i] = null;
		_hostname = parts[0];
		_user = parts[1];
		_trust = "true".equals(parts[2]); //$NON-NLS-1$
		_knownHosts = parts[3];
		_keyFile = parts[4];
		_port = Integer.parseInt(parts[5]);
	}

	public SshConnectionParameter(String host, String user, String password, int port, boolean trust,
			String knownHosts, String keyFile, String passphrase) {
		_hostname = host;
		_user = user;
		_password = password;
		_port = port;
		_trust = trust;
		_knownHosts = knownHosts;
		_keyFile = keyFile;
		_passphrase = passphrase;
	}

	private static String denull(String s) {
		return s == null ? "" : s; //$NON-NLS-1$
	}

	/**
	 * The registry line of this connection. Password and passphrase are left out.
	 */
	public String toString() {
		return _hostname + SEPARATOR + _user + SEPARATOR + _trust + SEPARATOR + denull(_knownHosts) + SEPARATOR
				+ denull(_keyFile) + SEPARATOR + _port;
	}

	public String get_hostname() {
		return _hostname;
	}

	public String get_user() {
		return _user;
	}

	public String get_password() {
		return _password;
	}

	public void set_password(String password) {
		_password = password;
	}

	public int get_port() {
		return _port;
	}

	public boolean get_trust() {
		return _trust;
	}

	public String get_knownHosts() {
		return _knownHosts;
	}

	public String get_keyFile() {
		return _keyFile;
	}

	public String get_passphrase() {
		return _passphrase;
	}

	public void set_passphrase(String passphrase) {
		_passphrase = passphrase;
	}
}
