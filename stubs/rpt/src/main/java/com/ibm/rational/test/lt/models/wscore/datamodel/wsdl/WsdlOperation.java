/*
 * Stand-in, not the real product: the test workbench's web-service data model, an operation of a binding: its name, properties
 * (WSDLOPERATIONPROPERTY_SOAP_ACTION_URI) and the ports that offer it.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.wsdl;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;

public class WsdlOperation {

	private final String name;
	private final WsdlBinding binding;
	private final EList<SimpleProperty> properties = new BasicEList<SimpleProperty>();
	private final EList<WsdlPort> ports = new BasicEList<WsdlPort>();

	public WsdlOperation(String name, WsdlBinding binding) {
		this.name = name;
		this.binding = binding;
	}

	public String getName() {
		return name;
	}

	public WsdlBinding getWsdlBinding() {
		return binding;
	}

	public EList<SimpleProperty> getSimpleProperty() {
		return properties;
	}

	public EList<WsdlPort> getWsdlPort() {
		return ports;
	}
}
