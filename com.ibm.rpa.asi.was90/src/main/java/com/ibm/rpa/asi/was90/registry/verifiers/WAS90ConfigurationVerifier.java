package com.ibm.rpa.asi.was90.registry.verifiers;

import com.ibm.rpa.asi.was.registry.verifiers.WASConfigurationVerifier;

/**
 * Class responsible for verifying the input provided by the user
 *
 */
public class WAS90ConfigurationVerifier extends WASConfigurationVerifier {

	/**
	 * Adds no checks of its own beyond those of WASConfigurationVerifier.
	 */
	public WAS90ConfigurationVerifier() {
		super();
	}

}
