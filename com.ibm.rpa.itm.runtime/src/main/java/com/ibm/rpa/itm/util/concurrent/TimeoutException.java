package com.ibm.rpa.itm.util.concurrent;

/**
 * Thrown when the wait for the result of a task runs out.
 */
public class TimeoutException extends Exception {

	private static final long serialVersionUID = -5325413968306574197L;

	public TimeoutException() {
		super();
	}
}
