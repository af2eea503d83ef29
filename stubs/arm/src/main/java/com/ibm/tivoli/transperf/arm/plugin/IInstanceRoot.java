/*
 * Stand-in for the ARM plug-in's IInstanceRoot: identifies one measured call tree; every
 * transaction instance of the tree carries the root's value.
 */
package com.ibm.tivoli.transperf.arm.plugin;

public interface IInstanceRoot
{
	public byte[] getBytes();

	public String toString();
}
