/*
 * Liberty 8.5 verifier that adds nothing to the Liberty configuration checks.
 */
package com.ibm.rpa.asi.liberty85.registry.verifiers;

import com.ibm.rpa.asi.liberty.registry.verifiers.LibertyConfigurationVerifier;

public class Liberty85ConfigurationVerifier extends LibertyConfigurationVerifier {

}
