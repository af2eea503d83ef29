/*
 * Stand-in, not the real product: the test workbench's web-service data model, a test's SSL configurations.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.security;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class SSLConfigurationManager {

	private final EList<SSLConfiguration> configurations = new BasicEList<SSLConfiguration>();

	public EList<SSLConfiguration> getSSLConfiguration() {
		return configurations;
	}

	/** @return the configuration of that alias, or null */
	public SSLConfiguration getSSLConfiguration(String alias) {
		for (SSLConfiguration c : configurations)
			if (alias.equals(c.getAlias()))
				return c;
		return null;
	}
}
