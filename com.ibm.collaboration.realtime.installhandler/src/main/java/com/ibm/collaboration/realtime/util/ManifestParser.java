/*
 * SAX handler that scans the install manifest and records whether a domain-object element names
 * the installation manager manifest with DO_INCORRECT. ManifestMgr creates one, calls parse once,
 * then reads needsFixup. The flag is set in startElement while parse runs, so reading it before
 * parsing gives false.
 */
package com.ibm.collaboration.realtime.util;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Handles parsing of the install manifest (install.xml) to determine whether a fixup is 
 * necessary.
 * 
 */
class ManifestParser extends DefaultHandler {
	private static Logger logger;
 
	/**
	 * Overwritten by every domain-object with a non-empty name, so the last such element decides:
	 * names A then DO_INCORRECT end true, DO_INCORRECT then A end false.
	 */
	private boolean needsFixup;
	
	static Class manifestParserClass;
	static {
		Class cls = manifestParserClass;
		if (cls == null) {
			try {
				cls = Class.forName("com.ibm.collaboration.realtime.util.ManifestParser");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			manifestParserClass = cls;
		}
		// Logs under the package name, so configuration of that package's logger applies here.
		logger = Logger.getLogger(cls.getPackage().getName());
	}
	
	boolean needsFixup() {
		return needsFixup;
	}

	/**
	 * Any setup or parse failure is logged at INFO and swallowed, leaving needsFixup at the value
	 * reached so far, which is false if no named domain-object was seen.
	 */
	void parse(InputSource inputSrc) {
		try {
			logger.isLoggable(Level.INFO);
			
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();

			parser.parse(inputSrc, this);

		} catch (Exception e) {
			logger.log(Level.INFO, "Exception parsing feature.xml", e);
		}
	}

	/**
	 * Looks for the domain-object elements and records whether the named one
	 * uses the incorrect installation manager manifest name
	 * com.ibm.collaboration.realtime.installmanifest.
	 */
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {

		// Compares the qualified name, so with namespace awareness a prefixed tag such as
		// x:domain-object does not match.
		if (qName.equals("domain-object")) {
			String val = atts.getValue("name");
			if (val != null && val.length() > 0) {
				needsFixup = com.ibm.collaboration.realtime.util.ManifestMgr.DO_INCORRECT.equals(val);
			}
		}
	}
	
	/**
	 * End tags and text carry nothing this check needs, so these callbacks do nothing.
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException {
	}

	public void characters(char[] ch, int start, int len) throws SAXException {

	}
}
