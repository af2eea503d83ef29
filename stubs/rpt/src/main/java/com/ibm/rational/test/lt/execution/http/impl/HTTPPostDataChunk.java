/*
 * Stand-in, not the real product: a chunk of the data that a generated test's request posts.
 */
package com.ibm.rational.test.lt.execution.http.impl;

public class HTTPPostDataChunk {

	private final byte[] bytes;

	public HTTPPostDataChunk(byte[] bytes) {
		this.bytes = bytes;
	}

	public byte[] getBytes() {
		return bytes;
	}
}
