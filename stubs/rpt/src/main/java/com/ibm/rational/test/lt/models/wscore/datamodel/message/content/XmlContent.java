/*
 * Stand-in, not the real product: the test workbench's web-service data model, the XML content of a message (its envelope).
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.message.content;

import com.ibm.rational.test.lt.models.wscore.datamodel.xml.XmlElement;

public class XmlContent {

	private XmlElement xmlElement;

	public XmlElement getXmlElement() {
		return xmlElement;
	}

	public void setXmlElement(XmlElement xmlElement) {
		this.xmlElement = xmlElement;
	}
}
