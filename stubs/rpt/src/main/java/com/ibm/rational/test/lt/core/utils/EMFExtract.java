/*
 * Stand-in, not the real product: reads the attributes of the model object that an EMF (XMI)
 * file keeps, without loading the model.
 */
package com.ibm.rational.test.lt.core.utils;

import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class EMFExtract {

	private EMFExtract() {
	}

	/**
	 * Puts into the map the attributes of the file's first element of the given name (null: the
	 * first model object, the root or the first child of an xmi:XMI root), all of them when
	 * attributeNames is null. A file that cannot be read leaves the map as it is.
	 */
	public static void getValues(IFile file, String elementName, String[] attributeNames, Map values) {
		try (InputStream in = file.getContents()) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element elem = factory.newDocumentBuilder().parse(in).getDocumentElement();
			if (elementName != null) {
				Node found = elem.getElementsByTagName(elementName).item(0);
				elem = found instanceof Element ? (Element) found : elem;
			} else if ("XMI".equals(elem.getLocalName())) { //$NON-NLS-1$
				for (Node child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
					if (child instanceof Element) {
						elem = (Element) child;
						break;
					}
				}
			}
			NamedNodeMap attrs = elem.getAttributes();
			for (int idx = 0; idx < attrs.getLength(); idx++) {
				String name = attrs.item(idx).getLocalName() != null ? attrs.item(idx).getLocalName() : attrs.item(idx).getNodeName();
				if (attributeNames == null || java.util.Arrays.asList(attributeNames).contains(name))
					values.put(name, attrs.item(idx).getNodeValue());
			}
		} catch (Exception e) {
			// unreadable: nothing found
		}
	}
}
