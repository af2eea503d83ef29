/*
 * Polls WebLogic MBean attributes for the counters chosen through WeblogicClient and records them
 * as statistics. The map handed in pairs each MBean ObjectName with the Counter array to read from
 * it. run fixes its order into an array and builds a parallel array of attribute names. Each pass
 * then makes one getAttributes call per MBean, writes every non-null value under its counter id
 * with one shared timestamp, flushes, and waits the polling interval. createCounterTree registers
 * one counter handle per counter under the same id, which ties written values to the tree. The
 * loop runs until _isTerminated becomes true; WeblogicClient calls terminate before starting a
 * replacement thread and when monitoring stops.
 */
package com.ibm.rpa.rm.weblogic.runtime.impl;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.descriptor.definition.AggregationType;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterFolderHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterTreeHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IDictionaryHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ITermHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.runtime.impl.AbstractMonitoringThread;
import com.ibm.rpa.rm.common.utils.ARMClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

public class WeblogicMonitoringThread extends AbstractMonitoringThread
	implements Runnable {
	
	/**
	 * Keys are ObjectName and values Counter arrays; run copies the entries once, so keys added
	 * after it starts are not polled.
	 */
	private Map _statsDescriptorMap;
	private boolean _resetCounters = false;
	/**
	 * Connection shared with the WeblogicClient that created this thread; every poll goes through
	 * it.
	 */
	private MBeanServerConnection _conn;
	
	public WeblogicMonitoringThread(
			Map statsDescriptorMap, long pollingInterval,
			ExceptionListener listener, MBeanServerConnection conn, ARMClient client) {
		super(statsDescriptorMap, pollingInterval, listener, "Oracle WebLogic Server Monitoring Thread", client);
		
		_statsDescriptorMap = statsDescriptorMap;
		_conn = conn;
	}	
	
	/**
	 * Runs the monitoring thread. Each entry of the descriptor map pairs an MBean object name with
	 * the counters whose attribute values are polled every polling interval until terminated.
	 */

	public void run() {
		Set entrySet = _statsDescriptorMap.entrySet();

		Map.Entry[] entries = (Map.Entry[]) entrySet
				.toArray(new Map.Entry[0]);

		// speed up the monitoring by separating the counter names arrays from the MBean names so we can
		// pass them directly for getting the attributes
		String[][] attributeNameArrays = getAttributeNameArrays(entries);

		boolean firstIteration = true;
		while (!_isTerminated) {
			try {
				// One timestamp per pass, so all values read in a pass are recorded at the same
				// time even if the reads take long.
				long iterationStartTime = System.currentTimeMillis();
				
				for (int i = 0; i < entries.length; i++) {
					Map.Entry entry = entries[i];
					ObjectName objName = (ObjectName) entry.getKey();
					Counter[] attributes = (Counter[]) entry
							.getValue();
					String[] attributeNames = attributeNameArrays[i];
					// The list comes back in request order, but without the attributes that could
					// not be read, so j is moved on to the counter of each returned name.
					AttributeList attributeValues;
					try {
						// A failure here is reported and skips only this MBean for this pass; the
						// other MBeans are still read and flushed.
						attributeValues = _conn.getAttributes(objName, attributeNames);
					} catch (Exception e) {
						if (_exListener != null)
							_exListener.notifyException(e);
						continue;
					}

					Iterator it = attributeValues.iterator();
					int j = 0;
					while (it.hasNext()) {
						Attribute attribute = (Attribute) it.next();
						// Example: with counters A, B, C and a reply of A, C, A matches at j 0 and
						// j becomes 1, then C steps past B and matches at j 2.
						while (!attributes[j].getName().equals(attribute.getName()))
							j++;
						// A null value writes nothing, leaving a gap rather than a zero for that
						// time.
						if(attribute.getValue() != null){
							writeObservation(attributes[j].getId(), getValue(attribute), iterationStartTime);
						}
						j++;
					}
				}
				// Observations are flushed once per pass, after every MBean has been read.
				flush();
				
			} catch (Exception e) {
				// Any other failure in the pass is reported, and the loop still waits and tries
				// again at the next interval.
				if (_exListener != null)
					_exListener.notifyException(e);
			}

			// With resetCounters set, the first pass is followed at once by a second, without
			// waiting.
			if (firstIteration && _resetCounters) {
				firstIteration = false;
				continue;
			}

			// compute next collect time
			long nextCollectTime = System.currentTimeMillis()
					+ _pollingInterval;
			long timeLeft = _pollingInterval;

			// after calling interrupt(), we still need to check whether
			// this Thread was actually terminated
			synchronized (this) {
				// The loop re-checks the deadline after every wake-up, so an early notify or
				// spurious wake-up does not shorten the interval. A set _isTerminated ends the
				// wait at the next wake-up.
				while (System.currentTimeMillis() < nextCollectTime && !_isTerminated) {
					try {
						this.wait(timeLeft);
					} catch (InterruptedException e) {
						// interrupted, still need to wait for our interval
						long curtime = System.currentTimeMillis();
						// Example: with a 5000 ms interval and an interrupt 2000 ms in, the next
						// wait is 3000 ms.
						timeLeft = nextCollectTime - curtime;

					}
				}
			}
		}

	}
	
	/**
	 * A value of any Number type becomes a double, so Integer 42 gives 42.0; anything else is
	 * recorded as 0.
	 */
	private double getValue(Attribute attribute) {
		Object value = attribute.getValue();
		if (value instanceof Number) 
			return ((Number)value).doubleValue();
		else
			return 0d;
	}
	
	/**
	 * Row i holds the names of the counters of entries[i] in the same order, and the matching loop
	 * in run depends on that order.
	 */
	private String[][] getAttributeNameArrays(Map.Entry[] entries) {

		String[][] attributeNameArrays = new String[entries.length][];
		for (int i = 0; i < entries.length; i++) {
			Map.Entry entry = entries[i];
			Counter[] counters = (Counter[]) entry.getValue();
			String[] attributeNames = new String[counters.length];
			for (int j = 0; j < counters.length; j++) {
				attributeNames[j] = counters[j].getName();
			}
			attributeNameArrays[i] = attributeNames;
		}
		return attributeNameArrays;
	}

	/**
	 * Builds the statistics tree: a RESOURCE_TYPE dictionary with a RESOURCE dictionary under it,
	 * a ResourceMonitoring root folder, and one WebLogic resource-type folder holding a counter
	 * for each Counter. Each term is named prefix, canonical ObjectName, a colon, then attribute,
	 * so d:type=T with Count gives Oracle WebLogic Server -- d:type=T:Count. The returned map
	 * holds the two folders under RootFolder and DcFolder, and each counter handle under its id,
	 * the key that run writes with.
	 */
	@Override
	protected Map<String, ICounterTreeHandle> createCounterTree(
			Map statsDescriptorMap) throws PersistenceException {
		
		IWritableRawStatsStore statsStore = getStatStore();
		Map<String, ICounterTreeHandle> ret = new HashMap<String, ICounterTreeHandle>();
		
        IDictionaryHandle resourceTypeDictionary =  statsStore.addDictionary("RESOURCE_TYPE", null);
        IDictionaryHandle resourceDictionary = statsStore.addDictionary("RESOURCE", resourceTypeDictionary);
        
        ICounterFolderHandle root = statsStore.addCounterFolder("ResourceMonitoring", null);
        ret.put("RootFolder", root);
        
        ITermHandle resourceType = statsStore.addTerm("RESOURCE_DC_WEBLOGIC", resourceTypeDictionary, null);
        ICounterFolderHandle dcFolder = statsStore.addCounterFolder(resourceType, root);
        ret.put("DcFolder", dcFolder);
        
        Set entrySet = statsDescriptorMap.entrySet();
        Map.Entry[] entries = (Map.Entry[]) entrySet.toArray(new Map.Entry[0]);

		for (int i = 0; i < entries.length; i++) {
			Map.Entry entry = entries[i];
			ObjectName objName = (ObjectName) entry.getKey();
			Counter[] attributes = (Counter[]) entry.getValue();

			for (Counter counter: attributes) {
				String name = counter.getDatasourceNamePrefix() + objName.getCanonicalName() + ":" + counter.getName();
				ITermHandle resourceTerm = statsStore.addTerm(name, resourceDictionary, resourceType);
				ICounterHandle handle = statsStore.addCounter(resourceTerm, AggregationType.VALUE_RANGE, dcFolder);
				ret.put(counter.getId(), handle);
			}
		}
		
		return ret;
	}

}
