/*
 * Holds one SSH host's connection settings and converts them to and from a semicolon-separated
 * registry line of host, user, trust, known-hosts file, key file and port. Password and passphrase
 * are set only through the full constructor or setPassword and never appear in the line. Elements
 * read back from the registry therefore have them null until they are set.
 */
package com.ibm.rpa.asi.remote;

import java.util.Objects;

/**
 * ssh host element class
 *
 */
public class SshHostElement {
	protected String _hostname;
	protected String _user;
	protected String _password;
	protected int _port;
	protected boolean _trust;
	protected String _knownHosts;
	protected String _keyFile;
	protected String _passphrase;
	
	public static final String SEPARATOR = ";";
	
	/** Create ssh host element with a line from registry
	 */
	public SshHostElement(String line)
	{
		fromString(line);
	}
	
	/** Create ssh host element with the following
	 */
	public SshHostElement(String host, String user, String password,
			int port, boolean trust, String knownHosts,
			String keyFile, String passphrase)
	{
		_hostname    = host;
		_user        = user;
		_password    = password;
		_port        = port;
		_trust       = trust;
		_knownHosts  = knownHosts;
		_keyFile     = keyFile;
		_passphrase  = passphrase;
	}
	
	/**
	 * Sets the host element fields with a string from registry
	 * @param s
	 */
	public void fromString(String s)
	{
		// split drops trailing empty fields, but the port is last and non-empty in lines written
		// by toString. Empty inner fields become null, e.g. "h;u;true;;;22" gives null known hosts
		// and key file and port 22.
		String[] parts = s.split(SEPARATOR);
		for (int i=0;i<parts.length;i++)
			if (parts[i].length()==0) parts[i] = null;
		_hostname = parts[0];
		_user = parts[1];
		// Any value other than exactly "true", including null, gives false.
		_trust = "true".equals(parts[2]);
		_knownHosts = parts[3];
		_keyFile = parts[4];
		_port = Integer.parseInt(parts[5]);
	}
	
	public static String denull(String s)
	{
		return s==null?"":s;
	}
	
	public String toString()
	{
		// denull writes absent known-hosts and key-file values as empty fields, which fromString
		// turns back into null.
		return _hostname + SEPARATOR + _user + SEPARATOR + _trust + SEPARATOR + 
		       denull(_knownHosts) + SEPARATOR + denull(_keyFile) + SEPARATOR + _port;
	}

	public String getHostname() {
		return _hostname;
	}

	public String getKeyFile() {
		return _keyFile;
	}

	public String getKnownHosts() {
		return _knownHosts;
	}

	public String getPassphrase() {
		return _passphrase;
	}

	public String getPassword() {
		return _password;
	}

	public int getPort() {
		return _port;
	}

	public boolean isTrust() {
		return _trust;
	}

	public String getUser() {
		return _user;
	}
	
	public void setPassword(String password) {
		this._password = password;
	}
	
	public boolean equals(SshHostElement element) {
		// Objects.equals lets the two optional paths be null on either side; hostname and user are
		// compared by calling equals on this element's values, so those two must be non-null here.
		if(this._hostname.equals(element.getHostname()) &&
			this._user.equals(element.getUser()) &&
			this._trust == element.isTrust() &&
			Objects.equals(this._knownHosts, element.getKnownHosts()) &&
			Objects.equals(this._keyFile, element.getKeyFile()) &&
			this._port == element.getPort())
		{
			return true;
		}
		return false;
	}
	
}
