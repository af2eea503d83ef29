/*
 * Stand-in, not the real product: what the HTTP proxy recorder's connection packets share.
 */
package com.ibm.rational.test.lt.recorder.http.common.core.internal.proxydata;

import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;

public abstract class ProxyPacket implements IRecorderPacket {

	private static final long serialVersionUID = 1L;

	private final short recorderId;
	private long startTime;
	private long endTime;

	protected ProxyPacket(short recorderId) {
		this.recorderId = recorderId;
	}

	public short getRecorderId() { return recorderId; }
	public long getStartTimestamp() { return startTime; }
	public long getEndTimestamp() { return endTime; }
	public long getSize() { return 0; }
	public void setStartTime(long time) { startTime = time; }
	public void setEndTime(long time) { endTime = time; }

	/** Sets both times. */
	public void setTime(long time) {
		startTime = time;
		endTime = time;
	}
}
