package com.ibm.rational.test.lt.recorder.core.packet.connection;

/**
 * A connection was opened; later packets name it by its id.
 */
public interface IOpenConnectionPacket extends IConnectionPacket {

	long getConnectionId();
}
