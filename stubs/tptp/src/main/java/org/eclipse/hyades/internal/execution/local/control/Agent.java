/*
 * Stand-in for TPTP's Agent Controller client: an agent running in a process on a node.
 */
package org.eclipse.hyades.internal.execution.local.control;

import org.eclipse.hyades.internal.execution.local.common.CustomCommand;

public interface Agent {

	public String getName();

	/**
	 * Sends a custom command to the running agent.
	 * @throws InactiveAgentException when the agent is not active
	 */
	public void invokeCustomCommand(CustomCommand command) throws InactiveAgentException;

	/*
	 * The members below describe an agent reached through an agent controller connection. Their
	 * defaults are those of an agent without one: in no process, not attached, not monitored.
	 */

	/** @return the process the agent runs in, or null */
	public default Process getProcess() {
		return null;
	}

	public default boolean isAttached() {
		return false;
	}

	public default boolean isMonitored() {
		return false;
	}

	public default void attach() {
	}

	public default void detach() {
	}

	public default void startMonitoring() {
	}

	public default void stopMonitoring() {
	}

	public default void addAgentListener(AgentListener listener) {
	}

	public default void removeAgentListener(AgentListener listener) {
	}

	/** Sets where the data of the monitored agent go. */
	public default void setDataProcessor(DataProcessor processor) {
	}
}
