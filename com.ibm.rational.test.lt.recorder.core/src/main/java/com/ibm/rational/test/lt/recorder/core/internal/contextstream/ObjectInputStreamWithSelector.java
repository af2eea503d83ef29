/*
 * Object input stream that keeps its SelectorInputStream source, so subclasses can inject a reset
 * marker before a read.
 */
package com.ibm.rational.test.lt.recorder.core.internal.contextstream;

import java.io.IOException;
import java.io.ObjectInputStream;

class ObjectInputStreamWithSelector extends ObjectInputStream {
	
	protected final SelectorInputStream selector;

	public ObjectInputStreamWithSelector(SelectorInputStream input) throws IOException {
		super(input);
		this.selector = input;
	}

}
