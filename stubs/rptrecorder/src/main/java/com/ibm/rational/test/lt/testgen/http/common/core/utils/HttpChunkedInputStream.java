/*
 * Stand-in, not the real product: reads the data of an HTTP body sent with chunked transfer
 * encoding (chunk sizes in hex, extensions and trailers skipped).
 */
package com.ibm.rational.test.lt.testgen.http.common.core.utils;

import java.io.IOException;
import java.io.InputStream;

public class HttpChunkedInputStream extends InputStream {

	private final InputStream in;
	private long left;
	private boolean done;

	public HttpChunkedInputStream(InputStream in) {
		this.in = in;
	}

	@Override
	public int read() throws IOException {
		byte[] b = new byte[1];
		return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		if (done)
			return -1;
		if (left == 0) {
			String size = line();
			int semi = size.indexOf(';');
			left = Long.parseLong((semi < 0 ? size : size.substring(0, semi)).trim(), 16);
			if (left == 0) {
				while (!line().isEmpty()) {
					// trailer headers
				}
				done = true;
				return -1;
			}
		}
		int n = in.read(b, off, (int) Math.min(len, left));
		if (n < 0)
			throw new IOException("Chunked body ends inside a chunk"); //$NON-NLS-1$
		left -= n;
		if (left == 0)
			line();
		return n;
	}

	private String line() throws IOException {
		StringBuilder sb = new StringBuilder();
		int c;
		while ((c = in.read()) >= 0 && c != '\n')
			if (c != '\r')
				sb.append((char) c);
		if (c < 0 && sb.length() == 0)
			throw new IOException("Chunked body ends early"); //$NON-NLS-1$
		return sb.toString();
	}

	@Override
	public void close() throws IOException {
		in.close();
	}
}
