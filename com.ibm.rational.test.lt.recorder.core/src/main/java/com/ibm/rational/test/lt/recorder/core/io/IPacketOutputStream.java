/*
 * Writing side of a recording: packets are written one at a time, and as an attachment factory it
 * also creates attachments bound to the same storage.
 */
package com.ibm.rational.test.lt.recorder.core.io;

import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachmentFactory;
import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;

import java.io.IOException;

/**
 * Writes packets (and their attachments) to a recording.
 */
public interface IPacketOutputStream extends IPacketAttachmentFactory {

	void writePacket(IRecorderPacket packet) throws IOException;

	void close() throws IOException;
}
