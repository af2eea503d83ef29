/*
 * Stand-in, not the real product: the HTTP recorder's SOCKS packets: a client certificate a SOCKS connection used.
 */
package com.ibm.rational.test.lt.recorder.http.common.core.socksdata;

import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;

public interface ISocksClientCertificatePacket extends IRecorderPacket {
}
