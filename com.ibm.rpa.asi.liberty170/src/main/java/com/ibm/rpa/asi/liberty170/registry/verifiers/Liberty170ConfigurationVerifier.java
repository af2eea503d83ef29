/*
 * Liberty 17.0 verifier that adds nothing to the 16.0 verifier it extends.
 */
package com.ibm.rpa.asi.liberty170.registry.verifiers;

import com.ibm.rpa.asi.liberty160.registry.verifiers.Liberty160ConfigurationVerifier;

public class Liberty170ConfigurationVerifier extends Liberty160ConfigurationVerifier {

	public Liberty170ConfigurationVerifier() {
		super();
	}

}
