/*
 * Stand-in for the ARM plug-in's IArmStartedTransactionInstance: one started transaction instance,
 * its place in the call tree (instance root, iteration counts, parent) and its correlators.
 */
package com.ibm.tivoli.transperf.arm.plugin;

public interface IArmStartedTransactionInstance extends IArmTransaction
{
	public int getStartTimeSec();

	public int getStartTimeNS();

	public ArmMetric[] getMetrics();

	public IInstanceRoot getInstanceRoot();

	public IIterCount getIterCount();

	public IIterCount getParentIterCount();

	public int getCurrentThreadID();

	public int getParentThreadID();

	public byte[] getCurrentCorrelatorSuffix();

	public byte[] getParentCorrelatorSuffix();

	public ArmTransactionUUID getRootTransactionUUID();

	public ArmTransactionUUID getParentTransactionUUID();

	public ArmTransactionUUID getCurrentTransactionUUID();
}
