package com.ibm.rpa.asi.was70.registry.verifiers;

import com.ibm.rpa.asi.was.registry.verifiers.WASConfigurationVerifier;

/**
 * Declares no members, so every check comes from WASConfigurationVerifier.
 */
public class WAS70ConfigurationVerifier extends WASConfigurationVerifier
{
	//currently the same functionality as WAS
}
