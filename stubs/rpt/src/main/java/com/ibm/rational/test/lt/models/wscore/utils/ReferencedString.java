/*
 * Stand-in, not the real product: the test workbench's web-service data model, a string that data correlation can refer to.
 */
package com.ibm.rational.test.lt.models.wscore.utils;

import com.ibm.rational.test.lt.models.wscore.datamodel.adaptation.IElementReferencable;

public class ReferencedString implements IElementReferencable {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
