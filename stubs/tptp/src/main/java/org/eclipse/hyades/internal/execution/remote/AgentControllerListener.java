/*
 * Stand-in for TPTP's AgentControllerListener: told when the agent controller connection of an
 * agent comes up and goes down.
 */
package org.eclipse.hyades.internal.execution.remote;

public interface AgentControllerListener
{
	public void agentControllerActive();

	public void agentControllerInactive();
}
