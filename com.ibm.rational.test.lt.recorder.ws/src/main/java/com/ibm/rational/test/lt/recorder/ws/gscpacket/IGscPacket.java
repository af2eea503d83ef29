package com.ibm.rational.test.lt.recorder.ws.gscpacket;

import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;

/**
 * Public Interface for the Packet implementation used in gsc module.
 * 
 *
 */
public interface IGscPacket extends IRecorderPacket {

}
