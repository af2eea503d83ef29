/*
 * Stand-in for the test workbench's stats session API: the live data of a running session, into
 * which each data source gets its own writer. MemoryLiveStatsData implements it in memory.
 */
package com.ibm.rational.test.lt.execution.stats.core.session;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;

import java.util.Map;

public interface ILiveStatsData {

	/**
	 * Adds a writer (an agent's store) to the session.
	 * 
	 * @param name    the writer's display name, for example "srv1 (apache)"
	 * @param type    the kind of agent, for example "rm"
	 * @param tags    properties of the agent, for example "shortname" and "description"
	 * @param timeout how long to wait for the session to accept the writer, in ms (0: no wait)
	 * @param statistical whether the writer's data is already aggregated
	 */
	IWritableRawStatsStore createWriter(String name, String type, Map<String, String> tags, long timeout, boolean statistical) throws PersistenceException;

	/** Ends the live data; writers made after it are not kept. */
	default void close() throws PersistenceException {
	}
}
