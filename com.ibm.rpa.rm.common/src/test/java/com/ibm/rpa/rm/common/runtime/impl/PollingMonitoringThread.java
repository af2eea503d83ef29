package com.ibm.rpa.rm.common.runtime.impl;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.descriptor.definition.AggregationType;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterFolderHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterTreeHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IDictionaryHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ITermHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.utils.ARMClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A monitoring thread written the way the monitors write theirs: the counter tree of a data
 * source type, and a loop that polls, writes one observation per counter, flushes, and waits out
 * the polling interval on this object's monitor.
 */
class PollingMonitoringThread extends AbstractMonitoringThread {

	private final Map<String, String> counters;
	private final double[] readings;

	/**
	 * @param counters counter id to name
	 * @param readings the values each poll reads, written in turn to each counter
	 */
	PollingMonitoringThread(Map<String, String> counters, long pollingInterval, double[] readings, ExceptionListener listener, ARMClient client) {
		super(counters, pollingInterval, listener, "Test Monitoring Thread", client); //$NON-NLS-1$
		this.counters = counters;
		this.readings = readings;
	}

	public void run() {
		while (!_isTerminated) {
			try {
				long now = System.currentTimeMillis();
				for (String id : counters.keySet()) {
					for (double value : readings) {
						writeObservation(id, value, now);
					}
				}
				flush();
				long nextCollectTime = now + _pollingInterval;
				synchronized (this) {
					while (System.currentTimeMillis() < nextCollectTime && !_isTerminated) {
						wait(Math.max(1, nextCollectTime - System.currentTimeMillis()));
					}
				}
			} catch (Exception e) {
				if (_exListener != null)
					_exListener.notifyException(e);
			}
		}
	}

	protected Map<String, ICounterTreeHandle> createCounterTree(Map<?, ?> statsDescriptorMap) throws PersistenceException {
		IWritableRawStatsStore statsStore = getStatStore();
		Map<String, ICounterTreeHandle> ret = new HashMap<String, ICounterTreeHandle>();
		IDictionaryHandle resourceTypeDictionary = statsStore.addDictionary("RESOURCE_TYPE", null); //$NON-NLS-1$
		IDictionaryHandle resourceDictionary = statsStore.addDictionary("RESOURCE", resourceTypeDictionary); //$NON-NLS-1$
		ICounterFolderHandle root = statsStore.addCounterFolder("ResourceMonitoring", null); //$NON-NLS-1$
		ITermHandle resourceType = statsStore.addTerm("RESOURCE_DC_TEST", resourceTypeDictionary, null); //$NON-NLS-1$
		ICounterFolderHandle dcFolder = statsStore.addCounterFolder(resourceType, root);
		for (Iterator<?> it = statsDescriptorMap.keySet().iterator(); it.hasNext();) {
			Object id = it.next();
			ITermHandle term = statsStore.addTerm("Test -- " + statsDescriptorMap.get(id), resourceDictionary, resourceType); //$NON-NLS-1$
			ret.put((String) id, statsStore.addCounter(term, AggregationType.VALUE_RANGE, dcFolder));
		}
		return ret;
	}
}
