/*
 * Base for a polling monitor that runs on its own named thread. The constructor takes send mode,
 * host, data source id and store from an ARMClient, asks the subclass to build its counter tree,
 * then flushes a flushable store. Subclasses report samples through writeObservation, which
 * offsets timestamps by rTime, truncates values to longs and writes each one against the handle
 * stored for its counter id. terminate sets a flag under this object's lock and notifies a waiter.
 */
package com.ibm.rpa.rm.common.runtime.impl;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.store.value.PositiveLongValue;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterTreeHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IFlushableWritableRawStatsStore;
import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.utils.ARMClient;
import com.ibm.rpa.rm.common.utils.PostRMStatsStore;

import java.util.Map;

public abstract class AbstractMonitoringThread implements Runnable {
	protected static final String CONTIGUOUS_OBSERVATION = "ContiguousObservation"; //$NON-NLS-1$
	
	protected static final String CHAR_ENCODING = "UTF-8"; //$NON-NLS-1$

	protected long _pollingInterval;
	protected boolean _isTerminated = false;
	protected Thread _monitoringThread;

	private final IWritableRawStatsStore statsStore;

	/**
	 * Stays null when there is no store or createCounterTree throws, and writeObservation then
	 * drops every value.
	 */
	private Map<String, ICounterTreeHandle> statsHandles;
	/**
	 * Offset added to each timestamp in writeObservation; zero until setRTime is called.
	 */
	protected long rTime;
	protected ExceptionListener _exListener;
	private String remoteUrl = null;
	private boolean bSendToSe;
	private String host;
	protected String dataSourceId;

	public AbstractMonitoringThread(Map<?, ?> statsDescriptorMap, long pollingInterval, ExceptionListener listener, String threadName, ARMClient client) {
		this.bSendToSe = client.isSendToSe();
		this.remoteUrl = client.getRemoteUrl();
		this.host = client.getHost();
		this.dataSourceId = client.getDataSourceId();
		this._pollingInterval = pollingInterval;
		this._exListener = listener;

		// The thread is created but not started; start must be called only once, as a second
		// Thread.start throws IllegalThreadStateException.
		_monitoringThread = new Thread(this);
		_monitoringThread.setName(threadName);
		// Sending remotely uses a new PostRMStatsStore; otherwise the client's store is used,
		// which is null if setStatsOutput made none.
		if (bSendToSe) {
			statsStore = new PostRMStatsStore(remoteUrl, host);
		} else {
			statsStore = client.getStatsStore();
		}

		// createCounterTree runs inside this superclass constructor, before subclass field
		// initializers run, so it must not rely on subclass fields.
		try {
			// Without a store (no session data) no tree is built and observations are dropped.
			if (statsStore != null)
				statsHandles = createCounterTree(statsDescriptorMap);
		} catch (PersistenceException e) {
			e.printStackTrace();
		}

		// Pushes whatever createCounterTree wrote; flush ignores stores that are not flushable or
		// are null.
		flush();
	}

	protected void flush() {
		// instanceof is false for null, so a missing store is skipped; a failing flush is printed
		// and not rethrown.
		if (statsStore instanceof IFlushableWritableRawStatsStore) {
			try {
				((IFlushableWritableRawStatsStore)statsStore).flush();
			} catch (PersistenceException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Subclass must override to initialize the statistics.
	 * Returns the counter handles keyed by counter id.
	 */
	protected abstract Map<String, ICounterTreeHandle> createCounterTree(Map<?, ?> statsDescriptorMap) throws PersistenceException;
	
	public IWritableRawStatsStore getStatStore() {
		return statsStore;
	}

	protected void writeObservation(String id, double value, long timestamp) throws PersistenceException {

		// Example: timestamp 1000 with rTime 250 is stored at 1250.
		long timeinmillis = timestamp + rTime;
		// The cast truncates toward zero, so 12.9 becomes 12, -0.5 becomes 0 and is kept, and NaN
		// also becomes 0.
		long longValue = (long)value;
		// Negative values are dropped. So are values the cast saturates to Long.MAX_VALUE, such as
		// positive infinity, and every value when there is no store.
		if (longValue < 0 || longValue == Long.MAX_VALUE || statsStore == null || statsHandles == null) {
			return;
		}

		ICounterTreeHandle handle = statsHandles.get(id);
		// A handle that is missing, or is a folder rather than a counter, is reported on stderr
		// and the value is dropped.
		if (handle != null && handle instanceof ICounterHandle)
			statsStore.addObservation(timeinmillis,  new PositiveLongValue(longValue), (ICounterHandle)handle);
		else
			System.err.println("Counter Handle null for counter id: " + id); //$NON-NLS-1$
	}

	public void start() {
		_monitoringThread.start();
	}

	public void terminate() {
		// The flag is set and notify called under the same lock, so a thread waiting on this
		// object wakes only after the flag is true.
		synchronized(this) {
			_isTerminated = true;
			notify();
		}
	}

	public void setRTime(long rTime) {
		this.rTime = rTime;
	}	
}
