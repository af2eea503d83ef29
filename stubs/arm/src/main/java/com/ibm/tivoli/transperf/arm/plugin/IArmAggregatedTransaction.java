/*
 * Stand-in for the ARM plug-in's IArmAggregatedTransaction: the response-time summary of many
 * instances of one transaction.
 */
package com.ibm.tivoli.transperf.arm.plugin;

public interface IArmAggregatedTransaction extends IArmTransaction
{
	public int getTotalCount();

	public int getAverageResponseTimeSec();

	public int getAverageResponseTimeNS();

	public int getMinDurationSec();

	public int getMinDurationNS();

	public int getMaxDurationSec();

	public int getMaxDurationNS();
}
