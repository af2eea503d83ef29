/*
 * Stand-in for the test workbench's stats API: a store that raw observations are written into.
 * Implementations here: MemoryStatsStore (keeps everything for reading back) and
 * SerializingStatsStore (writes a text form).
 */
package com.ibm.rational.test.lt.execution.stats.store.write;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.descriptor.definition.AggregationType;
import com.ibm.rational.test.lt.execution.stats.store.value.Value;

public interface IWritableRawStatsStore {

	boolean isStatistical();

	/** Adds a dictionary of terms, below parentDictionary or at the top (null). */
	IDictionaryHandle addDictionary(String dictionaryName, IDictionaryHandle parentDictionary) throws PersistenceException;

	/** Adds a term to a dictionary, below father or at the top (null). */
	ITermHandle addTerm(String termName, IDictionaryHandle dictionary, ITermHandle father) throws PersistenceException;

	ICounterFolderHandle addCounterFolder(String name, ICounterFolderHandle parent) throws PersistenceException;

	/** Adds a counter folder named by a term. */
	ICounterFolderHandle addCounterFolder(ITermHandle term, ICounterFolderHandle parent) throws PersistenceException;

	ICounterHandle addCounter(String name, AggregationType aggregationType, ICounterFolderHandle parent) throws PersistenceException;

	/** Adds a counter named by a term. */
	ICounterHandle addCounter(ITermHandle term, AggregationType aggregationType, ICounterFolderHandle parent) throws PersistenceException;

	void addObservation(long timestamp, Value value, ICounterHandle counter) throws PersistenceException;

	/** Records that nothing was observed up to timestamp. */
	void setNoObservation(long timestamp) throws PersistenceException;

	/** Ends writing; later writes throw PersistenceException. */
	void close() throws PersistenceException;
}
