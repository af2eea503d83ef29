package com.ibm.rpa.ui.launching;

/**
 * This is an interface used by consumers of the Resource Monitor API to be notified of any
 * exceptions/errors that occur during the monitoring of a resource.
 */
public interface IResourceMonitorExceptionListener {
	
	/**
	 * Called upon the notification of an error or exception that occurred
	 * during the monitoring of a resource.
	 * 
	 * @param exception the notified exception or error
	 */
	public void notifyException(Throwable exception);
}
