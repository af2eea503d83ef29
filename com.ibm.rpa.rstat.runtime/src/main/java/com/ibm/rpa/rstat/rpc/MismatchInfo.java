/*
 * The lowest and highest versions reported in a mismatch reply, carried as two unsigned XDR fields
 * with low first. The no-argument constructor leaves both at zero until deserialize fills them.
 */
package com.ibm.rpa.rstat.rpc;

import java.nio.ByteBuffer;

public class MismatchInfo implements XDRTransferable {
	private long low;
	private long hi;

	public MismatchInfo() {
	}

	public MismatchInfo(long low, long hi) {
		this.low = low;
		this.hi = hi;
	}

	public void deserialize(ByteBuffer buf) {
		low = XDRUtil.deserializeUnsignedInt(buf);
		hi = XDRUtil.deserializeUnsignedInt(buf);
	}

	public void serialize(ByteBuffer buf) {
		XDRUtil.serializeUnsignedInt(buf, low);
		XDRUtil.serializeUnsignedInt(buf, hi);
	}

	public long getLow() {
		return low;
	}

	public long getHi() {
		return hi;
	}

}
