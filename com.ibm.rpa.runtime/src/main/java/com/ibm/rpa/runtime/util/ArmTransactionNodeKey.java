/*
 * Identifies a transaction node by transaction UUID plus iteration count. Both are compared
 * through their string forms, so distinct objects with the same text match as map keys. A null
 * UUID matches only another null UUID.
 */
package com.ibm.rpa.runtime.util;

import com.ibm.tivoli.transperf.arm.impl.IterCount;
import com.ibm.tivoli.transperf.arm.plugin.ArmTransactionUUID;
import com.ibm.tivoli.transperf.arm.plugin.IIterCount;

public class ArmTransactionNodeKey {
	private ArmTransactionUUID _transactionUUID;
	private IIterCount _iterCount;
	
	public ArmTransactionNodeKey(ArmTransactionUUID _transactionuuid, IIterCount count){
		_transactionUUID = _transactionuuid;
		_iterCount = count;
	}
	
	public boolean equals(Object obj){
		if(obj instanceof ArmTransactionNodeKey){
			ArmTransactionNodeKey nKey = (ArmTransactionNodeKey)obj;
			if(_transactionUUID!=null && nKey.getTransactionUUID()!=null){
				// The iteration count must be non-null on both keys, since equality calls toString
				// on each.
				if(	_transactionUUID.toString().equals(nKey.getTransactionUUID().toString()) && 
						_iterCount.toString().equals(nKey.getIterCount().toString())){
					return true;
				}else{
					return false;
				}
			}else{
				if(_transactionUUID==null && nKey.getTransactionUUID()==null){
					return _iterCount.toString().equals(nKey.getIterCount().toString());
				}else{
					return false;
				}
			}
		}else{
			return false;
		}
	}

	// --(begin)code to generate hash code for multiple object types--
	
	public int hashCode() {
		if(_transactionUUID!=null){
			// Equal strings give equal hashes, which keeps hashCode consistent with equals.
			return generateHashCode(_transactionUUID.toString())+generateHashCode(_iterCount.toString());	
		}else{
			return generateHashCode(_iterCount.toString());
		}
	}
	
	private int generateHashCode(String str){
		int hash=0;
	    char s[] = str.toCharArray();
	    for (int i= 0;i<s.length;i++)
	        hash += (s[i] * 31)^(s.length - (i+1));
	    return hash; 
	}
	
	// --(end)code to generate hash code for multiple object types--

	public IIterCount getIterCount() {
		return _iterCount;
	}

	public void setIterCount(IterCount count) {
		_iterCount = count;
	}

	public ArmTransactionUUID getTransactionUUID() {
		return _transactionUUID;
	}

	public void setTransactionUUID(ArmTransactionUUID transactionuuid) {
		_transactionUUID = transactionuuid;
	}

}
