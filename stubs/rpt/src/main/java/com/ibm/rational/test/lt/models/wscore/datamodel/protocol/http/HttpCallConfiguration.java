/*
 * Stand-in, not the real product: the test workbench's web-service data model, the HTTP protocol configuration: connection
 * kind, authentications, proxy, SSL and a custom transformer class.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http;

import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.BasicAuthentification;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.ProtocolConfiguration;

public class HttpCallConfiguration extends ProtocolConfiguration {

	/** The class that transforms the HTTP messages. */
	public static class CustomClassAdapter {
		boolean useCustomClass;
		String className;

		public void setUseCustomClass(boolean use) {
			useCustomClass = use;
		}

		public void setClassName(String className) {
			this.className = className;
		}
	}

	public static class ConnectionType {
		boolean keepAlive;

		public void setKeepAlive(boolean keepAlive) {
			this.keepAlive = keepAlive;
		}
	}

	final CustomClassAdapter customClassAdapter = new CustomClassAdapter();
	final ConnectionType connectionType = new ConnectionType();
	BasicAuthentification basicAuthentification;
	boolean useBasicAuth;
	NTLMAuthentification ntlmAuthentification;
	boolean useNTLMAuth;
	KerberosAuthentification kerberosAuthentification;
	boolean useKerberosAuth;
	Proxy proxy;
	boolean useProxy;
	SSLConnection sslConnection;
	boolean useSSLConnection;

	public HttpCallConfiguration() {
		super("HTTP"); //$NON-NLS-1$
	}

	public CustomClassAdapter getCustomClassAdapter() {
		return customClassAdapter;
	}

	public ConnectionType getConnectionType() {
		return connectionType;
	}

	public void setBasicAuthentification(BasicAuthentification v) {
		basicAuthentification = v;
	}

	public void setUseBasicAuth(boolean v) {
		useBasicAuth = v;
	}

	public void setNTLMAuthentification(NTLMAuthentification v) {
		ntlmAuthentification = v;
	}

	public void setUseNTLMAuth(boolean v) {
		useNTLMAuth = v;
	}

	public void setKerberosAuthentification(KerberosAuthentification v) {
		kerberosAuthentification = v;
	}

	public void setUseKerberosAuth(boolean v) {
		useKerberosAuth = v;
	}

	public Proxy getProxy() {
		return proxy;
	}

	public void setProxy(Proxy v) {
		proxy = v;
	}

	public void setUseProxy(boolean v) {
		useProxy = v;
	}

	public void setSSLConnection(SSLConnection v) {
		sslConnection = v;
	}

	public void setUseSSLConnection(boolean v) {
		useSSLConnection = v;
	}

	public boolean isKeepAlive() {
		return connectionType.keepAlive;
	}
}
