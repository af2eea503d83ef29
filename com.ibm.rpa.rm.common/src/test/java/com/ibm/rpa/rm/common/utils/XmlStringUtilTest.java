package com.ibm.rpa.rm.common.utils;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class XmlStringUtilTest {

	/**
	 * A descriptor map stores names escaped by escapeXML (the monitors' UI) or raw; escapeAmpersand
	 * must make both parse back to the name, as RMStatDataSpec does before parsing.
	 */
	@Test
	public void escapedAndRawNamesParseBack() throws Exception {
		String name = "Bytes <in> & \"out\" 'total'"; //$NON-NLS-1$
		String escaped = "<elements><element name=\"" + XmlStringUtil.escapeXML(name) + "\"/></elements>"; //$NON-NLS-1$ //$NON-NLS-2$
		String raw = "<elements><element name=\"R&D &#38; QA\"/></elements>"; //$NON-NLS-1$
		assertEquals(name, parseName(new XmlStringUtil().escapeAmpersand(escaped)));
		assertEquals("R&D & QA", parseName(new XmlStringUtil().escapeAmpersand(raw))); //$NON-NLS-1$
	}

	private static String parseName(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)))
				.getDocumentElement().getFirstChild().getAttributes().getNamedItem("name").getNodeValue(); //$NON-NLS-1$
	}
}
