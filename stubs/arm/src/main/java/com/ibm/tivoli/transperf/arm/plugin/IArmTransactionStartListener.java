/*
 * Stand-in for the ARM plug-in's IArmTransactionStartListener: told of each started instance.
 */
package com.ibm.tivoli.transperf.arm.plugin;

public interface IArmTransactionStartListener
{
	public void transactionStartEvent(IArmStartedTransactionInstance instance);
}
