/*
 * Stand-in, not the real product: the test workbench's web-service data model, look-up in property lists.
 */
package com.ibm.rational.test.lt.models.wscore.utils.util;

import java.util.List;

import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;

public class UtilsSimpleProperty {

	/** @return the value of the first property of that name, or null */
	public static String getSimpleProperty(List<SimpleProperty> properties, String name) {
		for (SimpleProperty p : properties)
			if (name.equals(p.getName()))
				return p.getValue();
		return null;
	}
}
