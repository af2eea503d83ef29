package com.ibm.rpa.itm.controller;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.descriptor.definition.AggregationType;
import com.ibm.rational.test.lt.execution.stats.store.value.PositiveLongValue;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterFolderHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IDictionaryHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IFlushableWritableRawStatsStore;
import com.ibm.rational.test.lt.execution.stats.store.write.ITermHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import com.ibm.rpa.itm.api.GeneralFailureException;
import com.ibm.rpa.itm.descriptortree.IDescriptorNode;
import com.ibm.rpa.itm.descriptortree.ITMAgentNode;
import com.ibm.rpa.itm.descriptortree.ITMAttributeNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes the observations of one agent tree into a statistics store, under the folders
 * ResourceMonitoring / RESOURCE_DC_ITM that the other resource monitoring data sources use. Each
 * attribute node gets one counter, named by the node names from the agent down, joined by ":".
 */
public class StatsStoreWriter {

	private static final String TEXT_OBSERVATION_TAG = "TextObservation"; //$NON-NLS-1$

	private IWritableRawStatsStore _statsStore;
	/**
	 * Added to the time of every observation.
	 */
	private long _rTime;
	private IDictionaryHandle _resourceDictionary;
	private ITermHandle _resourceType;
	private ICounterFolderHandle _dcFolder;
	/**
	 * Counter handles keyed by attribute node ID, created on the first observation of each node.
	 */
	private Map _handles = new HashMap();

	public StatsStoreWriter(IWritableRawStatsStore statsStore, long rTime) throws PersistenceException {
		_statsStore = statsStore;
		_rTime = rTime;
		IDictionaryHandle resourceTypeDictionary = statsStore.addDictionary("RESOURCE_TYPE", null); //$NON-NLS-1$
		_resourceDictionary = statsStore.addDictionary("RESOURCE", resourceTypeDictionary); //$NON-NLS-1$
		ICounterFolderHandle root = statsStore.addCounterFolder("ResourceMonitoring", null); //$NON-NLS-1$
		_resourceType = statsStore.addTerm("RESOURCE_DC_ITM", resourceTypeDictionary, null); //$NON-NLS-1$
		_dcFolder = statsStore.addCounterFolder(_resourceType, root);
		flush();
	}

	/**
	 * Writes one adapted attribute value, at the given time in milliseconds, to the writer of the
	 * node's agent; does nothing when that agent has none.
	 */
	public static void write(ITMAttributeNode node, String time, String value) {
		IDescriptorNode agent = node;
		while (!(agent instanceof ITMAgentNode)) {
			agent = agent.getParentNode();
		}
		StatsStoreWriter writer = ((ITMAgentNode) agent).getStatsStoreWriter();
		if (writer != null) {
			try {
				writer.addObservation(node, Long.parseLong(time), value);
			} catch (PersistenceException e) {
				throw new GeneralFailureException(e);
			}
		}
	}

	/**
	 * Numeric values are written as whole numbers; negative values are dropped, since the store
	 * holds positive values only. Text attributes go to the stats model only.
	 */
	private synchronized void addObservation(ITMAttributeNode node, long time, String value) throws PersistenceException {
		if (TEXT_OBSERVATION_TAG.equals(node.getObservationTag())) {
			return;
		}
		ICounterHandle handle = (ICounterHandle) _handles.get(node.getID());
		if (handle == null) {
			ITermHandle term = _statsStore.addTerm(getCounterName(node), _resourceDictionary, _resourceType);
			handle = _statsStore.addCounter(term, AggregationType.VALUE_RANGE, _dcFolder);
			_handles.put(node.getID(), handle);
		}
		long longValue = (long) Double.parseDouble(value);
		if (longValue < 0) {
			return;
		}
		_statsStore.addObservation(time + _rTime, new PositiveLongValue(longValue), handle);
		flush();
	}

	/**
	 * For example "Primary:HOST:NT:NT_Processor:Processor=_Total:% Processor Time".
	 */
	private static String getCounterName(IDescriptorNode node) {
		StringBuffer name = new StringBuffer(node.getName());
		for (IDescriptorNode parent = node.getParentNode(); parent != null; parent = parent.getParentNode()) {
			name.insert(0, ':').insert(0, parent.getName());
		}
		return name.toString();
	}

	private void flush() throws PersistenceException {
		if (_statsStore instanceof IFlushableWritableRawStatsStore) {
			((IFlushableWritableRawStatsStore) _statsStore).flush();
		}
	}
}
