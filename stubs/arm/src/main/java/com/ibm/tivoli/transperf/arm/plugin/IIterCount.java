/*
 * Stand-in for the ARM plug-in's IIterCount: the position of a transaction instance within its
 * call tree. The root's count is the single byte 0, shown as "00".
 */
package com.ibm.tivoli.transperf.arm.plugin;

public interface IIterCount
{
	public byte[] getBytes();

	/**
	 * The bytes as hexadecimal digits, two per byte.
	 */
	public String toString();
}
