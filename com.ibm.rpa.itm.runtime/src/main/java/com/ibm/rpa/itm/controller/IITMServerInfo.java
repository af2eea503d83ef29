/*
 * Read-only server connection settings: host, port, user credentials, HTTPS choice, and proxy host
 * and port.
 */
package com.ibm.rpa.itm.controller;

/**
 * Interface that holds server connection information.
 */
public interface IITMServerInfo {
	
	public String getHostname();
	
	public int getPort();
	
	public String getUsername();
	
	public String getPassword();
	
	public boolean isUsingHTTPS();
	
	public String getProxyHost();
	
	public int getProxyPort();
	
}
