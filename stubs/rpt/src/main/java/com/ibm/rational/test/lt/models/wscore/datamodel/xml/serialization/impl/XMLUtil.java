/*
 * Stand-in, not the real product: the test workbench's web-service data model, parsing of recorded XML (through the JDK's
 * namespace-aware DOM parser, external entities off).
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.xml.serialization.impl;

import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class XMLUtil {

	/** @throws Exception when the stream holds no well-formed XML document */
	public static Document cleanStreamToDocument(InputStream stream) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
		DocumentBuilder b = f.newDocumentBuilder();
		b.setErrorHandler(null);
		return b.parse(stream);
	}
}
