/*
 * Stand-in for the test workbench's stats session API: the stats of a test run, stored in a file:
 * what was recorded, and live data that more writers can be added to.
 */
package com.ibm.rational.test.lt.execution.stats.core.session;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;

public interface IStatsSession {

	IStatsSourceList getSourcesList();

	/** Opens the live data, into which new writers add to the session. */
	void openLiveData(IStatsSessionStorageStrategy strategy) throws PersistenceException;

	/** @return the live data, or null when it is not open */
	ILiveStatsData getLiveData();

	void close() throws PersistenceException;
}
