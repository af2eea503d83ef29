/*
 * Stand-in, not the real product: the test workbench's web-service data model, the properties of a message (headers, status).
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.message.content;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;

public class PropertyContent {

	private final EList<SimpleProperty> simpleProperty = new BasicEList<SimpleProperty>();

	public EList<SimpleProperty> getSimpleProperty() {
		return simpleProperty;
	}
}
