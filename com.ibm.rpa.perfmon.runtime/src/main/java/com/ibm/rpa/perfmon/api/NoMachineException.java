package com.ibm.rpa.perfmon.api;

/**
 * Raised when the performance counters of the named machine cannot be reached. PDH hands it on
 * wrapped in a RuntimeException.
 */
public class NoMachineException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoMachineException(String message) {
		super(message);
	}
}
