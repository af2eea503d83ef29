/*
 * Stand-in, not the real product: the test workbench's web-service data model, a test's protocol configurations by alias name.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class ProtocolConfigurationStoreManager {

	private final EList<ProtocolConfigurationAliasStore> aliasStores = new BasicEList<ProtocolConfigurationAliasStore>();

	public EList<ProtocolConfigurationAliasStore> getProtocolConfigurationAliasStore() {
		return aliasStores;
	}

	public void addProtocolConfiguration(String aliasName, ProtocolConfiguration configuration) {
		ProtocolConfigurationAliasStore store = new ProtocolConfigurationAliasStore();
		store.setAliasName(aliasName);
		store.setConfiguration(configuration);
		aliasStores.add(store);
	}

	/** @return the configuration of that alias name, or null */
	public ProtocolConfiguration getConfiguration(String aliasName) {
		for (ProtocolConfigurationAliasStore s : aliasStores)
			if (aliasName.equals(s.getAliasName()))
				return s.getConfiguration();
		return null;
	}
}
