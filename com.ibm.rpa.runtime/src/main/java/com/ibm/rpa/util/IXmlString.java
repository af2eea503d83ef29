package com.ibm.rpa.util;

public interface IXmlString {
	
	public static final char CHARACTER_SLASH = 92; // \
	public static final char CHARACTER_QUOTE = 34; // "
	public static final char CHARACTER_APOSTROPHE = 39; // '
	public static final char CHARACTER_AMPERSAND = 38; // &
	public static final char CHARACTER_LESS_THAN = 60; // <
	public static final char CHARACTER_GREATER_THAN = 62; // >

	public String escapeQuote(String string);

	public String escapeApostrophe(String string);

	public String escapeAmpersand(String string);
	
	public String escapeLessThan(String string);
	
	public String escapeGreaterThan(String string);

	public String escapeSlash(String string);

	public String escapeSpace(String string);

	/*
	 * Gets the content 'inside' a tag. Ex:  
	 * <TheValue>the value contents</TheValue>
	 * this would return 'the value contents'
	 * 
	 * If the string to parse does not start with a tag then
	 * this method will simply return the string that came in.
	 * 
	 * @param xmlParsableString
	 * @return String - the contents inside a tag
	 */
	public String getValue(String xmlParsableString);

}
