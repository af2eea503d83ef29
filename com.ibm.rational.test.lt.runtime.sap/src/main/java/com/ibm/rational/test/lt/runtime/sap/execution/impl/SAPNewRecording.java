package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.kernel.action.impl.Container;

/**
 * representation of a SAP recording session
 */
public class SAPNewRecording extends Container {
	/**
	 * Shared by every SAPNewRecording, so any waiter is woken whenever any recording finishes
	 * execute().
	 */
	public static Object isExecutedMutex = new Object();
	/** Set when a recording finishes execute(); connectWithPlayback clears it before it starts a test. */
	public static boolean isExecuted;

	public SAPNewRecording( IContainer parent) {
		super(parent);
	}
	
	@Override
	public void execute() {
		super.execute();
		// wake up the threads waiting on the mutex
		synchronized (isExecutedMutex) {
			isExecuted = true;
			isExecutedMutex.notifyAll();
		}
		
	}

}
