package com.ibm.rational.test.lt.execution.html.parser;

/**
 * A header of a parsed HTTP response.
 */
public class HttpResponseHeader extends HttpHeader {

	public HttpResponseHeader(String id, int index, String head, String value, int valueIndex) {
		super(id, index, head, value, valueIndex);
	}
}
