/*
 * Stand-in for TPTP's data collection launcher: an agent chosen for an attach launch.
 */
package org.eclipse.tptp.trace.ui.provisional.launcher;

import org.eclipse.hyades.internal.execution.local.control.Agent;

public class AgentSelection {

	private final Agent agent;

	public AgentSelection(Agent agent) {
		this.agent = agent;
	}

	public Agent getAgent() {
		return agent;
	}
}
