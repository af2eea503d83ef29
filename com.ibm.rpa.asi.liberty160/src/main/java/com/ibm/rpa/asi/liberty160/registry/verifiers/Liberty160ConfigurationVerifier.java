/*
 * Liberty 16.0 verifier that adds nothing of its own; all checking comes from the Liberty base.
 */
package com.ibm.rpa.asi.liberty160.registry.verifiers;

import com.ibm.rpa.asi.liberty.registry.verifiers.LibertyConfigurationVerifier;

public class Liberty160ConfigurationVerifier extends LibertyConfigurationVerifier {

	public Liberty160ConfigurationVerifier() {
		super();
	}

}
