/*
 * Polls the MBean attributes chosen by SapnetweaverClient and writes their values as observations
 * into the stats store. run fixes the entry order once and precomputes attribute name arrays in
 * that same order. Each cycle reads every MBean's attributes with one getAttributes call, matches
 * the returned values back to counters by name, writes each numeric value under its Counter id,
 * then flushes. createCounterTree registers one store counter per Counter in the same map, keyed
 * by the Counter id that run passes to writeObservation. No wait follows the first poll, so the
 * first two polls run back to back; after that each poll waits pollingInterval ms from the end of
 * the previous one, until terminated.
 */
package com.ibm.rpa.rm.netweaver.runtime.impl;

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

public class SapnetweaverMonitoringThread extends AbstractMonitoringThread implements Runnable {

	/**
	 * Keys are ObjectNames; values are Counter arrays whose names are the attributes to read.
	 */
	private Map _statsDescriptorMap;
	private MBeanServerConnection _conn;

	public SapnetweaverMonitoringThread(Map statsDescriptorMap, long pollingInterval, ExceptionListener listener, MBeanServerConnection conn, ARMClient client) {
		super(statsDescriptorMap, pollingInterval, listener, "SAP NetWeaver Web Application Server Monitoring Thread", client);
		_statsDescriptorMap = statsDescriptorMap;
		_conn = conn;
		_exListener = listener;
	}

	@Override
	public void run() {
		Set entrySet = _statsDescriptorMap.entrySet();
		// The array fixes one order, so attributeNameArrays[i] always belongs to entries[i].
		Map.Entry[] entries = (Map.Entry[]) entrySet.toArray(new Map.Entry[0]);

		String[][] attributeNameArrays = getAttributeNameArrays(entries);

		boolean firstIteration = true;
		while (!_isTerminated){
			try {
				long iterationStartTime = System.currentTimeMillis();
				for(int i=0; i<entries.length; i++){
					Map.Entry entry = entries[i];
					ObjectName objName = (ObjectName) entry.getKey();
					Counter[] attributes = (Counter[]) entry.getValue();
					String[] attributeNames = attributeNameArrays[i];
					AttributeList attributeValues;
					try {
						// A failing MBean is reported and skipped; the other MBeans are still
						// polled in this cycle.
						attributeValues = _conn.getAttributes(objName, attributeNames);
					} catch (Exception e) {
						if (_exListener != null)
							_exListener.notifyException(e);
						continue;
					}
					Iterator it = attributeValues.iterator();					
					int j = 0;
					// Example: names [A, B, C] with values returned for [A, C]. A is written at
					// j=0 and j becomes 1. For C, j skips B to 2, C is written, and j becomes 3.
					while (it.hasNext() && (!_isTerminated)){
						Attribute attribute = (Attribute) it.next();
						// Attributes that cannot be read are left out of the list, so j skips
						// forward to the requested name that matches this value.
						while (j < attributeNames.length && !attributeNames[j].equals(attribute.getName()))
							j++;
						// No requested name is left to match, so the rest of this list is ignored.
						if (j >= attributeNames.length)
							break;
						//Check for null value coming from MBeanServerConnection.
						if (attribute.getValue() != null)
							writeObservation(attributes[j].getId(), getValue(attribute), iterationStartTime);
						j++;
					}
				}  
				// After a terminate during the cycle, the values already written are not flushed
				// here.
				if(!_isTerminated)
					flush();
			}catch (Exception e) {
				if (_exListener != null){
					_exListener.notifyException(e);
				}
			}
			if (!firstIteration){
				// The deadline is measured from the end of the poll, so a slow poll makes the
				// cycle longer than pollingInterval.
				long nextCollectTime = System.currentTimeMillis() + _pollingInterval;
				long timeLeft = _pollingInterval;
				synchronized (this) {
					while (System.currentTimeMillis() < nextCollectTime && (!_isTerminated)) {
						try {
							// The loop checks the clock and _isTerminated again after each wake,
							// so an early wake-up does not shorten the wait. After an interrupt,
							// only the time left is waited.
							wait(timeLeft);
						} catch (InterruptedException e) {
							long curtime = System.currentTimeMillis();
							timeLeft = nextCollectTime - curtime;
						}
					}
				}
			}
			firstIteration = false;
		}
	}	

	/**
	 * Example: an Integer 5 becomes 5.0. A value that is not a Number is reported to the listener,
	 * and 0 is returned and written.
	 */
	private double getValue(Attribute attribute) {
		Object value = attribute.getValue();
		if (value instanceof Number){
			return ((Number)value).doubleValue();	
		}		
		
		if (_exListener != null)
			_exListener.notifyException(new Exception("SAP NetWeaver Resource Monitoring: Counter is not numeric."));
		return 0; 
		
}	

	/**
	 * Names keep the Counter order, so index j into a name array also indexes that entry's Counter
	 * array.
	 */
	private String[][] getAttributeNameArrays(Map.Entry[] entries) {
		String[][] attributeNameArrays = new String[entries.length][];
		for (int i = 0; i < entries.length; i++) {
			Map.Entry entry = entries[i];
			Counter[] counters = (Counter[]) entry.getValue();
			String attributeNames[]= new String[counters.length];
			for(int j=0; j<counters.length; j++){
				attributeNames[j] = counters[j].getName(); 
			}
			attributeNameArrays[i] = attributeNames;
		}
		return attributeNameArrays;
	}


	/**
	 * Builds a ResourceMonitoring root folder with a NetWeaver resource-type folder under it, plus
	 * one VALUE_RANGE counter per Counter in that folder. ret holds both folders under fixed keys
	 * and each counter handle under its Counter id.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected Map<String, ICounterTreeHandle> createCounterTree(Map statsDescriptorMap) throws PersistenceException{
		IWritableRawStatsStore statsStore = getStatStore();
		Map<String, ICounterTreeHandle> ret = new HashMap<String, ICounterTreeHandle>();

		IDictionaryHandle resourceTypeDictionary = statsStore.addDictionary("RESOURCE_TYPE", null);
		// RESOURCE terms are created under a RESOURCE_TYPE term, so this dictionary takes the type
		// dictionary as its parent.
		IDictionaryHandle resourceDictionary = statsStore.addDictionary("RESOURCE", resourceTypeDictionary);

		ICounterFolderHandle root = statsStore.addCounterFolder("ResourceMonitoring", null);
		ret.put("RootFolder", root);

		ITermHandle resourceType = statsStore.addTerm("RESOURCE_DC_NETWEAVER", resourceTypeDictionary, null);
		ICounterFolderHandle dcFolder = statsStore.addCounterFolder(resourceType, root); 
		ret.put("DcFolder", dcFolder);

		Set entrySet = statsDescriptorMap.entrySet();

		Map.Entry[] entries = (Map.Entry[]) entrySet.toArray(new Map.Entry[0]);
		for(int i=0; i < entries.length; i++) 
		{
			Map.Entry entry = entries[i];
			ObjectName objName = (ObjectName) entry.getKey();
			Counter[] attributes = (Counter[]) entry.getValue();			

			for (Counter counter : attributes) {	

				// The term name is the counter's datasource prefix, then the MBean's canonical
				// name, then ":" and the attribute name.
				String name = counter.getDatasourceNamePrefix() + objName.getCanonicalName() + ":" + counter.getName();		
				ITermHandle resourceTerm = statsStore.addTerm(name, resourceDictionary, resourceType);
				ICounterHandle handle = statsStore.addCounter(resourceTerm, AggregationType.VALUE_RANGE, dcFolder);
				ret.put(counter.getId(), handle);

			}
		}
		return ret;
	}
}
