/*
 * Stand-in, not the real product: the HTTP recorder's SOCKS packets: the SOCKS recorder stopped.
 */
package com.ibm.rational.test.lt.recorder.http.common.core.socksdata;

import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;

public interface ISocksStopRecorderPacket extends IRecorderPacket {
}
