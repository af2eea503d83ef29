/*
 * Stand-in for the test workbench's stats entry point: hands out the factory of serializing
 * stores (SerializingStatsStore, a line-per-call text form that StatsTextReader reads back).
 */
package com.ibm.rational.test.lt.execution.stats;

import com.ibm.rational.test.lt.execution.stats.store.convert.IWriteConverterStoreFactory;
import com.ibm.rational.test.lt.execution.stats.store.convert.SerializingStatsStore;

public final class ExecutionStats {

	public static final ExecutionStats INSTANCE = new ExecutionStats();

	private final IWriteConverterStoreFactory writeConverterStoreFactory = SerializingStatsStore::new;

	private ExecutionStats() {
	}

	public IWriteConverterStoreFactory getWriteConverterStoreFactory() {
		return writeConverterStoreFactory;
	}
}
