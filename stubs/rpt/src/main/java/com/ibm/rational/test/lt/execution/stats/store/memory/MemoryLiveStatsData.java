/*
 * Stand-in for the test workbench's live stats session data: each createWriter adds a
 * MemoryStatsStore that keeps what the data source writes, for reading back.
 */
package com.ibm.rational.test.lt.execution.stats.store.memory;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.core.session.ILiveStatsData;
import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemoryLiveStatsData implements ILiveStatsData {

	private final List<MemoryStatsStore> writers = new ArrayList<MemoryStatsStore>();

	@Override
	public synchronized IWritableRawStatsStore createWriter(String name, String type, Map<String, String> tags, long timeout, boolean statistical) throws PersistenceException {
		MemoryStatsStore writer = new MemoryStatsStore(name, type, tags, statistical);
		writers.add(writer);
		return writer;
	}

	/** The writers in the order created. */
	public synchronized List<MemoryStatsStore> getWriters() {
		return new ArrayList<MemoryStatsStore>(writers);
	}

	/** The last writer created with this name, or null. */
	public synchronized MemoryStatsStore getWriter(String name) {
		for (int i = writers.size() - 1; i >= 0; i--) {
			if (name.equals(writers.get(i).getName())) {
				return writers.get(i);
			}
		}
		return null;
	}
}
