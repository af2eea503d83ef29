/*
 * Reuses WASConfigurationVerifier unchanged and declares no fields or methods of its own.
 */
package com.ibm.rpa.asi.was85.registry.verifiers;

import com.ibm.rpa.asi.was.registry.verifiers.WASConfigurationVerifier;

public class WAS85ConfigurationVerifier extends WASConfigurationVerifier
{

}
