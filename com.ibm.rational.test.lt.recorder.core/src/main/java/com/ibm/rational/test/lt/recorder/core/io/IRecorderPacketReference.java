package com.ibm.rational.test.lt.recorder.core.io;

import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;

import java.io.IOException;

/**
 * A reference to a packet stored in a recording, read on demand.
 */
public interface IRecorderPacketReference {

	IRecorderPacket getRecorderPacket() throws IOException;
}
