/*
 * Provides a Runnable base for statistics-collecting threads. The constructor copies settings from
 * an ARMClient, picks a store (a PostRMStatsStore when the client sends to a remote URL, otherwise
 * the client's own store), asks the subclass to build its counter tree, then flushes. Subclasses
 * write samples through writeObservation, which offsets timestamps by rTime. start launches the
 * thread, and terminate sets a flag and notifies whoever waits on this object.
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

import java.util.Collections;
import java.util.Map;

/**
 * Base class for Monitoring Threads (ie Threads that collect statistics). This
 * class handles the creation of the StatsStore and the StatsTree to write the
 * the statistics to.
 */
public abstract class AbstractMonitoringThread implements Runnable {

	protected final static String CONTIGUOUS_OBSERVATION = "ContiguousObservation";
	protected final static String CHAR_ENCODING = "UTF-8";

	protected long _pollingInterval;
	protected boolean _isTerminated = false;
	protected Thread _monitoringThread;

	private final IWritableRawStatsStore statsStore;
	private Map<String, ICounterTreeHandle> statsHandles; // counterID - handle

	protected long rTime;

	protected ExceptionListener _exListener;

	private String remoteUrl = null;
	private boolean bSendToSe;
	private String host;
	protected String dataSourceId;

	public AbstractMonitoringThread(Map<?, ?> statsDescriptorMap, long pollingInterval, ExceptionListener exListener,
			String threadName, ARMClient armClient) {
		super();
		this.bSendToSe = armClient.isSendToSe();
		this.remoteUrl = armClient.getRemoteUrl();
		this.host = armClient.getHost();
		this.dataSourceId = armClient.getDataSourceId();

		_pollingInterval = pollingInterval;
		_exListener = exListener;
		// The thread runs this object's run method, which subclasses supply; it is only created
		// here and does not run until start is called.
		_monitoringThread = new Thread(this);
		_monitoringThread.setName(threadName);

		// When not sending to the remote URL, the store is whatever the client built in
		// setStatsOutput, which can be null if that call failed or was never made.
		if (bSendToSe)
			statsStore = new PostRMStatsStore(remoteUrl, host);
		else
			statsStore = armClient.getStatsStore();

		// If the subclass cannot build the tree, an empty map is used, so later writes print the
		// missing-handle message instead of throwing.
		try {
			statsHandles = createCounterTree(statsDescriptorMap);
		} catch (PersistenceException e) {
			e.printStackTrace();
			statsHandles = Collections.emptyMap();
		}
		flush();

	}

	protected void flush() {
		// Only stores that support flushing are flushed, and a flush failure is printed and
		// swallowed.
		if (statsStore instanceof IFlushableWritableRawStatsStore) {
			try {
				((IFlushableWritableRawStatsStore) statsStore).flush();
			} catch (PersistenceException e) {
				e.printStackTrace();
			}
		}
	}

	protected abstract Map<String, ICounterTreeHandle> createCounterTree(Map<?, ?> statsDescriptorMap)
			throws PersistenceException;

	public IWritableRawStatsStore getStatStore() {
		return statsStore;
	}

	/**
	 * Write data values to the count tree. Negative values and Long.MAX_VALUE
	 * are skipped.
	 * 
	 * @param counterID
	 * @param value
	 * @param rawTimestamp
	 * @throws PersistenceException
	 */
	protected void writeObservation(String counterID, double value, long rawTimestamp) throws PersistenceException {
		// rawTimestamp is shifted by rTime as set through setRTime, so a raw 500 with rTime 1000
		// is stored at 1500.
		long timeinmillis = rawTimestamp + rTime;

		// The cast truncates toward zero, so 2.9 becomes 2 and -0.5 becomes 0, which is kept; NaN
		// becomes 0, and values beyond the long range clamp to Long.MAX_VALUE and are then
		// skipped.
		long longVal = (long) value;

		if (longVal < 0 || longVal == Long.MAX_VALUE)
			return;
		ICounterTreeHandle statsHandle = statsHandles.get(counterID);
		// A handle that exists but is not a leaf ICounterHandle is reported in the same way as an
		// unknown id.
		if (statsHandle != null && statsHandle instanceof ICounterHandle)
			statsStore.addObservation(timeinmillis, new PositiveLongValue(longVal), (ICounterHandle) statsHandle);
		else
			System.err.println("Counter Handle null for counter id: " + counterID);
	}

	public void start() {
		_monitoringThread.start();
	}

	public void terminate() {
		// notify requires holding this object's monitor; it wakes one thread waiting on this
		// object.
		synchronized (this) {
			_isTerminated = true;
			this.notify();
		}
	}

	public void setRTime(long time) {
		this.rTime = time;
	}

}
