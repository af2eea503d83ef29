/*
 * Wraps an output stream and, after absorbReset, discards exactly the next byte written, whichever
 * write overload carries it.
 */
package com.ibm.rational.test.lt.recorder.core.internal.contextstream;

import java.io.IOException;
import java.io.OutputStream;

class SelectorOutputStream extends OutputStream {
	
	private OutputStream stream;
	
	protected boolean resetMode = false;

	public SelectorOutputStream(OutputStream currentStream) {
		this.stream = currentStream;
	}

	public void absorbReset() {
		this.resetMode = true;
	}
	
	@Override
	public void flush() throws IOException {
		stream.flush();
	}

	@Override
	public void close() throws IOException {
		stream.close();
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		// Zero-length writes keep the drop pending.
		if (resetMode && len > 0) {
			resetMode = false;
			// Drops the first byte of this chunk: write(b, 4, 10) forwards b[5] through b[13],
			// nine bytes in all.
			stream.write(b, off+1, len-1);
		} else {
			stream.write(b, off, len);
		}
	}

	@Override
	public void write(byte[] b) throws IOException {
		int len = b.length;
		if (resetMode && len > 0) {
			resetMode = false;
			stream.write(b, 1, len-1);
		} else {
			stream.write(b);
		}
	}

	@Override
	public void write(int b) throws IOException {
		// A single-byte write is the dropped byte itself, so nothing is forwarded.
		if (resetMode) {
			// absorb reset.
			resetMode = false;
		} else {
			stream.write(b);
		}
	}
	
	

}
