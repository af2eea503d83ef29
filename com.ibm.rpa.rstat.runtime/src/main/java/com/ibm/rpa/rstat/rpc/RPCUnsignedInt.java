package com.ibm.rpa.rstat.rpc;

import java.nio.ByteBuffer;

public class RPCUnsignedInt implements XDRTransferable
{
	/**
	 * Stored as a long to allow representing unsigned 32-bit numbers in Java.
	 */
	private long value;

	public RPCUnsignedInt()
	{
	}

	/**
	 * Only the low 32 bits are written by serialize().
	 */
	public RPCUnsignedInt(long value)
	{
		this.value = value;
	}

	public long getValue()
	{
		return value;
	}

	public void serialize(ByteBuffer buf)
	{
		XDRUtil.serializeUnsignedInt(buf, value);
	}

	public void deserialize(ByteBuffer buf)
	{
		value = XDRUtil.deserializeUnsignedInt(buf);
	}
}
