/*
 * Stand-in, not the real product: the test workbench's web-service data model, a WSDL document read from the workspace: its
 * resource and bindings.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.wsdl;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

import com.ibm.rational.test.lt.models.wscore.datamodel.adaptation.ResourceProxy;

public class Wsdl {

	private final ResourceProxy resourceProxy;
	private final EList<WsdlBinding> bindings = new BasicEList<WsdlBinding>();

	public Wsdl(ResourceProxy resourceProxy) {
		this.resourceProxy = resourceProxy;
	}

	public ResourceProxy getResourceProxy() {
		return resourceProxy;
	}

	public EList<WsdlBinding> getWsdlBinding() {
		return bindings;
	}
}
