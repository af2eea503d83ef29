package com.ibm.rpa.rstat.api;

/**
 * API for listeners of exceptions raised by the RSTAT client's monitoring thread.
 */
public interface ExceptionListener {
	/**
	 * Method invoked when an exception occurs in a thread of control monitored
	 * by this listener.
	 * @param t Throwable which occurred.
	 */	
	public void notifyException(Throwable t);
}
