package com.ibm.rpa.runtime.util;

import com.ibm.rpa.logging.RPALogger;
import com.ibm.tivoli.transperf.arm.plugin.ArmTransactionUUID;
import com.ibm.tivoli.transperf.arm.plugin.IInstanceRoot;
import com.ibm.tivoli.transperf.arm.plugin.IIterCount;

import java.util.HashMap;

/**
 * Utility class for creating a map(key, value) of Arm Transaction UUID's to an instance root to iter count to host name
 */
public class TransactionLocationMap {
	private static final RPALogger _logger = RPALogger.getLogger("com.ibm.rpa.runtime.util"); //$NON-NLS-1$
	
	private HashMap _map = new HashMap();
	
	/**
	 * Adds an entry to transaction location map.
	 * @param transactionUUID	ArmTransactionUUID
	 * @param instanceRoot	IInstanceRoot
	 * @param iterCount	IIterCount
	 * @param hostName	String
	 */
	public void put(ArmTransactionUUID transactionUUID, IInstanceRoot instanceRoot, IIterCount iterCount, String hostName) {
		if(!_map.containsKey(transactionUUID.toString())){
			HashMap iterCountMap = new HashMap();
			iterCountMap.put(iterCount.toString(), hostName);
			
			HashMap instanceRootMap = new HashMap();
			instanceRootMap.put(instanceRoot.toString(), iterCountMap);
			
			_map.put(transactionUUID.toString(), instanceRootMap);
		}else{
			HashMap instanceRootMap = (HashMap)_map.get(transactionUUID.toString());
			HashMap iterCountMap = null;
			if(!instanceRootMap.containsKey(instanceRoot.toString())){
				iterCountMap = new HashMap();
				iterCountMap.put(iterCount.toString(), hostName);
			}else{
				iterCountMap = (HashMap)instanceRootMap.get(instanceRoot.toString());
				iterCountMap.put(iterCount.toString(), hostName);
			}
			instanceRootMap.put(instanceRoot.toString(), iterCountMap);
			_map.put(transactionUUID.toString(), instanceRootMap);
		}
	}

	/**
	 * Gets the host name for a given uuid, instance root and iter count
	 * @param transactionUUID	ArmTransactionUUID
	 * @param instanceRoot	IInstanceRoot
	 * @param iterCount	IIterCount
	 * @return String
	 */
	public String get(ArmTransactionUUID transactionUUID, IInstanceRoot instanceRoot, IIterCount iterCount) {
		try{
			HashMap instanceRootMap = (HashMap)_map.get(transactionUUID.toString());
			HashMap iterCountMap = (HashMap)instanceRootMap.get(instanceRoot.toString());
			return (String)iterCountMap.get(iterCount.toString());
		}catch(Exception e){
			return null;
		}
	}
	
	/**
	 * Determines if there exists a host name for a given uuid, instance root and iter count
	 * @param transactionUUID	ArmTransactionUUID
	 * @param instanceRoot	IInstanceRoot
	 * @param iterCount	IIterCount
	 * @return boolean
	 */
	public boolean contains(ArmTransactionUUID transactionUUID, IInstanceRoot instanceRoot, IIterCount iterCount) {
		boolean returnValue = false;
		if(_map.containsKey(transactionUUID.toString())){
			HashMap instanceRootMap = (HashMap)_map.get(transactionUUID.toString());
			if(instanceRootMap.containsKey(instanceRoot.toString())){
				HashMap iterCountMap = (HashMap)instanceRootMap.get(instanceRoot.toString());
				if(iterCountMap.containsKey(iterCount.toString())){
					returnValue = true;
				}
			}
		}		
		return returnValue;
	}
	
	
	/**
	 * Clears the transaction location map.
	 */
	public void clear() {
		_map.clear();
	}
}
