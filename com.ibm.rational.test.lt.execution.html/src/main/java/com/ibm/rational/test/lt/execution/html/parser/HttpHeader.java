package com.ibm.rational.test.lt.execution.html.parser;

/**
 * A header line "Head: value" of a parsed HTTP message. Its index is the start of the line; its
 * value is held as the element "value", whose index is the start of the value in the message.
 */
public class HttpHeader extends HttpElement {

	protected String head = null;

	public HttpHeader(String id, int index, String head, String value, int valueIndex) {
		super(id, index, head + ": " + value); //$NON-NLS-1$
		this.head = head;
		addElement("value", new HttpElement("value", valueIndex, value)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getHead() {
		return head;
	}
}
