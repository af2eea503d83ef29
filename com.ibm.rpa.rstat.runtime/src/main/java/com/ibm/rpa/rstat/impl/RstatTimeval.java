/*
 * Holds a seconds and microseconds time pair, read and written as two consecutive unsigned XDR
 * fields (seconds first), and converts it to milliseconds or to fractional seconds.
 */
package com.ibm.rpa.rstat.impl;

import com.ibm.rpa.rstat.rpc.XDRTransferable;
import com.ibm.rpa.rstat.rpc.XDRUtil;

import java.nio.ByteBuffer;

public class RstatTimeval implements XDRTransferable {

	long tv_sec;
	long tv_usec;

	public RstatTimeval(long tv_sec, long tv_usec) {
		this.tv_sec = tv_sec;
		this.tv_usec = tv_usec;
	}

	public RstatTimeval() {
	}

	public void deserialize(ByteBuffer buf) {
		tv_sec = XDRUtil.deserializeUnsignedInt(buf);
		tv_usec = XDRUtil.deserializeUnsignedInt(buf);
	}

	public void serialize(ByteBuffer buf) {
		XDRUtil.serializeUnsignedInt(buf, tv_sec);
		XDRUtil.serializeUnsignedInt(buf, tv_usec);
	}

	public long gettimemillis() {
		// Microseconds are truncated to whole milliseconds. For example, 5 s and 1,999 us gives
		// 5000 + 1 = 5001.
		return this.tv_sec * 1000L + this.tv_usec / 1000L;
	}

	public double gettimedouble() {
		return (double) tv_sec + tv_usec / 1000000.0d;
	}
}
