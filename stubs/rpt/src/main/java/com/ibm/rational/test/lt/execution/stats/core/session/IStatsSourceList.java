/*
 * Stand-in for the test workbench's stats session API: the stored sources (agents) of a session.
 */
package com.ibm.rational.test.lt.execution.stats.core.session;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.store.IRescalablePacedStore;

public interface IStatsSourceList {

	/** @return the observations of all the sources, as one paced store */
	IRescalablePacedStore openStatsStore() throws PersistenceException;
}
