/*
 * Stand-in, not the real product: the test workbench's web-service data model, whether two SSL configurations hold the same
 * settings.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.security.util;

import com.ibm.rational.test.lt.models.wscore.datamodel.security.SSLConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.SSLConfigurationValues;

public class SecuritySameUtil {

	public static boolean equals(SSLConfiguration a, SSLConfiguration b) {
		return SSLConfigurationValues.of(a).equals(SSLConfigurationValues.of(b));
	}
}
