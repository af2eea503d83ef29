package com.ibm.rational.test.lt.recorder.core.packet;

import java.io.Serializable;

/**
 * A unit of recorded data, emitted by a recorder and written to the recording session.
 */
public interface IRecorderPacket extends Serializable {

	/** @return the unique id, within the session, of the recorder that emitted this packet */
	short getRecorderId();

	/** @return the timestamp of the packet's beginning, in the session's time reference */
	long getStartTimestamp();

	/** @return the timestamp of the packet's end, in the session's time reference */
	long getEndTimestamp();

	/** @return the type of this packet, for statistics and decoders */
	String getPacketType();

	/** @return the size of the recorded data held by this packet, in bytes */
	long getSize();
}
