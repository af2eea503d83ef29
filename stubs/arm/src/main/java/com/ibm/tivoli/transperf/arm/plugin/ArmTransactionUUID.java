/*
 * Stand-in for the ARM plug-in's ArmTransactionUUID: the 16-byte identifier of a transaction
 * definition (the same for every instance of one application and transaction name).
 */
package com.ibm.tivoli.transperf.arm.plugin;

import java.nio.ByteBuffer;
import java.util.UUID;

public class ArmTransactionUUID
{
	private final byte[] _bytes;

	public ArmTransactionUUID(byte[] bytes)
	{
		_bytes = bytes.clone();
	}

	public byte[] getBytes()
	{
		return _bytes.clone();
	}

	/**
	 * The UUID in its 8-4-4-4-12 hexadecimal form.
	 */
	public String toString()
	{
		ByteBuffer buffer = ByteBuffer.wrap(_bytes);
		return new UUID(buffer.getLong(), buffer.getLong()).toString();
	}
}
