/*
 * Stand-in for the ARM engine's IterCount: the position of an instance within its call tree, as
 * bytes. The stand-in engine gives the root the single byte 0 and numbers the other instances of
 * the tree 1, 2, ... in start order.
 */
package com.ibm.tivoli.transperf.arm.impl;

import com.ibm.tivoli.transperf.arm.plugin.IIterCount;

public class IterCount implements IIterCount
{
	private final byte[] _bytes;

	public IterCount(byte[] bytes)
	{
		_bytes = bytes.clone();
	}

	public byte[] getBytes()
	{
		return _bytes.clone();
	}

	public String toString()
	{
		return toHex(_bytes);
	}

	/**
	 * Two lower-case hexadecimal digits per byte.
	 */
	static String toHex(byte[] bytes)
	{
		StringBuffer buffer = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++)
		{
			buffer.append(Character.forDigit((bytes[i] >> 4) & 0xf, 16));
			buffer.append(Character.forDigit(bytes[i] & 0xf, 16));
		}
		return buffer.toString();
	}
}
