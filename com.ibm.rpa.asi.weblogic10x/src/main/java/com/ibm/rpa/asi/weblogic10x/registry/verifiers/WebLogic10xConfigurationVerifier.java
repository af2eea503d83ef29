/*
 * Empty subclass that takes all its checks unchanged from WebLogicConfigurationVerifier.
 */
package com.ibm.rpa.asi.weblogic10x.registry.verifiers;

import com.ibm.rpa.asi.weblogic.registry.verifiers.WebLogicConfigurationVerifier;

public class WebLogic10xConfigurationVerifier extends WebLogicConfigurationVerifier
{
}
