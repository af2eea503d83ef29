/*
 * Stand-in for TPTP's profiling UI: the listener of an attached agent of a traced process on a
 * node; subclasses handle the agent's commands.
 */
package org.eclipse.hyades.trace.ui.internal.piclient;

import org.eclipse.hyades.internal.execution.local.common.CommandElement;
import org.eclipse.hyades.internal.execution.local.control.Agent;
import org.eclipse.hyades.internal.execution.local.control.AgentListener;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;

public class PIAttachListener implements AgentListener {

	protected TRCNode node;
	protected TRCProcessProxy process;

	public PIAttachListener(TRCNode node, TRCProcessProxy process) {
		this.node = node;
		this.process = process;
	}

	public void agentActive(Agent agent) {
	}

	public void agentInactive(Agent agent) {
	}

	public void error(Agent agent, String errorId, String errorMessage) {
	}

	public void handleCommand(Agent agent, CommandElement command) {
	}
}
