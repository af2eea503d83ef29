/*
 * Stand-in, not the real product: the test workbench's web-service data model, a SOAP binding of a WSDL and its operations.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.wsdl;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class WsdlBinding {

	private final boolean soap12;
	private final EList<WsdlOperation> operations = new BasicEList<WsdlOperation>();

	public WsdlBinding(boolean soap12) {
		this.soap12 = soap12;
	}

	public boolean isSoap12() {
		return soap12;
	}

	public EList<WsdlOperation> getWsdlOperation() {
		return operations;
	}
}
