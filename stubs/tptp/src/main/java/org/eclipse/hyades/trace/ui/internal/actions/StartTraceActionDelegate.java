/*
 * Stand-in for TPTP's "start monitoring" action: starts monitoring an agent.
 */
package org.eclipse.hyades.trace.ui.internal.actions;

import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.ui.internal.navigator.INavigator;

public class StartTraceActionDelegate {

	/**
	 * Marks the agent as monitored.
	 * @param navigator the view that shows the agent, may be null
	 */
	public void run(TRCAgentProxy agentProxy, INavigator navigator) {
		agentProxy.setMonitored(true);
	}
}
