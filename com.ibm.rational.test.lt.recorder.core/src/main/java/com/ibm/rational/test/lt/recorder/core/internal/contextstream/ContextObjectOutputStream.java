/*
 * Gives each new context id the next byte code, starting from 1, and announces it with a
 * ContextDeclaration under code 0 before the code is first used. A null id maps to 0.
 */
package com.ibm.rational.test.lt.recorder.core.internal.contextstream;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class ContextObjectOutputStream extends AbstractContextObjectOutputStream {

	private byte nextContextIndex = 1;
	private final Map<String,Byte> contextIndexes = new HashMap<String,Byte>();

	public ContextObjectOutputStream(OutputStream out)
			throws IOException {
		super(out);
	}

	@Override
	protected byte getContextCode(String contextId) throws IOException {
		if (contextId == null) {
			return 0;
		} else {
			Byte b = contextIndexes.get(contextId);
			if (b != null) { return b; }
			
			// value is not in cache
			byte ret = nextContextIndex++;
			contextIndexes.put(contextId, ret);
			// Should increase this code before recursive call
			ContextDeclaration decl = new ContextDeclaration(contextId);
			writeContextObject(decl, null);
			return ret;
		}
	}

}
