/*
 * Stand-in for the test workbench's stats store API: the checked exception its stores throw when
 * something cannot be written.
 */
package com.ibm.rational.test.lt.execution.stats;

public class PersistenceException extends Exception {

	private static final long serialVersionUID = 1L;

	public PersistenceException(String message) {
		super(message);
	}

	public PersistenceException(String message, Throwable cause) {
		super(message, cause);
	}
}
