/*
 * Stand-in, not the real product: a recorded HTTP exchange as test generation reads it.
 */
package com.ibm.rational.test.lt.testgen.http.common.core.httppacket;

import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;

public interface IHttpPacket extends IRecorderPacket {

	IBasicHttpMessage getRequest();

	IBasicHttpMessage getResponse();
}
