/*
 * Writes each object as a raw context-code byte on the underlying stream, then the serialized
 * object, then resets so that later objects share no back-references.
 */
package com.ibm.rational.test.lt.recorder.core.internal.contextstream;

import java.io.IOException;
import java.io.OutputStream;

public abstract class AbstractContextObjectOutputStream extends ObjectOutputStreamWithSelector implements ContextObjectOutput {

	private final OutputStream os;
	
	public AbstractContextObjectOutputStream(OutputStream output)
			throws IOException {
		super(new SelectorOutputStream(output));
		this.os = output;
	}

	@Override
	public void writeContextObject(Object object, String contextId)
			throws IOException {
		byte b = getContextCode(contextId);
		os.write(b);
		
		// Write C-object :
		writeObject(object);
		// Arms the selector so that the reset marker written by reset() is dropped instead of
		// reaching the wire.
		selector.absorbReset();
		reset();
	}
		
	protected abstract byte getContextCode(String contextId) throws IOException;

}
