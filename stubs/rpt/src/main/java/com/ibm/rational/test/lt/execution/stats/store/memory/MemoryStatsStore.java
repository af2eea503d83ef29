/*
 * Stand-in for the test workbench's stats store: keeps in memory everything written into it
 * (dictionaries, terms, counter folders, counters, observations, flushes, close) so that it can be
 * read back and shown. Names are read back as paths: a counter "Busy" in the folder named by the term
 * RESOURCE_DC_APACHE_HTTPD under the folder ResourceMonitoring is
 * "ResourceMonitoring/RESOURCE_DC_APACHE_HTTPD/Busy"; a term reads "DICTIONARY:father/term".
 */
package com.ibm.rational.test.lt.execution.stats.store.memory;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.descriptor.definition.AggregationType;
import com.ibm.rational.test.lt.execution.stats.store.value.Value;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterFolderHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IDictionaryHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IFlushableWritableRawStatsStore;
import com.ibm.rational.test.lt.execution.stats.store.write.ITermHandle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MemoryStatsStore implements IFlushableWritableRawStatsStore {

	/** One observation as read back. */
	public static final class Observation {
		private final long timestamp;
		private final Value value;
		private final String counter;

		Observation(long timestamp, Value value, String counter) {
			this.timestamp = timestamp;
			this.value = value;
			this.counter = counter;
		}

		public long getTimestamp() {
			return timestamp;
		}

		public Value getValue() {
			return value;
		}

		/** The counter's path. */
		public String getCounter() {
			return counter;
		}

		@Override
		public String toString() {
			return timestamp + " " + counter + " = " + value; //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/** A handle of this store: its path and the store it belongs to. */
	private final class Handle implements IDictionaryHandle, ITermHandle, ICounterFolderHandle, ICounterHandle {
		final String path;
		final String name;

		Handle(String path, String name) {
			this.path = path;
			this.name = name;
		}

		MemoryStatsStore store() {
			return MemoryStatsStore.this;
		}

		@Override
		public String toString() {
			return path;
		}
	}

	private final String name;
	private final String type;
	private final Map<String, String> tags;
	private final boolean statistical;

	private final List<String> dictionaries = new ArrayList<String>();
	private final List<String> terms = new ArrayList<String>();
	private final List<String> counterFolders = new ArrayList<String>();
	private final Map<String, AggregationType> counters = new LinkedHashMap<String, AggregationType>();
	private final List<Observation> observations = new ArrayList<Observation>();
	private final List<Long> noObservations = new ArrayList<Long>();
	private int flushCount;
	private boolean closed;

	public MemoryStatsStore() {
		this(null, null, null, false);
	}

	/**
	 * A writer as created by {@link MemoryLiveStatsData#createWriter}.
	 */
	public MemoryStatsStore(String name, String type, Map<String, String> tags, boolean statistical) {
		this.name = name;
		this.type = type;
		this.tags = tags == null ? Collections.<String, String>emptyMap() : new HashMap<String, String>(tags);
		this.statistical = statistical;
	}

	// ---- writing

	@Override
	public boolean isStatistical() {
		return statistical;
	}

	@Override
	public synchronized IDictionaryHandle addDictionary(String dictionaryName, IDictionaryHandle parentDictionary) throws PersistenceException {
		Handle handle = new Handle(child(parentDictionary, dictionaryName, "/"), dictionaryName); //$NON-NLS-1$
		dictionaries.add(handle.path);
		return handle;
	}

	@Override
	public synchronized ITermHandle addTerm(String termName, IDictionaryHandle dictionary, ITermHandle father) throws PersistenceException {
		Handle dict = own(dictionary);
		Handle handle = new Handle(child(father, termName, "/"), termName); //$NON-NLS-1$
		terms.add(dict.path + ':' + handle.path);
		return handle;
	}

	@Override
	public synchronized ICounterFolderHandle addCounterFolder(String folderName, ICounterFolderHandle parent) throws PersistenceException {
		Handle handle = new Handle(child(parent, folderName, "/"), folderName); //$NON-NLS-1$
		counterFolders.add(handle.path);
		return handle;
	}

	@Override
	public synchronized ICounterFolderHandle addCounterFolder(ITermHandle term, ICounterFolderHandle parent) throws PersistenceException {
		return addCounterFolder(own(term).name, parent);
	}

	@Override
	public synchronized ICounterHandle addCounter(String counterName, AggregationType aggregationType, ICounterFolderHandle parent) throws PersistenceException {
		Handle handle = new Handle(child(parent, counterName, "/"), counterName); //$NON-NLS-1$
		counters.put(handle.path, aggregationType);
		return handle;
	}

	@Override
	public synchronized ICounterHandle addCounter(ITermHandle term, AggregationType aggregationType, ICounterFolderHandle parent) throws PersistenceException {
		return addCounter(own(term).name, aggregationType, parent);
	}

	@Override
	public synchronized void addObservation(long timestamp, Value value, ICounterHandle counter) throws PersistenceException {
		String path = own(counter).path;
		if (!counters.containsKey(path)) {
			throw new PersistenceException("Not a counter: " + path); //$NON-NLS-1$
		}
		observations.add(new Observation(timestamp, value, path));
		notifyAll();
	}

	@Override
	public synchronized void setNoObservation(long timestamp) throws PersistenceException {
		checkOpen();
		noObservations.add(timestamp);
	}

	@Override
	public synchronized void flush() throws PersistenceException {
		checkOpen();
		flushCount++;
	}

	@Override
	public synchronized void close() throws PersistenceException {
		closed = true;
		notifyAll();
	}

	private String child(Object parent, String childName, String separator) throws PersistenceException {
		if (childName == null) {
			throw new PersistenceException("Null name"); //$NON-NLS-1$
		}
		return parent == null ? childName : own(parent).path + separator + childName;
	}

	/**
	 * Checks that the store is open and that the handle is one of its own.
	 */
	private Handle own(Object handle) throws PersistenceException {
		checkOpen();
		if (!(handle instanceof Handle) || ((Handle) handle).store() != this) {
			throw new PersistenceException("Handle of another store: " + handle); //$NON-NLS-1$
		}
		return (Handle) handle;
	}

	private void checkOpen() throws PersistenceException {
		if (closed) {
			throw new PersistenceException("Store closed"); //$NON-NLS-1$
		}
	}

	// ---- reading back

	/** The writer's name, or null for a store not made by createWriter. */
	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public Map<String, String> getTags() {
		return Collections.unmodifiableMap(tags);
	}

	/** Dictionary paths in the order added, for example "RESOURCE_TYPE/RESOURCE". */
	public synchronized List<String> getDictionaries() {
		return new ArrayList<String>(dictionaries);
	}

	/** Terms in the order added, as "DICTIONARY_PATH:father/term". */
	public synchronized List<String> getTerms() {
		return new ArrayList<String>(terms);
	}

	/** Counter folder paths in the order added. */
	public synchronized List<String> getCounterFolders() {
		return new ArrayList<String>(counterFolders);
	}

	/** Counter paths in the order added. */
	public synchronized List<String> getCounters() {
		return new ArrayList<String>(counters.keySet());
	}

	/** The aggregation type of a counter, or null if there is no such counter. */
	public synchronized AggregationType getAggregationType(String counterPath) {
		return counters.get(counterPath);
	}

	/** All observations in the order added. */
	public synchronized List<Observation> getObservations() {
		return new ArrayList<Observation>(observations);
	}

	/** The observations of one counter, in the order added. */
	public synchronized List<Observation> getObservations(String counterPath) {
		List<Observation> result = new ArrayList<Observation>();
		for (Observation o : observations) {
			if (o.counter.equals(counterPath)) {
				result.add(o);
			}
		}
		return result;
	}

	/** The timestamps given to setNoObservation. */
	public synchronized List<Long> getNoObservations() {
		return new ArrayList<Long>(noObservations);
	}

	public synchronized int getFlushCount() {
		return flushCount;
	}

	public synchronized boolean isClosed() {
		return closed;
	}

	/**
	 * Waits until the store holds at least count observations or is closed, at most timeoutMillis.
	 * 
	 * @return whether count observations were reached
	 */
	public synchronized boolean awaitObservations(int count, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		long left = timeoutMillis;
		while (observations.size() < count && !closed && left > 0) {
			wait(left);
			left = end - System.currentTimeMillis();
		}
		return observations.size() >= count;
	}

	@Override
	public synchronized String toString() {
		StringBuilder b = new StringBuilder();
		b.append("store ").append(name).append(" (").append(type).append(") ").append(tags).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		for (String counter : counters.keySet()) {
			b.append("  ").append(counter).append(':'); //$NON-NLS-1$
			for (Observation o : getObservations(counter)) {
				b.append(' ').append(o.value);
			}
			b.append('\n');
		}
		return b.toString();
	}
}
