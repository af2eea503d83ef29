package com.ibm.rational.test.lt.execution.html.parser;

/**
 * A header of a parsed HTTP request.
 */
public class HttpRequestHeader extends HttpHeader {

	public HttpRequestHeader(String id, int index, String head, String value, int valueIndex) {
		super(id, index, head, value, valueIndex);
	}
}
