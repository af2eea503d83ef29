/*
 * Stand-in, not the real product: the test workbench's web-service data model, turns a DOM element into an XML tree.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.xml.serialization.impl;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import com.ibm.rational.test.lt.models.wscore.datamodel.xml.TextNodeElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.XmlElement;
import com.ibm.rational.test.lt.models.wscore.utils.util.UtilsCreationUtil;

public class SerializationUtil {

	/** Elements keep their local name and namespace; text and CDATA become text nodes. */
	public static XmlElement createXmlElement(Element element) {
		XmlElement x = new XmlElement();
		x.setName(element.getLocalName() != null ? element.getLocalName() : element.getNodeName());
		x.setNamespace(element.getNamespaceURI());
		NamedNodeMap attrs = element.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr a = (Attr) attrs.item(i);
			x.getAttributes().add(UtilsCreationUtil.createSimpleProperty(a.getName(), a.getValue()));
		}
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				x.getChilds().add(createXmlElement((Element) n));
			} else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
				TextNodeElement t = new TextNodeElement();
				t.setText(n.getNodeValue());
				x.getChilds().add(t);
			}
		}
		return x;
	}
}
