/*
 * Stand-in for the test workbench's stats API: makes stores that convert writes into another form.
 */
package com.ibm.rational.test.lt.execution.stats.store.convert;

import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;

import java.io.Writer;

public interface IWriteConverterStoreFactory {

	/**
	 * Returns a store that writes each call as a line of text to writer (see SerializingStatsStore).
	 */
	IWritableRawStatsStore createSerializingStore(Writer writer, boolean isStatistical, boolean declaresDescriptors);
}
