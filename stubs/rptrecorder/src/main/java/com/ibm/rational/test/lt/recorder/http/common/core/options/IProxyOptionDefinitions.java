/*
 * Stand-in, not the real product: names of the HTTP proxy recorder's configuration options.
 */
package com.ibm.rational.test.lt.recorder.http.common.core.options;

public interface IProxyOptionDefinitions {

	/** the proxy the recorded client used before recording */
	String inPlaceHttpProxyHost = "inPlaceHttpProxyHost"; //$NON-NLS-1$
	String inPlaceHttpProxyPort = "inPlaceHttpProxyPort"; //$NON-NLS-1$

	/** client certificates per server, a list of "host:port;certificate path;password" */
	String sslClientCertificates = "sslClientCertificates"; //$NON-NLS-1$
}
