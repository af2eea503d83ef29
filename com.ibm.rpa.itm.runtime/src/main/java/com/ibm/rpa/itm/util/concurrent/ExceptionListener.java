package com.ibm.rpa.itm.util.concurrent;

/**
 * Handler for notifying about an unchecked exception thrown by a 
 * successive task invoked by an Executor
 */
public interface ExceptionListener {
	
	/**
	 * Handle an unhandled exception
	 * @param t the Throwable thrown by the task
	 */
	void notifyException(Throwable t);
}
