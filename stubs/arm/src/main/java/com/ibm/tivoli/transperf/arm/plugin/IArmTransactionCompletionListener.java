/*
 * Stand-in for the ARM plug-in's IArmTransactionCompletionListener: told of each completed
 * instance.
 */
package com.ibm.tivoli.transperf.arm.plugin;

public interface IArmTransactionCompletionListener
{
	public void transactionCompletionEvent(IArmCompletedTransactionInstance instance);
}
