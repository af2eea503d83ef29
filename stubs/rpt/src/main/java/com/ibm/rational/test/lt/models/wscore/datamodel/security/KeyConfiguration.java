/*
 * Stand-in, not the real product: the test workbench's web-service data model, a key store: the workspace resource and its
 * password.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.security;

import com.ibm.rational.test.lt.models.wscore.datamodel.adaptation.ResourceProxy;

public class KeyConfiguration {

	private final ResourceProxy keyStore;
	private final String password;

	public KeyConfiguration(ResourceProxy keyStore, String password) {
		this.keyStore = keyStore;
		this.password = password;
	}

	public String getPath() {
		return keyStore.getPortablePath();
	}

	public String getPassword() {
		return password;
	}
}
