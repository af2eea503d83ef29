/*
 * Stand-in, not the real product: the test workbench's web-service data model, a name and value pair (a header, a cookie, an
 * attribute or a setting).
 */
package com.ibm.rational.test.lt.models.wscore.utils;

import com.ibm.rational.test.lt.models.wscore.datamodel.adaptation.IElementReferencable;

public class SimpleProperty implements IElementReferencable {

	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
