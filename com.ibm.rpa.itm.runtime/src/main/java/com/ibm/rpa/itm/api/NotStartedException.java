package com.ibm.rpa.itm.api;

/**
 * This exception indicates that monitoring was to be stopped for a
 * descriptor that is not being monitored.
 */
public class NotStartedException extends Exception {

	private static final long serialVersionUID = -6403917533820941475L;

	/**
	 * @param message the message naming the descriptor
	 */
	public NotStartedException(final String message) {
		super(message);
	}
}
