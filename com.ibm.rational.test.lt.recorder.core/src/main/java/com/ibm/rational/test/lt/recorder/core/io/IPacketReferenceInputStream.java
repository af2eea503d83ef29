package com.ibm.rational.test.lt.recorder.core.io;

import java.io.IOException;

/**
 * Reads references to the packets of a recording, in the order they were written.
 */
public interface IPacketReferenceInputStream {

	/** @return a reference to the next packet, or null at the end of the recording */
	IRecorderPacketReference readPacketReference() throws IOException;

	void close() throws IOException;
}
