package com.ibm.rpa.perfmon.api;

/**
 * Receives errors raised while querying counters or writing output; polling continues after each.
 */
public interface ExceptionListener {
	
	public void notifyException(Throwable t);

}
