/*
 * Stand-in for the ARM data controller: registers listeners for the instances that the in-process
 * ARM engine (ArmEngineController) completes.
 */
package com.ibm.tivoli.transperf.arm.impl;

import com.ibm.tivoli.transperf.arm.plugin.ArmGenericException;
import com.ibm.tivoli.transperf.arm.plugin.IArmTransactionCompletionListener;

public class ArmDataController
{
	/**
	 * @param transactionNamePattern a regular expression the transaction name must match, or null
	 *            for every transaction
	 */
	public void addArmTransactionCompletionListener(IArmTransactionCompletionListener listener,
			String transactionNamePattern) throws ArmGenericException
	{
		if (listener == null)
			throw new ArmGenericException("No completion listener given.");
		ArmEngineController.addCompletionListener(listener, transactionNamePattern);
	}
}
