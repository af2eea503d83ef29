/*
 * Wraps an input stream and, once insertReset is called, serves a single reset marker byte before
 * passing reads through again.
 */
package com.ibm.rational.test.lt.recorder.core.internal.contextstream;

import java.io.IOException;
import java.io.InputStream;

class SelectorInputStream extends InputStream {

	private InputStream stream;
	
	/**
	 * Set by insertReset and cleared by whichever read or skip consumes the injected byte.
	 */
	protected boolean resetMode = false;

	public SelectorInputStream(InputStream currentStream) {
		this.stream = currentStream;
	}

	public void insertReset() {
		this.resetMode = true;
	}
	
	@Override
	public int read() throws IOException {
		if (resetMode) {
			resetMode = false;
			return 0x79;   // 0x79 is reset content ('y') ;
		} else {
			return stream.read();
		}
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		// A zero-length read leaves the marker pending, since no byte can be delivered.
		if (resetMode && len > 0) {
			resetMode = false;
			b[off] = 0x79;   // 0x79 is reset content ('y') ;
			return 1;		
		} else {
			return stream.read(b, off, len);
		}
	}

	@Override
	public int read(byte[] b) throws IOException {
		if (resetMode && b.length > 0) {
			resetMode = false;
			b[0] = 0x79;   // 0x79 is reset content ('y') ;
			return 1;
		} else {
			return stream.read(b);
		}
	}
	

	@Override
	public long skip(long n) throws IOException {
		// The injected byte counts as skipped: skip(5) skips 4 underlying bytes and reports up to
		// 5.
		if (resetMode && n > 0) {
			resetMode = false;
			return stream.skip(n-1) + 1;
		} else {
			return stream.skip(n);
		}
	}
	
	
}
