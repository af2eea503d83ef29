package com.ibm.rational.test.lt.recorder.core.io;

import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;

import java.io.IOException;

/**
 * Reads the packets of a recording in the order they were written.
 */
public interface IPacketInputStream {

	/** @return the next packet, or null at the end of the recording */
	IRecorderPacket readPacket() throws IOException;

	void close() throws IOException;
}
