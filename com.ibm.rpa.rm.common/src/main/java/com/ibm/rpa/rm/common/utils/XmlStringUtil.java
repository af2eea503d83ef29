package com.ibm.rpa.rm.common.utils;

/**
 * Escapes text for XML documents and for tool tips.
 */
public class XmlStringUtil {

	/**
	 * Replaces {@code & < > " '} with their entities, so that the text can be used as element
	 * content or as an attribute value. For example, {@code a<b & c} gives {@code a&lt;b &amp; c}.
	 */
	public static String escapeXML(String text) {
		return com.ibm.rpa.internal.core.util.XmlStringUtil.escapeXML(text);
	}

	/**
	 * Doubles each ampersand, so that a tool tip shows it instead of taking it as a mnemonic
	 * marker. For example, "Save & Close" gives "Save && Close".
	 */
	public static String escapeToolTip(String text) {
		if (text == null) {
			return null;
		}
		return text.replace("&", "&&"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Escapes the ampersands that do not already start an entity or character reference, so
	 * that a document built from unescaped names parses. For example, {@code a & b &amp; c} gives
	 * {@code a &amp; b &amp; c}.
	 */
	public String escapeAmpersand(String xml) {
		if (xml == null) {
			return null;
		}
		return xml.replaceAll("&(?!(?:[A-Za-z_][A-Za-z0-9._-]*|#[0-9]+|#x[0-9A-Fa-f]+);)", "&amp;"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
