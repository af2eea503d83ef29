/*
 * Keeps the code-to-context table as a list indexed by unsigned code; slot 0 holds null for
 * objects written without a context.
 */
package com.ibm.rational.test.lt.recorder.core.internal.contextstream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ContextObjectInputStream extends AbstractContextObjectInputStream {
	
	private final ArrayList<String> contexts = new ArrayList<String>();

	public ContextObjectInputStream(InputStream is, IContextClassResolver resolver) throws IOException {
		super(is, resolver);
		contexts.add(null);
	}

	@Override
	protected String getContext(byte cic) {
		// Masking maps the signed byte back to 0..255, e.g. -56 becomes 200.
		return contexts.get(cic & 0xFF);
	}

	@Override
	protected void addContext(int idx, String contextId) {
		idx &= 0xFF;
		// Pads with nulls up to idx: with size 1 and idx 3, slots 1 and 2 get null and the id
		// lands at 3.
		while (contexts.size() < idx) { contexts.add(null); }
		if (contexts.size() == idx) { contexts.add(contextId); }
		else { contexts.set(idx, contextId); }
	}

}
