package com.ibm.rpa.internal.core.util;

/**
 * Escapes text for XML.
 */
public class XmlStringUtil {

	/**
	 * Replaces the five characters XML reserves by their entities: &amp; &lt; &gt; &quot; &apos;.
	 * @return the escaped text; null for null
	 */
	public static String escapeXML(String text) {
		if (text == null) {
			return null;
		}
		StringBuffer buf = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&':
					buf.append("&amp;"); //$NON-NLS-1$
					break;
				case '<':
					buf.append("&lt;"); //$NON-NLS-1$
					break;
				case '>':
					buf.append("&gt;"); //$NON-NLS-1$
					break;
				case '"':
					buf.append("&quot;"); //$NON-NLS-1$
					break;
				case '\'':
					buf.append("&apos;"); //$NON-NLS-1$
					break;
				default:
					buf.append(c);
			}
		}
		return buf.toString();
	}
}
