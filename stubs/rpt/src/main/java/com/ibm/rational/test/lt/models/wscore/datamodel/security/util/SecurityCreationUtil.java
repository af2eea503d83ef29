/*
 * Stand-in, not the real product: the test workbench's web-service data model, creation of key stores and SSL configurations.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.security.util;

import com.ibm.rational.test.lt.models.wscore.datamodel.adaptation.ResourceProxy;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.KeyConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.SSLConfiguration;

public class SecurityCreationUtil {

	public static KeyConfiguration createKeyStore(ResourceProxy keyStore, String password) {
		return new KeyConfiguration(keyStore, password);
	}

	public static SSLConfiguration createSSLConfiguration(String alias, KeyConfiguration trustStore, KeyConfiguration keyStore) {
		return new SSLConfiguration(alias, trustStore, keyStore);
	}
}
