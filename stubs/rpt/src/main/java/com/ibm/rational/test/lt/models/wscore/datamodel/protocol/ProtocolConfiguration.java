/*
 * Stand-in, not the real product: the test workbench's web-service data model, the settings of a transport protocol (HTTP, JMS,
 * MQ), kept in a test's configuration under an alias name.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol;

public class ProtocolConfiguration {

	private final String protocolName;

	public ProtocolConfiguration(String protocolName) {
		this.protocolName = protocolName;
	}

	public String getProtocolName() {
		return protocolName;
	}
}
