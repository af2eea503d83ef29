/*
 * Object output stream that keeps its SelectorOutputStream sink, so subclasses can drop the reset
 * marker that reset() writes.
 */
package com.ibm.rational.test.lt.recorder.core.internal.contextstream;

import java.io.IOException;
import java.io.ObjectOutputStream;

class ObjectOutputStreamWithSelector extends ObjectOutputStream {

	protected final SelectorOutputStream selector;

	public ObjectOutputStreamWithSelector(SelectorOutputStream output) throws IOException {
		super(output);
		this.selector = output;
	}

}
