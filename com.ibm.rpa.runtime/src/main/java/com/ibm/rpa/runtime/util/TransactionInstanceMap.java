package com.ibm.rpa.runtime.util;

import com.ibm.rpa.logging.RPALogger;
import com.ibm.rpa.runtime.adapter.util.ArmCorrelatorSuffix;

import java.util.HashMap;

/**
 * Utility class for creating a map(key, value) of ArmTransactionNodeKey to ArmTransactionNode
 * 
 */
public class TransactionInstanceMap {
	private static final RPALogger _logger = RPALogger.getLogger("com.ibm.rpa.runtime.util"); //$NON-NLS-1$
	
	private HashMap _map = new HashMap();
	
	/**
	 * Adds an entry to transaction instance map.
	 * @param key	ArmTransactionNodeKey
	 * @param value	ArmTransactionNode
	 */
	public void put(ArmTransactionNodeKey key, ArmTransactionNode value) {
		// if there is already an entry in the map we have to make sure
		// to move over the list of children we have already associated
		// with this node
		ArmTransactionNode curNode = (ArmTransactionNode)_map.remove(key);
		if( curNode != null ) value.setChildren(curNode.getChildren());

		_map.put(key, value);
		
		// if the parent transaction id is not null and this is not a remote invocation,
		// associate the current node with the parent transaction
		if( value.getArmCompletedTransaction().getParentTransactionUUID() != null &&
				!ArmCorrelatorSuffix.isRemoteInvocation(value.getArmCompletedTransaction())) {
			
			ArmTransactionNodeKey parentKey = new ArmTransactionNodeKey(value.getArmCompletedTransaction().getParentTransactionUUID(), value.getArmCompletedTransaction().getParentIterCount());
			ArmTransactionNode parentValue;
			if(_map.containsKey(parentKey)) {
				parentValue = (ArmTransactionNode)_map.get(parentKey);
			}
			else {
				parentValue = new ArmTransactionNode();
			}
			parentValue.addChild(value);
			_map.put(parentKey, parentValue);
		}
	}

	/**
	 * Gets the entry in the transaction instance map that matches the key.
	 * 
	 * If an entry is not found or an exception is raised during
	 * this operation a null value is returned.
	 * @param key	ArmTransactionNodeKey
	 * @return	ArmTransactionNode
	 */
	public ArmTransactionNode get(ArmTransactionNodeKey key) {
		try{
			return (ArmTransactionNode) _map.get(key);
		}catch(Exception e){
			return null;
		}
	}
	
	/**
	 * Determines if there exists an entry in transaction instance map for the given key.
	 * @param key	ArmTransactionNodeKey
	 * @return	true if exists else false
	 */
	public boolean contains(ArmTransactionNodeKey key) {
		if(_map.containsKey(key)){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Clears the transaction instance map.
	 */
	public void clear() {
		_map.clear();
	}
}
