/*
 * Stand-in, not the real product: the test workbench's web-service data model, a protocol configuration under its alias name.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol;

public class ProtocolConfigurationAliasStore {

	private String aliasName;
	private ProtocolConfiguration configuration;

	public String getAliasName() {
		return aliasName;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	public ProtocolConfiguration getConfiguration() {
		return configuration;
	}

	public void setConfiguration(ProtocolConfiguration configuration) {
		this.configuration = configuration;
	}
}
