/*
 * Stand-in, not the real product: the test workbench's web-service data model, the configuration part of a test's web-service
 * configuration: protocol configurations, SSL configurations and the algorithms' key stores.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.configuration;

import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.ProtocolConfigurationStoreManager;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.KeystoreManager;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.SSLConfigurationManager;

public class Configuration {

	private final ProtocolConfigurationStoreManager protocolConfigurations = new ProtocolConfigurationStoreManager();
	private final SSLConfigurationManager sslStore = new SSLConfigurationManager();
	private final KeystoreManager algoStore = new KeystoreManager();

	public ProtocolConfigurationStoreManager getProtocolConfigurations() {
		return protocolConfigurations;
	}

	public SSLConfigurationManager getSslStore() {
		return sslStore;
	}

	public KeystoreManager getAlgoStore() {
		return algoStore;
	}
}
