/*
 * Callback contract through which a thrown Throwable is reported to a listener.
 */
package com.ibm.rpa.rm.common;

public interface ExceptionListener {
	
	public void notifyException(Throwable t);
}
