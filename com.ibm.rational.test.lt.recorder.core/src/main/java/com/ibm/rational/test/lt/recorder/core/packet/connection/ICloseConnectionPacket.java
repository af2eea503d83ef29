package com.ibm.rational.test.lt.recorder.core.packet.connection;

/**
 * A connection was closed.
 */
public interface ICloseConnectionPacket extends IConnectionPacket {

	long getConnectionId();
}
