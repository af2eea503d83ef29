/*
 * Stand-in, not the real product: the test workbench's web-service data model, the HTTP proxy an HTTP configuration goes
 * through, with its credentials.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http;

import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.BasicAuthentification;

public class Proxy {

	private final String adresse;
	private final int port;
	boolean useNTLMAuth;
	NTLMAuthentification ntlmAuthentification;
	boolean useBasicAuth;
	BasicAuthentification basicAuthentification;

	public Proxy(String adresse, int port) {
		this.adresse = adresse;
		this.port = port;
	}

	public String getAdresse() {
		return adresse;
	}

	public int getPort() {
		return port;
	}

	public void setUseNTLMAuth(boolean use) {
		useNTLMAuth = use;
	}

	public void setNTLMAuthentification(NTLMAuthentification auth) {
		ntlmAuthentification = auth;
	}

	public void setUseBasicAuth(boolean use) {
		useBasicAuth = use;
	}

	public void setBasicAuthentification(BasicAuthentification auth) {
		basicAuthentification = auth;
	}
}
