/*
 * Reads objects written by AbstractContextObjectOutputStream. Each one starts with a raw
 * context-code byte, read straight from the underlying stream, followed by a serialized object
 * whose classes are resolved in that code's context. Subclasses map codes to context ids through
 * getContext and addContext.
 */
package com.ibm.rational.test.lt.recorder.core.internal.contextstream;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamClass;

public abstract class AbstractContextObjectInputStream extends ObjectInputStreamWithSelector implements
		ContextObjectInput {
	
	private final InputStream is;
	private final IContextClassResolver resolver;
	
	private String currentContextId;
	
	public AbstractContextObjectInputStream(InputStream is,
			IContextClassResolver resolver) throws IOException {
		super(new SelectorInputStream(is));
		this.is = is;
		this.resolver = resolver;
	}

	@Override
	public Object readContextObject() throws IOException, ClassNotFoundException {
		int value = is.read();
		if (value < 0) { throw new EOFException(); }
		byte b = (byte)value;
		
		// Read C-object :
		setCurrentContext(b);
		// The writer drops the reset marker from the wire after each object, so one is fed back
		// here to clear the handle table before every object is read.
		selector.insertReset();
		Object result = super.readObject();
		// A declaration is followed on the wire by the code it binds and then the real object,
		// e.g. code 0, declaration, code 3, object.
		if (result instanceof ContextDeclaration) {
			value = is.read();
			if (value < 0) { throw new EOFException(); }
			b = (byte)value;
			// Declaring context
			addContext(b, ((ContextDeclaration)result).getContextId());
			setCurrentContext(b);
			selector.insertReset();
			result = super.readObject();
		}
		
		return result;
	}
	
	private void setCurrentContext(byte cic) {
		currentContextId = getContext(cic);
	}
	
	protected abstract String getContext(byte cic);
	protected abstract void addContext(int idx, String contextId);

	@Override
	protected Class<?> resolveClass(ObjectStreamClass desc)
			throws IOException, ClassNotFoundException {
		// A null context, such as code 0 for declarations, uses default resolution. Otherwise the
		// resolver goes first, with default resolution as the fallback.
		if (currentContextId == null) {
			return super.resolveClass(desc);
		} else {
			String name = desc.getName();
			try{
				return resolver.resolveClass(name, currentContextId);
			} catch (ClassNotFoundException ex) {
				return super.resolveClass(desc);
			}
		}
	}

}
