package com.ibm.rpa.runtime.util;

import com.ibm.rpa.logging.RPALogger;
import com.ibm.tivoli.transperf.arm.plugin.IArmTransaction;
import com.ibm.tivoli.transperf.arm.plugin.IInstanceRoot;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * Utility class for creating a map(key, value) of instance root to ArmTransaction
 * preserving insertion order.
 * 
 */
public class TransactionMap {
	private static final RPALogger _logger = RPALogger.getLogger("com.ibm.rpa.runtime.util"); //$NON-NLS-1$
	
	private Map _map = new LinkedHashMap();
	
	/**
	 * Adds an entry to transaction map.
	 * @param instanceRoot	IInstanceRoot
	 * @param transaction	IArmTransaction
	 */
	public void put(IInstanceRoot instanceRoot, IArmTransaction transaction) {
		LinkedList armTransactionList;
		if(!_map.containsKey(instanceRoot.toString())){
			armTransactionList = new LinkedList();
			armTransactionList.add(transaction);
			_map.put(instanceRoot.toString(), armTransactionList);
		}else{
			armTransactionList = (LinkedList)_map.get(instanceRoot.toString());
			armTransactionList.add(transaction);
			_map.put(instanceRoot.toString(), armTransactionList);
		}
	}

	/**
	 * Gets a linked list of all entries that match the key.
	 * 
	 * If an entry is not found or an exception is raised during
	 * this operation a null value is returned.
	 * @param instanceRoot	IInstanceRoot
	 * @return	LinkedList
	 */
	public LinkedList get(IInstanceRoot instanceRoot) {
		try{
			return (LinkedList) _map.get(instanceRoot.toString());
		}catch(Exception e){
			return null;
		}
	}
	
	/**
	 * Determines if there exists an entry in transaction map for the given key.
	 * @param instanceRoot	IInstanceRoot
	 * @return	true if exists else false
	 */
	public boolean contains(IInstanceRoot instanceRoot) {
		if(_map.containsKey(instanceRoot.toString())){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Removes any entry in transaction map for the given key.
	 * @param instanceRoot	IInstanceRoot
	 */
	public void remove(IInstanceRoot instanceRoot) {
		_map.remove(instanceRoot.toString());
	}

	/**
	 * Clears the transaction map.
	 */
	public void clear() {
		_map.clear();
	}
	
	/**
	 * Returns entries in the map
	 * @return Set
	 */
	public Set entrySet() {
		return _map.entrySet();
	}	
}
