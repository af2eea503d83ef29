/*
 * Stand-in, not the real product: the test workbench's web-service data model, the settings of an SSL configuration (its alias
 * left out) as one comparable list.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.security;

import java.util.Arrays;
import java.util.List;

public final class SSLConfigurationValues {

	private SSLConfigurationValues() {
	}

	public static List<Object> of(SSLConfiguration c) {
		return Arrays.asList(key(c.trustStore), key(c.keyStore), c.alwaysTrueTrustStore, c.useKeyStore);
	}

	private static String key(KeyConfiguration k) {
		return k == null ? null : k.getPath() + '|' + k.getPassword();
	}
}
