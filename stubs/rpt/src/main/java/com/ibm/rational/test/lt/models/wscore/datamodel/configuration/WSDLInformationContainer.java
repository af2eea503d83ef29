/*
 * Stand-in, not the real product: the test workbench's web-service data model, a WSDL read into the store, with the key stores
 * its security uses.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.configuration;

import com.ibm.rational.test.lt.models.wscore.datamodel.security.KeystoreManager;
import com.ibm.rational.test.lt.models.wscore.datamodel.wsdl.Wsdl;

public class WSDLInformationContainer {

	private final Wsdl wsdl;
	private final KeystoreManager keyStore = new KeystoreManager();

	public WSDLInformationContainer(Wsdl wsdl) {
		this.wsdl = wsdl;
	}

	public Wsdl getWsdl() {
		return wsdl;
	}

	public KeystoreManager getKeyStore() {
		return keyStore;
	}
}
