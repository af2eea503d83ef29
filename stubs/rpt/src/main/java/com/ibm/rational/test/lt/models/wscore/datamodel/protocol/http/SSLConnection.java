/*
 * Stand-in, not the real product: the test workbench's web-service data model, the SSL configuration alias an HTTP
 * configuration connects with.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http;

public class SSLConnection {

	final String sslConfigurationAlias;

	public SSLConnection(String sslConfigurationAlias) {
		this.sslConfigurationAlias = sslConfigurationAlias;
	}
}
