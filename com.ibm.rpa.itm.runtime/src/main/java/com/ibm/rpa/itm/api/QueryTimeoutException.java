package com.ibm.rpa.itm.api;

/**
 * This exception indicates that a query did not complete within the time
 * allotted to it.
 */
public class QueryTimeoutException extends Exception {

	private static final long serialVersionUID = 4312850177463359026L;

	/**
	 * @param cause the time-out raised by the executor
	 */
	public QueryTimeoutException(final Throwable cause) {
		super(cause);
	}
}
