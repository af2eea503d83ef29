package com.ibm.rpa.itm.util.concurrent;

/**
 * Thrown when the result of a task is asked for and the task ended with an
 * exception; that exception is the cause.
 */
public class ExecutionException extends Exception {

	private static final long serialVersionUID = 2298165170438416923L;

	/**
	 * @param cause the Throwable thrown by the task
	 */
	public ExecutionException(Throwable cause) {
		super(cause);
	}
}
