/*
 * Stand-in for the test workbench's stats API: a writable store that is told when a batch of
 * writes is complete.
 */
package com.ibm.rational.test.lt.execution.stats.store.write;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;

public interface IFlushableWritableRawStatsStore extends IWritableRawStatsStore {

	void flush() throws PersistenceException;
}
