/*
 * Stand-in, not the real product: the data that a generated test's request posts, made of
 * chunks.
 */
package com.ibm.rational.test.lt.execution.http.impl;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HTTPPostData {

	private final List chunks = new ArrayList();

	public void addChunk(HTTPPostDataChunk chunk) {
		chunks.add(chunk);
	}

	/** @return the chunks one after the other */
	public byte[] getBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Iterator iter = chunks.iterator(); iter.hasNext();) {
			byte[] bytes = ((HTTPPostDataChunk) iter.next()).getBytes();
			out.write(bytes, 0, bytes.length);
		}
		return out.toByteArray();
	}
}
