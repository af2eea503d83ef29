package com.ibm.rpa.perfmon.api;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.descriptor.definition.AggregationType;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterFolderHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterTreeHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IDictionaryHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ITermHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import com.ibm.rpa.perfmon.pdh.PDHFacade;
import com.ibm.rpa.rm.common.runtime.impl.AbstractMonitoringThread;
import com.ibm.rpa.rm.common.utils.ARMClient;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Polls the PDH query every _pollingInterval ms and writes the values to the client's stats store,
 * one counter per entry of the counters map (counter id to "object:instance:counter").
 */
public class MonitoringThread extends AbstractMonitoringThread {

	private PDHFacade _pdhFacade;
	private boolean _invoked = false;
	private Map _handleMap;

	// re-usable arrays used to retrieve values and time stamps
	int[][] _times;
	double[] _values;

	public MonitoringThread(PDHFacade pdhFacade, Map handleMap, Map countersMap, long pollingInterval, ExceptionListener listener, ARMClient client) {
		super(countersMap, pollingInterval, listener, "Windows Perfmon Monitoring Thread", client); //$NON-NLS-1$
		_pdhFacade = pdhFacade;
		_handleMap = handleMap;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// The counter set is fixed before start, so the sizes read here stay valid for reuse on
		// each poll.
		int size = _pdhFacade.getNumCounters();
		_times = new int[size][];
		_values = new double[size];

		// Runs until terminate() sets the flag; one poll per interval, with no fixed end.
		while (true && !_isTerminated) {
			try {
				// A failed query is reported, but the loop still tries to read data and keeps
				// polling.
				_pdhFacade.invokeQuery();
			}
			catch (Exception e) {
				if (_exListener != null) {
					_exListener.notifyException(e);
				}
			}
			// the first query only primes the counters; data is read from the second one on
			if (_invoked) {
				try {
					long[] handles = _pdhFacade.retrieveData(_values, _times);
					for (int i = 0; i < size; i++) {
						// Handles map back to the counter descriptor ids given to addToMonitorSet.
						String id = (String) _handleMap.get(new Long(handles[i]));
						writeObservation(id, _values[i], _times[i]);
					}
					flush();
				}
				catch (Exception e) {
					e.printStackTrace();
					if (_exListener != null) {
						_exListener.notifyException(e);
					}
				}
			}
			else {
				_invoked = true;
			}

			// sleeps at least _pollingInterval
			long nextCollectTime = System.currentTimeMillis() + _pollingInterval;
			long timeLeft = _pollingInterval;
			// Waits on this object so terminate() can wake the thread at once instead of waiting
			// out the interval. The loop re-checks the clock to cover early wakeups.
			synchronized (this) {
				while (System.currentTimeMillis() < nextCollectTime && !_isTerminated) {
					try {
						wait(timeLeft);
					}
					catch (InterruptedException e) {
						long curtime = System.currentTimeMillis();
						timeLeft = nextCollectTime - curtime;
					}
				}
			}
		}
	}

	/**
	 * @param id
	 * @param value
	 * @param timestamp
	 */
	private void writeObservation(String id, double value, int[] timestamp) throws PersistenceException {
		// Calendar months are 0-based, so a month of 3 becomes Calendar.MARCH (2). Index 2 is not
		// used. The calendar uses the default time zone.
		Calendar c = new GregorianCalendar(timestamp[0], timestamp[1] - 1, timestamp[3], timestamp[4], timestamp[5], timestamp[6]);
		c.set(Calendar.MILLISECOND, timestamp[7]);
		writeObservation(id, value, c.getTimeInMillis());
	}

	/**
	 * Builds ResourceMonitoring / RESOURCE_DC_PERFMON with one VALUE_RANGE counter per entry of the
	 * counters map, keyed by counter id.
	 */
	protected Map<String, ICounterTreeHandle> createCounterTree(Map<?, ?> statsDescriptorMap) throws PersistenceException {
		IWritableRawStatsStore statsStore = getStatStore();
		Map<String, ICounterTreeHandle> ret = new HashMap<String, ICounterTreeHandle>();

		IDictionaryHandle resourceTypeDictionary = statsStore.addDictionary("RESOURCE_TYPE", null); //$NON-NLS-1$
		IDictionaryHandle resourceDictionary = statsStore.addDictionary("RESOURCE", resourceTypeDictionary); //$NON-NLS-1$
		ICounterFolderHandle root = statsStore.addCounterFolder("ResourceMonitoring", null); //$NON-NLS-1$
		ret.put("RootFolder", root); //$NON-NLS-1$
		ITermHandle resourceType = statsStore.addTerm("RESOURCE_DC_PERFMON", resourceTypeDictionary, null); //$NON-NLS-1$
		ICounterFolderHandle dcFolder = statsStore.addCounterFolder(resourceType, root);
		ret.put("DcFolder", dcFolder); //$NON-NLS-1$

		for (Iterator it = statsDescriptorMap.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			ITermHandle resourceTerm = statsStore.addTerm("Windows Perfmon -- " + entry.getValue(), resourceDictionary, resourceType); //$NON-NLS-1$
			ret.put((String) entry.getKey(), statsStore.addCounter(resourceTerm, AggregationType.VALUE_RANGE, dcFolder));
		}
		return ret;
	}

}
