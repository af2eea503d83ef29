/*
 * Stand-in, not the real product: the test workbench's web-service data model, creation of its utility objects.
 */
package com.ibm.rational.test.lt.models.wscore.utils.util;

import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;

public class UtilsCreationUtil {

	public static SimpleProperty createSimpleProperty(String name, String value) {
		SimpleProperty p = new SimpleProperty();
		p.setName(name);
		p.setValue(value);
		return p;
	}
}
