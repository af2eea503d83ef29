package com.ibm.rpa.internal.core.util;

/**
 * Thrown by {@link Queue} when an item is put into or taken from a queue that has been closed.
 */
public class QueueClosedException extends Exception {

	private static final long serialVersionUID = 1L;

	public QueueClosedException() {
		super();
	}
}
