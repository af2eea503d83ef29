/*
 * Version-8 configuration verifier that adds nothing; all checks come from
 * WASConfigurationVerifier.
 */
package com.ibm.rpa.asi.was80.registry.verifiers;

import com.ibm.rpa.asi.was.registry.verifiers.WASConfigurationVerifier;

public class WAS80ConfigurationVerifier extends WASConfigurationVerifier {

	public WAS80ConfigurationVerifier() {
		super();
	}
}
