package com.ibm.rpa.util;

import java.util.regex.Pattern;

public class XmlString implements IXmlString {

	private String escape(char escapeCharacter, String replaceCharacter, String str) {
		String s_escapeCharacter = new Character(escapeCharacter).toString();
		
		// the character is matched literally, not as a regular expression
		String escapedString = str.replaceAll(Pattern.quote(s_escapeCharacter), replaceCharacter);
		
		return escapedString;
	}
	
	public String escapeQuote(String xml) {
		return escape(CHARACTER_QUOTE, "\\&quot;", xml);
	}

	public String escapeApostrophe(String xml) {
		return escape(CHARACTER_APOSTROPHE, "&apos;", xml);
	}

	public String escapeAmpersand(String xml) {
		return escape(CHARACTER_AMPERSAND, "&amp;", xml);
	}

	public String escapeLessThan(String xml) {
		return escape(CHARACTER_LESS_THAN, "&lt;", xml);
	}
	
	public String escapeGreaterThan(String xml) {
		return escape(CHARACTER_GREATER_THAN, "&gt;", xml);
	}

	public String escapeSlash(String xml) {
		// each backslash in the replacement must itself be escaped
		return escape(CHARACTER_SLASH, "\\\\\\\\", xml);
	}	
	
	public String escapeSpace(String xml) {
		//TODO need to implement space logic with starting and ending spaces & such. Look at specs for this.
		return xml;
	}
	
	public String getValue(String xml) {
		if(xml.trim().length() > 0 && xml.trim().charAt(0) == CHARACTER_LESS_THAN) {
			return xml.substring(xml.indexOf(CHARACTER_GREATER_THAN) + 1, xml.lastIndexOf(CHARACTER_LESS_THAN));
		}
		return xml;
	}
}
