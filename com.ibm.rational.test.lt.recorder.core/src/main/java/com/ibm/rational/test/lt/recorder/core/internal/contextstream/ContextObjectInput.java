/*
 * Reads one object back, resolving its classes in the context it was written under.
 */
package com.ibm.rational.test.lt.recorder.core.internal.contextstream;

import java.io.IOException;

public interface ContextObjectInput {
	
	Object readContextObject() throws IOException, ClassNotFoundException;

}
