/*
 * Buffers stats writes as text and hands each flushed batch to a subclass. Every write method
 * forwards to a serializing store from ExecutionStats that writes into an in-memory StringWriter.
 * flush passes the accumulated text to send and then empties the buffer. The two constructor flags
 * go straight to the factory and decide what isStatistical reports. close only closes the
 * serializing store, so pending text is sent only if flush is called first.
 */
package com.ibm.rpa.rm.common.utils;

import com.ibm.rational.test.lt.execution.stats.ExecutionStats;
import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.descriptor.definition.AggregationType;
import com.ibm.rational.test.lt.execution.stats.store.convert.IWriteConverterStoreFactory;
import com.ibm.rational.test.lt.execution.stats.store.value.Value;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterFolderHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IDictionaryHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IFlushableWritableRawStatsStore;
import com.ibm.rational.test.lt.execution.stats.store.write.ITermHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;

import java.io.StringWriter;

public abstract class SerializerFlushableStatsStore implements IFlushableWritableRawStatsStore {
	/**
	 * Shared by wstore and flush: wstore appends to it, and flush reads and resets it.
	 */
	private StringWriter writer;
	private IWritableRawStatsStore wstore;
	
	public SerializerFlushableStatsStore(boolean isStatistical, boolean declaresDescriptors) {
		this.writer = new StringWriter();
		IWriteConverterStoreFactory factory = ExecutionStats.INSTANCE.getWriteConverterStoreFactory();

		this.wstore = factory.createSerializingStore(writer, isStatistical, declaresDescriptors);
	}

	@Override
	public void flush() throws PersistenceException {
		String buffer = writer.toString();
		// With nothing written since the last flush, a no-observation at the current time is
		// recorded and the buffer re-read, so send gets that text rather than the empty string
		// read first.
		if(buffer.isEmpty()) {
			wstore.setNoObservation(System.currentTimeMillis());
			buffer = writer.toString();
		}
		
		send(buffer);
		// The reset comes only after send returns, so if send throws an unchecked exception the
		// text stays and goes out with the next flush.
		writer.getBuffer().setLength(0);
	}
	
	/**
	 * Called from flush with the full text of one batch; it cannot throw checked exceptions.
	 */
	protected abstract void send(String data);

	@Override
	public boolean isStatistical() {
		return this.wstore.isStatistical();
	}
	
	@Override
	public IDictionaryHandle addDictionary(String dictionaryName, IDictionaryHandle parentDictionary) throws PersistenceException {
		return wstore.addDictionary(dictionaryName, parentDictionary);
	}

	@Override
	public void addObservation(long timestamp, Value value, ICounterHandle counter) throws PersistenceException {
		wstore.addObservation(timestamp, value, counter);
	}

	@Override
	public void setNoObservation(long timestamp) throws PersistenceException {
		wstore.setNoObservation(timestamp);
	}

	@Override
	public ITermHandle addTerm(String termName, IDictionaryHandle term, ITermHandle father) throws PersistenceException {
		return wstore.addTerm(termName, term, father);
	}

	@Override
	public ICounterFolderHandle addCounterFolder(String name, ICounterFolderHandle parent) throws PersistenceException {
		return wstore.addCounterFolder(name, parent);
	}

	@Override
	public ICounterFolderHandle addCounterFolder(ITermHandle term,	ICounterFolderHandle parent) throws PersistenceException {
		return wstore.addCounterFolder(term, parent);
	}

	@Override
	public ICounterHandle addCounter(String name, AggregationType aggregationType, ICounterFolderHandle parent) throws PersistenceException {
		return wstore.addCounter(name, aggregationType, parent);
	}

	@Override
	public ICounterHandle addCounter(ITermHandle term, AggregationType aggregationType, ICounterFolderHandle parent)	throws PersistenceException {
		return wstore.addCounter(term, aggregationType, parent);
	}
	
	@Override
	public void close() throws PersistenceException {
		wstore.close();
	}
}
