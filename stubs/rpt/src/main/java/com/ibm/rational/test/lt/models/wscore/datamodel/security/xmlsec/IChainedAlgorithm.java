/*
 * Stand-in, not the real product: the test workbench's web-service data model, a chain of WS-Security algorithms (signature,
 * encryption...) applied to a message's XML.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.security.xmlsec;

import com.ibm.rational.test.lt.models.wscore.datamodel.security.KeystoreManager;

public interface IChainedAlgorithm {

	/** @return the message processed by each algorithm of the chain in turn */
	String process(String message, KeystoreManager keyStores, int mode) throws Exception;
}
