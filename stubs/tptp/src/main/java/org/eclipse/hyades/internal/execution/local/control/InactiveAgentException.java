/*
 * Stand-in for TPTP's Agent Controller client: thrown when an agent that is not active is asked
 * to do something.
 */
package org.eclipse.hyades.internal.execution.local.control;

public class InactiveAgentException extends Exception {

	private static final long serialVersionUID = 1L;

	public InactiveAgentException() {
		super();
	}

	public InactiveAgentException(String message) {
		super(message);
	}
}
