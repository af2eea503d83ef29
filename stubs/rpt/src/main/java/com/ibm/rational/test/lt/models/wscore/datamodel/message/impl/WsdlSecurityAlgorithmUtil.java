/*
 * Stand-in, not the real product: the test workbench's web-service data model, the WS-Security algorithms a WSDL
 * port declares for its calls and returns. The stand-in's WSDL reader reads no security policy,
 * so a port declares none.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.message.impl;

import com.ibm.rational.test.lt.models.wscore.datamodel.configuration.WSDLStore;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.KeystoreManager;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.xmlsec.IChainedAlgorithm;
import com.ibm.rational.test.lt.models.wscore.datamodel.wsdl.WsdlPort;

public class WsdlSecurityAlgorithmUtil {

	/** @return the algorithm chain of the port's calls, or null when it declares none */
	public static IChainedAlgorithm getSecurityAlgorithmForCall(WsdlPort port, WSDLStore store) {
		return null;
	}

	/** @return the algorithm chain of the port's returns, or null when it declares none */
	public static IChainedAlgorithm getSecurityAlgorithmForReturn(WsdlPort port, WSDLStore store) {
		return null;
	}

	public static String processAlgorithm(IChainedAlgorithm algorithm, String message, KeystoreManager keyStores, int mode) throws Exception {
		return algorithm.process(message, keyStores, mode);
	}
}
