/*
 * Polls SNMP counters in a background loop and writes each numeric reply into a raw stats store.
 * The constructor passes the counter map to the base class and keeps the session. Until
 * _isTerminated is set, run sends one GET per counter, writes the values it can parse under a
 * shared timestamp, flushes, and waits one polling interval. createCounterTree builds the folder,
 * dictionary and counter handles that those writes use, keyed by counter id.
 */
package com.ibm.rpa.rm.snmp.runtime.impl;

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
import com.tivoli.snmp.SnmpPDU;
import com.tivoli.snmp.SnmpSession;

import java.util.HashMap;
import java.util.Map;

public class SnmpMonitoringThread extends AbstractMonitoringThread implements Runnable{
	private Map<String, Counter> _statsDescriptorMap;
	private boolean _resetCounters = false;
	private SnmpSession _session;
	
	public SnmpMonitoringThread(Map<String, Counter> statsDescriptorMap, SnmpSession session, long pollingInterval, ExceptionListener listener, ARMClient client) {
		super(statsDescriptorMap, pollingInterval, listener, "SNMP Monitoring Thread", client);
		_statsDescriptorMap = statsDescriptorMap;
		_session = session;
	}

	public void run() {
		//
		//performs one round trip to all nodes to retrieve performance data
		//
		_session.changeRetries(0);
		boolean firstIteration = true;
		while ( !_isTerminated) {
			try{
				// One timestamp is taken per round, so all counters read in the same pass share it
				// even though they are sent one after another.
				long timestamp = System.currentTimeMillis();
				for (String key: _statsDescriptorMap.keySet() ){
					Counter counter = _statsDescriptorMap.get(key);
					SnmpPDU get = _session.makePDU();
					get.operation = 0;
					// A LEAF counter is queried with the instance suffix 0 appended to its OID.
					// Counters with any other status are sent with their OID unchanged.
					if (counter.getStatus() == Counter.LEAF) {
						get.addVarBind(counter.getOID().concatenate(0));//append a 0 at the end
					}
					else {
						get.addVarBind(counter.getOID());
					}
					SnmpPDU rsp;
					try {
						rsp = _session.send(get);
					}
					catch (Exception e) {
						if (_exListener != null){
							_exListener.notifyException(e);
						}
						// A failed send is reported and the loop moves on to the next counter, so
						// one unreachable OID does not stop the round.
						continue;
					}
					// Only replies with error status zero are recorded. The first varbind's text
					// must parse as a double: "42" becomes 42.0, while text that is not numeric
					// throws and that counter is skipped for this round.
					if (rsp != null && rsp.errorStatus == 0){
						try{
							Double value = Double.valueOf(rsp.varBindAt(0).getVar().toString());
							if (value != null) {
								writeObservation(counter.getId(), value, timestamp);
							}
						}
						catch(Exception e) {
							
						}
					}
				}
				flush();
				//
				//skip the wait after the first round when counters are to be reset
				//
				if (firstIteration && _resetCounters) {
					firstIteration = false;
				}
				else {
					// The deadline is fixed before waiting. After an interrupt, timeLeft is
					// recomputed from it: with an interval of 5000 ms and an interrupt at 2000 ms,
					// the next wait is 3000 ms.
					long nextCollectTime = System.currentTimeMillis() + _pollingInterval;
					long timeLeft = _pollingInterval;
					synchronized (this) {
						// _isTerminated is checked again on every wake-up, so termination can end
						// the wait before the deadline.
						while(System.currentTimeMillis() < nextCollectTime && ! _isTerminated) {
							try {
								this.wait(timeLeft);
							} catch (InterruptedException e) {
								long curtime = System.currentTimeMillis();
								timeLeft = nextCollectTime - curtime;
							}
						}
					}
				}
			}
			catch(Exception e){
				// Any other failure in a round is reported and a new round starts, so only
				// termination ends run.
				if (_exListener != null){
					_exListener.notifyException(e);
				}
			}
		}
	}
	
	/**
	 * create datasource and  counters
	 * @param statsDescriptorMap a map of the counters to monitor
	 * @return datasource tree and the counters under each datasource
	 * @throws PersistenceException
	 */
	protected Map<String, ICounterTreeHandle> createCounterTree(Map<?, ?> statsDescriptorMap) throws PersistenceException {
		IWritableRawStatsStore statsStore = getStatStore();
		Map<String, ICounterTreeHandle> ret = new HashMap<String, ICounterTreeHandle>();
		
		//create the dictionaries for nodes
		IDictionaryHandle resourceTypeDictionary = statsStore.addDictionary("RESOURCE_TYPE", null);
		IDictionaryHandle resourceDictionary = statsStore.addDictionary("RESOURCE", resourceTypeDictionary);
		
		// The returned map holds the two folders under the fixed keys "RootFolder" and "DcFolder"
		// and each counter handle under its id. A counter whose id equals either key would replace
		// that folder entry.
		ICounterFolderHandle root = statsStore.addCounterFolder("ResourceMonitoring", null);
		ret.put("RootFolder", root);
		ITermHandle resourceType = statsStore.addTerm("RESOURCE_DC_SNMP", resourceTypeDictionary, null);
		ICounterFolderHandle dcFolder = statsStore.addCounterFolder(resourceType, root);
		ret.put("DcFolder", dcFolder);
		for(Object key: statsDescriptorMap.keySet()){
			Counter counter = (Counter) statsDescriptorMap.get(key);
			// Each counter's term name is its datasource prefix followed by its full path. The
			// term goes in the resource dictionary under the SNMP resource-type term, and the
			// counter is added to the SNMP folder with VALUE_RANGE aggregation.
			String name = counter.getDatasourceNamePrefix() + counter.getFullPath();
			ITermHandle resourceTerm = statsStore.addTerm(name, resourceDictionary, resourceType);
			ICounterHandle handle = statsStore.addCounter(resourceTerm,AggregationType.VALUE_RANGE, dcFolder);
			ret.put(counter.getId(), handle);
		}
		
		return ret;
	}

}
