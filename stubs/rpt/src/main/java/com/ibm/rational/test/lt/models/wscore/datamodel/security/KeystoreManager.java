/*
 * Stand-in, not the real product: the test workbench's web-service data model, the key stores of a test or of a WSDL.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.security;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class KeystoreManager {

	private final EList<KeyStoreConfiguration> keyStores = new BasicEList<KeyStoreConfiguration>();

	public EList<KeyStoreConfiguration> getKeyStoreConfiguration() {
		return keyStores;
	}
}
