/*
 * Stand-in for TPTP's Agent Controller client: told when an agent becomes active or inactive,
 * reports an error, or sends a command to the client.
 */
package org.eclipse.hyades.internal.execution.local.control;

import org.eclipse.hyades.internal.execution.local.common.CommandElement;

public interface AgentListener {

	public void agentActive(Agent agent);

	public void agentInactive(Agent agent);

	public void error(Agent agent, String errorId, String errorMessage);

	public void handleCommand(Agent agent, CommandElement command);
}
