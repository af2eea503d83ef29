/*
 * Stand-in for the test workbench's stats API: a stored session's observations, read as paced data.
 */
package com.ibm.rational.test.lt.execution.stats.store;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;

public interface IRescalablePacedStore {

	IPacedData getData();

	void close() throws PersistenceException;
}
