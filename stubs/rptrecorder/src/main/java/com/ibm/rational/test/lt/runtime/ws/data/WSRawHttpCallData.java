/*
 * Stand-in, not the real product: the test workbench's web-service runtime's record of one HTTP
 * call (request and response headers and contents, times, socket, proxy and SSL settings), as the
 * old recording format carries it serialized.
 */
package com.ibm.rational.test.lt.runtime.ws.data;

import java.io.Serializable;

public class WSRawHttpCallData implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String url;
	private final int socketMarker;
	private final long timestampEntering;
	private final long timestampLeaving;
	private String requestHeaders;
	private byte[] requestContents;
	private String responseHeaders;
	private byte[] responseContents;
	private final String proxyHost;
	private final int proxyPort;
	private final String[] ssl;

	/**
	 * @param ssl alias name, client key store password, client key store path, trust store
	 *            password and trust store path (or null)
	 */
	public WSRawHttpCallData(String url, int socketMarker, long timestampEntering, long timestampLeaving, String requestHeaders,
			byte[] requestContents, String responseHeaders, byte[] responseContents, String proxyHost, int proxyPort, String[] ssl) {
		this.url = url;
		this.socketMarker = socketMarker;
		this.timestampEntering = timestampEntering;
		this.timestampLeaving = timestampLeaving;
		this.requestHeaders = requestHeaders;
		this.requestContents = requestContents;
		this.responseHeaders = responseHeaders;
		this.responseContents = responseContents;
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.ssl = ssl == null ? new String[5] : ssl;
	}

	public String getUrl() { return url; }
	public int getSocketMarker() { return socketMarker; }
	public long getTimestampEntering() { return timestampEntering; }
	public long getTimestampLeaving() { return timestampLeaving; }
	public String getRequestHeaders() { return requestHeaders; }
	public byte[] getRequestContents() { return requestContents; }
	public String getResponseHeaders() { return responseHeaders; }
	public byte[] getResponseContents() { return responseContents; }
	public void setRequestHeaders(String headers) { requestHeaders = headers; }
	public void setRequestContents(byte[] contents) { requestContents = contents; }
	public void setResponseHeaders(String headers) { responseHeaders = headers; }
	public void setResponseContents(byte[] contents) { responseContents = contents; }
	public String getProxyHost() { return proxyHost; }
	public int getProxyPort() { return proxyPort; }
	public String getSSLAliasName() { return ssl[0]; }
	public String getSSLClientKeyStorePassword() { return ssl[1]; }
	public String getSSLClientKeyStorePath() { return ssl[2]; }
	public String getSSLTrustStorePassword() { return ssl[3]; }
	public String getSSLTrustStorePath() { return ssl[4]; }
}
