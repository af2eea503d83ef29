/*
 * Base for every recorded node, giving subclasses small string builders for an XML-like text form.
 * Tag names come from the runtime simple class name, so each subclass prints as its own tag.
 */
package com.ibm.rational.test.lt.runtime.sap.recorder.packet;

import java.io.Serializable;

public class SapNode implements Serializable {
	
	private static final long serialVersionUID = -6670072687648661289L;

	// define newline
	protected static final String NL = Character.toString('\r') + Character.toString('\n');
	
	protected String startNode() {
		return "<" + getClass().getSimpleName();
	}
	
	protected String endLine() {
		return "/>";
	}
	
	protected String endBlock() {
		return ">";
	}
	
	protected String closeBlock() {
		return "</" + getClass().getSimpleName() + ">";
	}
	
	/**
	 * Null or empty strings yield nothing, so optional attributes disappear instead of printing as
	 * empty quotes.
	 */
	protected String field(String name, String value) {
		return (value == null || value.length() == 0)? "" : " " + name + "=\"" + value + "\"";
	}
	
	protected String field(String name, boolean value) {
		return " " + name + "=\"" + value + "\"";
	}
	
	protected String field(String name, long value) {
		return " " + name + "=\"" + value + "\"";
	}
	
	/**
	 * Each level adds three spaces, so indent(2) gives six.
	 */
	protected String indent(int indent) {
		String str = "";
		for (int i = 0; i < indent; i++) {
			str += "   ";
		}
		return str;
	}
}
