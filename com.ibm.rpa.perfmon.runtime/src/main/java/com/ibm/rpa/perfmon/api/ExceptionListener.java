/*
 * Receives exceptions raised during performance monitoring, in addition to the common listener
 * contract.
 */
package com.ibm.rpa.perfmon.api;

public interface ExceptionListener extends com.ibm.rpa.rm.common.ExceptionListener {
	
	public void notifyException(Throwable t);

}
