/*
 * Stand-in, not the real product: the test workbench's web-service data model, an SSL configuration under its alias: trust
 * store and client key store.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.security;

public class SSLConfiguration {

	private String alias;
	final KeyConfiguration trustStore;
	final KeyConfiguration keyStore;
	Boolean alwaysTrueTrustStore;
	Boolean useKeyStore;

	public SSLConfiguration(String alias, KeyConfiguration trustStore, KeyConfiguration keyStore) {
		this.alias = alias;
		this.trustStore = trustStore;
		this.keyStore = keyStore;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	/** Whether every server certificate is trusted. */
	public void setAlwaysTrueTrustStore(Boolean value) {
		alwaysTrueTrustStore = value;
	}

	public void setUseKeyStore(Boolean value) {
		useKeyStore = value;
	}
}
