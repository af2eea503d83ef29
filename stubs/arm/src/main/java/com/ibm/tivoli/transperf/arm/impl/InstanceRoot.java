/*
 * Stand-in for the ARM engine's instance root: 16 random bytes drawn when a root transaction
 * starts and shared by every instance of its call tree.
 */
package com.ibm.tivoli.transperf.arm.impl;

import com.ibm.tivoli.transperf.arm.plugin.IInstanceRoot;

public class InstanceRoot implements IInstanceRoot
{
	private final byte[] _bytes;

	public InstanceRoot(byte[] bytes)
	{
		_bytes = bytes.clone();
	}

	public byte[] getBytes()
	{
		return _bytes.clone();
	}

	public String toString()
	{
		return IterCount.toHex(_bytes);
	}
}
