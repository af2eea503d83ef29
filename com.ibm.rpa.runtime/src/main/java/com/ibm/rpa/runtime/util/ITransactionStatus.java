package com.ibm.rpa.runtime.util;

/**
 * @internal
 *
 * The ITransactionStatus interface is used to manage the status of an ArmTransaction.
 */
public interface ITransactionStatus 
{
    /**
     * Returns true if the arm transaction is complete.
     * @return True if the arm transaction is complete.
     */
    boolean isComplete();
}
