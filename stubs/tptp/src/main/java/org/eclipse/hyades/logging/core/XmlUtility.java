/*
 * Stand-in for TPTP's logging XML utilities.
 */
package org.eclipse.hyades.logging.core;

public class XmlUtility {

	/** @return the text with the XML markup characters and quotes escaped, for an attribute value */
	public static String normalize(String text) {
		if (text == null)
			return null;
		StringBuffer buffer = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<':
				buffer.append("&lt;"); //$NON-NLS-1$
				break;
			case '>':
				buffer.append("&gt;"); //$NON-NLS-1$
				break;
			case '&':
				buffer.append("&amp;"); //$NON-NLS-1$
				break;
			case '"':
				buffer.append("&quot;"); //$NON-NLS-1$
				break;
			case '\'':
				buffer.append("&apos;"); //$NON-NLS-1$
				break;
			default:
				buffer.append(c);
			}
		}
		return buffer.toString();
	}
}
