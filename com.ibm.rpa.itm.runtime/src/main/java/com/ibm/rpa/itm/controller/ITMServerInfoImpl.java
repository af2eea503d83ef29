/*
 * Keeps server connection settings fixed at construction and returns each one unchanged through
 * its getter; there are no setters, so an instance keeps the values it was built with.
 */
package com.ibm.rpa.itm.controller;

/**
 * Implementation for the server info interface
 */
public class ITMServerInfoImpl implements IITMServerInfo {
	
	private String _hostname; 
	private int _port;
	private String _username;
	private String _password;
	private boolean _isUsingHTTPS;
	private String _proxyHost; 
	private int _proxyPort;

	/**
	 * The proxy host and port come before the server host and port, so passing the two int ports
	 * in swapped order still compiles.
	 */
	public ITMServerInfoImpl(
			String proxyHost,
			int proxyPort,
			String hostname, 
			int port, 
			String username, 
			String password,
			boolean usehttps) {
		this._proxyHost = proxyHost;
		this._proxyPort = proxyPort;		
		this._hostname = hostname;
		this._port = port;
		this._username = username;
		this._password = password;
		this._isUsingHTTPS = usehttps;
	}
	
	public String getHostname() {
		return _hostname;
	}

	public int getPort() {
		return _port;
	}

	public String getUsername() {
		return _username;
	}

	public String getPassword() {
		return _password;
	}

	public boolean isUsingHTTPS() {
		return _isUsingHTTPS;
	}

	public String getProxyHost() {
		return _proxyHost;
	}

	public int getProxyPort() {
		return _proxyPort;
	}

}
