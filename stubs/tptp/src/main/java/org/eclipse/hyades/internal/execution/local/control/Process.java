/*
 * Stand-in for TPTP's Agent Controller client: a process on a node, with the agents running in it.
 */
package org.eclipse.hyades.internal.execution.local.control;

public interface Process {

	/** @throws InactiveProcessException when the process has ended */
	public String getProcessId() throws InactiveProcessException;

	/** @return the agent of that name in the process, or null */
	public Agent getAgent(String name);
}
