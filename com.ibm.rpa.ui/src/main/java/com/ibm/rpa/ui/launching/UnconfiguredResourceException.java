package com.ibm.rpa.ui.launching;

/**
 * This is a checked exception that is used during the process of launching a local 
 * resource monitor.  The exception is reported when the resource monitor manager
 * initializes should it discover any resource that has no launch configuration
 * for any data source.
 */
public class UnconfiguredResourceException extends Exception {
	
	private static final long serialVersionUID = -3546243556658914030L;
	
	/**
	 * Passed to IResourceMonitorExceptionListener.notifyException, not thrown, when initialize
	 * finds a resource without launch configurations.
	 */
	public UnconfiguredResourceException(String message) {
		super(message);
	}

}
