package com.ibm.rational.test.lt.recorder.core.packet.connection;

import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;

/**
 * A packet about a connection a recorder saw, rather than data that went over it.
 */
public interface IConnectionPacket extends IRecorderPacket {
}
