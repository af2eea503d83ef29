package com.ibm.rpa.itm.util.concurrent;

/**
 * Thrown when the result of a task is asked for after the task was cancelled.
 */
public class CancelledException extends Exception {

	private static final long serialVersionUID = -1150832718593355641L;

	public CancelledException() {
		super();
	}
}
