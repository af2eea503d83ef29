/*
 * Verifier subclass that adds no behavior; its constructor only delegates to the parent verifier.
 */
package com.ibm.rpa.asi.was61.registry.verifiers;

import com.ibm.rpa.asi.was.registry.verifiers.WASConfigurationVerifier;

public class WAS61ConfigurationVerifier extends WASConfigurationVerifier {

	/**
	 * ctor
	 */
	public WAS61ConfigurationVerifier() {
		super();
	}
}
