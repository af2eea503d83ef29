/*
 * Stand-in, not the real product: the test workbench's web-service data model, an XML element: its local name, namespace,
 * attributes and children.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.xml;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;

public class XmlElement extends TreeElement {

	private String name;
	private String namespace;
	private final EList<SimpleProperty> attributes = new BasicEList<SimpleProperty>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public EList<SimpleProperty> getAttributes() {
		return attributes;
	}
}
