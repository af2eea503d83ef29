/*
 * Stand-in for TPTP's profiling UI manager: starts monitoring an agent shown in the profiling
 * monitor, through the agent controller's agent registered for its proxy.
 */
package org.eclipse.hyades.trace.ui;

import org.eclipse.hyades.internal.execution.local.control.Agent;
import org.eclipse.hyades.loaders.util.LoadersUtils;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;

public class ProfileUIManager {

	private static final ProfileUIManager INSTANCE = new ProfileUIManager();

	public static ProfileUIManager getInstance() {
		return INSTANCE;
	}

	public void startMonitoring(TRCAgentProxy agentProxy) {
		Object agent = LoadersUtils.locateAgentInstance(agentProxy);
		if (agent instanceof Agent) {
			((Agent) agent).startMonitoring();
		}
		agentProxy.setMonitored(true);
		agentProxy.setCollectionData(true);
	}
}
