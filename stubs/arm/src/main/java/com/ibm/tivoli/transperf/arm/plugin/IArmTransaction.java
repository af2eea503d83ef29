/*
 * Stand-in for the ARM plug-in's IArmTransaction: what every reported transaction (instance or
 * aggregate) tells about the transaction it measured.
 */
package com.ibm.tivoli.transperf.arm.plugin;

public interface IArmTransaction
{
	public String getApplicationName();

	public String getTransactionName();

	public String getTransactionDetail();
}
