package com.ibm.rpa.runtime.arm.extension;

import com.ibm.rpa.util.Timestamp;
import com.ibm.tivoli.transperf.arm.impl.ArmCompletedTransactionInstance;
import com.ibm.tivoli.transperf.arm.impl.ArmStartedTransactionInstance;

/**
 * ArmCompletedTransactionInstance with a customized comparison method
 */
public class ArmComparableCompletedTransactionInstance implements Comparable
{
	private ArmCompletedTransactionInstance transaction;
	
	public ArmComparableCompletedTransactionInstance(ArmCompletedTransactionInstance transaction)
	{
		setTransaction(transaction);
	}

	public ArmCompletedTransactionInstance getTransaction()
	{
		return transaction;
	}

	public void setTransaction(ArmCompletedTransactionInstance transaction)
	{
		this.transaction = transaction;
	}

	/************ COMPARABLE SORTING INTERFACE ************/
	/**
	 * Customized comparison for sorting purposes to keep the transaction order
	 * 
	 * Case 1.) Compare against ArmComparableCompletedTransactionInstance
	 * 			- compares A_END with B_END; if they are the same time, orders by identity hash code (0 only for the same instance)
	 * Case 2.) Compare against ArmComparableStartedTransactionInstance
	 * 			- compares A_END with B_BEGIN; if they are the same time, returns -1 arbitrarily
	 * Any other object returns -1.
	 * 
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 * @return	positive if T1 > T2, negative if T2 >= T1
	 */
	public int compareTo(Object comparableTransaction)
	{
		if (comparableTransaction instanceof ArmComparableCompletedTransactionInstance)
		{
			ArmCompletedTransactionInstance tx = ((ArmComparableCompletedTransactionInstance)comparableTransaction).getTransaction();
			Timestamp completeTime_1 = (new Timestamp(getTransaction().getStartTimeSec(), getTransaction().getStartTimeNS()));
			completeTime_1.add(getTransaction().getResponseTimeSec(), getTransaction().getResponseTimeNS());
			Timestamp completeTime_2 = (new Timestamp(tx.getStartTimeSec(), tx.getStartTimeNS()));
			completeTime_2.add(tx.getResponseTimeSec(), tx.getResponseTimeNS());
			int compareValue = completeTime_1.compareTo(completeTime_2);
			if (compareValue == 0)
			{
				if (this == comparableTransaction) return 0;
				int hash_1 = System.identityHashCode(this);
				int hash_2 = System.identityHashCode(comparableTransaction);
				return (hash_1 <= hash_2)? -1: 1;
			}
			return compareValue;  
		}
		else if (comparableTransaction instanceof ArmComparableStartedTransactionInstance)
		{
			ArmStartedTransactionInstance tx = (ArmStartedTransactionInstance)((ArmComparableStartedTransactionInstance)comparableTransaction).getTransaction();
			Timestamp completeTime = (new Timestamp(getTransaction().getStartTimeSec(), getTransaction().getStartTimeNS()));
			completeTime.add(getTransaction().getResponseTimeSec(), getTransaction().getResponseTimeNS());
			Timestamp startTime = (new Timestamp(tx.getStartTimeSec(), tx.getStartTimeNS()));
			int compareValue = completeTime.compareTo(startTime);
			return (compareValue == 0)? -1: compareValue;  
		}
		return -1;
	}

}
