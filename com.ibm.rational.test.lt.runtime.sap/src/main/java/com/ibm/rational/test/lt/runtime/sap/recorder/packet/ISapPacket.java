package com.ibm.rational.test.lt.runtime.sap.recorder.packet;

import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;

/**
 * Recorder packet with a settable recorder id and timestamp; ID is the packet type that every
 * SapPacket returns.
 */
public interface ISapPacket extends IRecorderPacket {
 
	// the type id
	public static final String ID = "com.ibm.rational.test.lt.runtime.sap.sapPacket"; //$NON-NLS-1$
	
	// set the recorder id
	public void setRecorderId(short id);
	
	// set the timestamp
	public void setTimeStamp(long ts);
	
}
