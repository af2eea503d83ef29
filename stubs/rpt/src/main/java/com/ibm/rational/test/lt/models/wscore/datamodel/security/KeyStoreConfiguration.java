/*
 * Stand-in, not the real product: the test workbench's web-service data model, a key store that a test's security algorithms
 * use, under its name.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.security;

public class KeyStoreConfiguration {

	private String name;
	private KeyConfiguration keyConfiguration;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public KeyConfiguration getKeyConfiguration() {
		return keyConfiguration;
	}

	public void setKeyConfiguration(KeyConfiguration keyConfiguration) {
		this.keyConfiguration = keyConfiguration;
	}
}
