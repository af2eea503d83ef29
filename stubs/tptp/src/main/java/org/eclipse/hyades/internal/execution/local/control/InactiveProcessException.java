/*
 * Stand-in for TPTP's Agent Controller client: thrown when the process asked about has ended.
 */
package org.eclipse.hyades.internal.execution.local.control;

public class InactiveProcessException extends Exception {

	private static final long serialVersionUID = 1L;

	public InactiveProcessException() {
		super();
	}

	public InactiveProcessException(String message) {
		super(message);
	}
}
