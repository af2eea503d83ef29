package com.ibm.rpa.runtime.arm.extension;

import com.ibm.rpa.util.Timestamp;
import com.ibm.tivoli.transperf.arm.impl.ArmCompletedTransactionInstance;
import com.ibm.tivoli.transperf.arm.impl.ArmStartedTransactionInstance;
import com.ibm.tivoli.transperf.arm.plugin.IArmStartedTransactionInstance;

/**
 * ArmStartedTransactionInstance with a customized comparison method
 */
public class ArmComparableStartedTransactionInstance implements Comparable
{
	private ArmStartedTransactionInstance transaction;
	
	public ArmComparableStartedTransactionInstance(ArmStartedTransactionInstance transaction)
	{
		setTransaction(transaction);
	}

	public IArmStartedTransactionInstance getTransaction()
	{
		return transaction;
	}

	public void setTransaction(ArmStartedTransactionInstance transaction)
	{
		this.transaction = transaction;
	}

	/************ COMPARABLE SORTING INTERFACE ************/
	/**
	 * Customized comparison for sorting purposes to keep the transaction order
	 * 
	 * Case 1.) Compare against ArmComparableCompletedTransactionInstance
	 * 			- compares A_BEGIN with B_END; if they are the same time, returns 1 arbitrarily
	 * Case 2.) Compare against ArmComparableStartedTransactionInstance
	 * 			- compares A_BEGIN with B_BEGIN; if they are the same time, orders by identity hash code (0 only for the same instance)
	 * Any other object returns -1.
	 * 
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 * @return	positive if T1 >= T2, negative if T2 > T1
	 */
	public int compareTo(Object comparableTransaction)
	{
		if (comparableTransaction instanceof ArmComparableCompletedTransactionInstance)
		{
			ArmCompletedTransactionInstance tx = ((ArmComparableCompletedTransactionInstance)comparableTransaction).getTransaction();
			Timestamp startTime = (new Timestamp(getTransaction().getStartTimeSec(), getTransaction().getStartTimeNS()));
			Timestamp completeTime = (new Timestamp(tx.getStartTimeSec(), tx.getStartTimeNS()));
			completeTime.add(tx.getResponseTimeSec(), tx.getResponseTimeNS());
			int compareValue = startTime.compareTo(completeTime);
			return (compareValue == 0)? 1: compareValue;  
		}
		else if (comparableTransaction instanceof ArmComparableStartedTransactionInstance)
		{
			ArmStartedTransactionInstance tx = (ArmStartedTransactionInstance)((ArmComparableStartedTransactionInstance)comparableTransaction).getTransaction();
			Timestamp startTime_1 = (new Timestamp(getTransaction().getStartTimeSec(), getTransaction().getStartTimeNS()));
			Timestamp startTime_2 = (new Timestamp(tx.getStartTimeSec(), tx.getStartTimeNS()));
			int compareValue = startTime_1.compareTo(startTime_2);
			if (compareValue == 0)
			{
				if (this == comparableTransaction) return 0;
				int hash_1 = System.identityHashCode(this);
				int hash_2 = System.identityHashCode(comparableTransaction);
				return (hash_1 >= hash_2)? 1: -1;
			}
			return compareValue;  
		}
		return -1;
	}

}
