/*
 * Hands out ISoapCall objects through a shared factory instance. setInstance can install a
 * subclass, and passing null makes the next getInstance create the default factory again.
 */
package com.ibm.rpa.itm.util.communication;

public class SoapCallFactory {
	
	private static SoapCallFactory _instance = null;
	
	protected SoapCallFactory () {
		super();
	}
	
	public static synchronized SoapCallFactory getInstance() {
		if (_instance == null) {
			_instance = new SoapCallFactory();
		}
		
		return _instance;
	}
	
	public static synchronized void setInstance(SoapCallFactory instance) {
		_instance = instance;
	}
	
	/**
	 * Without a proxy, the call stores a null proxy host and proxy port -1.
	 */
	public ISoapCall createSOAPCall(String host, int port, String message, boolean usehttps) {
		return new SoapCallImpl(host, port, message, usehttps);
	}
	
	public ISoapCall createSOAPCall(String proxyHost, int proxyPort, String host, int port, String message, boolean usehttps) {
		return new SoapCallImpl(proxyHost, proxyPort, host, port, message, usehttps);
	}
}
