package com.ibm.rational.test.lt.execution.html.parser;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * A part of a parsed HTTP message: its id, where it starts in the message text and its text. A
 * part may hold named parts of its own (a message its headers and post data chunks, a header its
 * value).
 */
public class HttpElement {

	protected String id = null;

	/** offset of the element in the text of the message it belongs to */
	protected int index = 0;

	protected String value = null;

	protected HashMap<String, HttpElement> elements = new LinkedHashMap<String, HttpElement>();

	public HttpElement(String id, int index, String value) {
		this.id = id;
		this.index = index;
		this.value = value;
	}

	public String getId() {
		return id;
	}

	public int getIndex() {
		return index;
	}

	public String getValue() {
		return value;
	}

	/**
	 * The parts of this element by key; a key already held keeps its first part, so a repeated
	 * header is found by its first occurrence.
	 */
	public HashMap<String, HttpElement> getElements() {
		return elements;
	}

	protected void addElement(String key, HttpElement element) {
		if (!elements.containsKey(key)) {
			elements.put(key, element);
		}
	}

	public String toString() {
		return value;
	}
}
