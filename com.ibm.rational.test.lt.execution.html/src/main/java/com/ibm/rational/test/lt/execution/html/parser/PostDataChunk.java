package com.ibm.rational.test.lt.execution.html.parser;

/**
 * A chunk of the post data of a parsed HTTP request; its index is where it starts in the request
 * text.
 */
public class PostDataChunk extends HttpElement {

	public PostDataChunk(String id, int index, String value) {
		super(id, index, value);
	}
}
