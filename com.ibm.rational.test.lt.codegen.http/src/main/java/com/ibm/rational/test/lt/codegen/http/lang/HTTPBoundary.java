package com.ibm.rational.test.lt.codegen.http.lang;

/**
 * One part of multipart request data: where it starts in the data and how long it is.
 */
public class HTTPBoundary {

	private final int offset;
	private final int length;

	public HTTPBoundary(int offset, int length) {
		this.offset = offset;
		this.length = length;
	}
}
