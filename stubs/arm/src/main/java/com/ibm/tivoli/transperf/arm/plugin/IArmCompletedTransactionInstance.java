/*
 * Stand-in for the ARM plug-in's IArmCompletedTransactionInstance: a started instance that has
 * stopped, with its response time and ARM status (0 good, 1 aborted, 2 failed, 3 unknown).
 */
package com.ibm.tivoli.transperf.arm.plugin;

public interface IArmCompletedTransactionInstance extends IArmStartedTransactionInstance
{
	public int getResponseTimeSec();

	public int getResponseTimeNS();

	public int getStatus();
}
