/*
 * Stand-in, not the real product: the test workbench's web-service data model, a text node of an XML tree.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.xml;

public class TextNodeElement extends TreeElement {

	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
