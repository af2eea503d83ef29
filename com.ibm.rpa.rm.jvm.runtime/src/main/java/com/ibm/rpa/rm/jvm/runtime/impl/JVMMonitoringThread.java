package com.ibm.rpa.rm.jvm.runtime.impl;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.management.Attribute;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.TabularData;

/**
 * Polls the chosen MBean attributes every pollingInterval milliseconds and writes each value to
 * the stats store under its Counter id. Plain attributes of a bean are read in one getAttributes
 * call; a counter inside a composite or tabular attribute reads that attribute once per pass and
 * follows its keys to the value.
 */
public class JVMMonitoringThread extends AbstractMonitoringThread implements Runnable {

	private Map<ObjectName, Counter[]> _statsDescriptorMap;

	private MBeanServerConnection _conn;

	public JVMMonitoringThread(Map<ObjectName, Counter[]> statsDescriptorMap, int pollingInterval, ExceptionListener listener, MBeanServerConnection conn, ARMClient client) {
		super(statsDescriptorMap, pollingInterval, listener, "JVM Monitoring Thread", client);
		_statsDescriptorMap = statsDescriptorMap;
		_conn = conn;
	}

	@Override
	public void run() {
		while (!_isTerminated) {
			try {
				// Every observation in one pass is stamped with the same start time.
				long iterationStartTime = System.currentTimeMillis();
				for (Map.Entry<ObjectName, Counter[]> entry : _statsDescriptorMap.entrySet()) {
					ObjectName objName = entry.getKey();
					Counter[] counters = entry.getValue();

					List<String> attributeNames = new ArrayList<String>();
					Map<String, Object> compositeValues = new HashMap<String, Object>();
					// getAttributes leaves out attributes it cannot read, so values are matched by
					// name.
					Map<String, Object> values = new HashMap<String, Object>();
					try {
						for (Counter counter : counters) {
							if (counter.getParentCompositeData() == null)
								attributeNames.add(counter.getName());
							else if (!compositeValues.containsKey(counter.getParentCompositeData()))
								compositeValues.put(counter.getParentCompositeData(), _conn.getAttribute(objName, counter.getParentCompositeData()));
						}
						if (!attributeNames.isEmpty()) {
							for (Object o : _conn.getAttributes(objName, attributeNames.toArray(new String[0]))) {
								Attribute attribute = (Attribute) o;
								values.put(attribute.getName(), attribute.getValue());
							}
						}
					} catch (Exception e) {
						if (_exListener != null)
							_exListener.notifyException(e);
						continue;
					}

					for (Counter counter : counters) {
						Object value;
						if (counter.getParentCompositeData() == null)
							value = values.get(counter.getName());
						else
							value = getCompositeValue(compositeValues.get(counter.getParentCompositeData()), counter.getKeys());
						// A missing or non-numeric value is not written.
						if (value instanceof Number)
							writeObservation(counter.getId(), ((Number) value).doubleValue(), iterationStartTime);
					}
				}
				flush();
			} catch (Exception e) {
				// A failure is reported and polling goes on; it ends the current pass only.
				if (_exListener != null)
					_exListener.notifyException(e);
			}

			// Wait for the next polling interval, unless someone's asked us to quit.
			long nextCollectTime = System.currentTimeMillis() + _pollingInterval;
			synchronized (this) {
				long timeLeft;
				while ((timeLeft = nextCollectTime - System.currentTimeMillis()) > 0 && !_isTerminated) {
					try {
						wait(timeLeft);
					} catch (InterruptedException e) {
					}
				}
			}
		}
	}

	/**
	 * Follows keys from an attribute value the way JVMClient browses it: a composite is indexed by
	 * the key, a tabular value by the row whose first index value equals the key. Returns null
	 * when a key leads nowhere.
	 */
	private static Object getCompositeValue(Object data, List<?> keys) {
		for (Object key : keys) {
			if (data instanceof CompositeData) {
				CompositeData compositeData = (CompositeData) data;
				if (!compositeData.containsKey(key.toString()))
					return null;
				data = compositeData.get(key.toString());
			} else if (data instanceof TabularData) {
				TabularData tabularData = (TabularData) data;
				Object row = null;
				for (Iterator<?> it = tabularData.values().iterator(); it.hasNext() && row == null;) {
					CompositeData rowData = (CompositeData) it.next();
					if (tabularData.calculateIndex(rowData)[0].toString().equals(key.toString()))
						row = rowData;
				}
				if (row == null)
					return null;
				data = row;
			} else
				return null;
		}
		return data;
	}

	/**
	 * Returns a stats-store counter for each Counter keyed by its id, plus the RootFolder and
	 * DcFolder entries. A counter inside a composite attribute is named by the attribute and its
	 * keys, e.g. "JVM -- java.lang:type=Memory:HeapMemoryUsage.used".
	 */
	@Override
	protected Map<String, ICounterTreeHandle> createCounterTree(Map<?, ?> statsDescriptorMap) throws PersistenceException {
		IWritableRawStatsStore statsStore = getStatStore();
		Map<String, ICounterTreeHandle> ret = new HashMap<String, ICounterTreeHandle>();

		IDictionaryHandle resourceTypeDictionary = statsStore.addDictionary("RESOURCE_TYPE", null);
		IDictionaryHandle resourceDictionary = statsStore.addDictionary("RESOURCE", resourceTypeDictionary);
		ICounterFolderHandle root = statsStore.addCounterFolder("ResourceMonitoring", null);
		ret.put("RootFolder", root);
		ITermHandle resourceType = statsStore.addTerm("RESOURCE_DC_JVM", resourceTypeDictionary, null);
		ICounterFolderHandle dcFolder = statsStore.addCounterFolder(resourceType, root);
		ret.put("DcFolder", dcFolder);

		for (Map.Entry<?, ?> entry : statsDescriptorMap.entrySet()) {
			ObjectName objName = (ObjectName) entry.getKey();
			for (Counter counter : (Counter[]) entry.getValue()) {
				String name = counter.getDatasourceNamePrefix() + objName.getCanonicalName() + ":";
				if (counter.getParentCompositeData() == null)
					name += counter.getName();
				else {
					name += counter.getParentCompositeData();
					for (Object key : counter.getKeys())
						name += "." + key;
				}
				ITermHandle resourceTerm = statsStore.addTerm(name, resourceDictionary, resourceType);
				ICounterHandle handle = statsStore.addCounter(resourceTerm, AggregationType.VALUE_RANGE, dcFolder);
				ret.put(counter.getId(), handle);
			}
		}
		return ret;
	}
}
