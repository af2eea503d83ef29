/*
 * Stand-in for TPTP's LoadersUtils: the link between the model proxy of an agent and the
 * Agent Controller's object for that running agent.
 */
package org.eclipse.hyades.loaders.util;

import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.hyades.internal.execution.local.control.Agent;
import org.eclipse.hyades.internal.execution.local.control.AgentListener;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;

public class LoadersUtils {

	private static final Map agentInstances = new WeakHashMap();

	public static synchronized void registerAgentInstance(TRCAgentProxy agentProxy, Object agent) {
		agentInstances.put(agentProxy, agent);
	}

	/**
	 * @return the running agent registered for this proxy, or null
	 */
	public static synchronized Object locateAgentInstance(TRCAgentProxy agentProxy) {
		return agentInstances.get(agentProxy);
	}

	private static final Map hierarchyContexts = new WeakHashMap();

	/** @return the loading context of the agent, made on first use */
	public static synchronized HierarchyContext locateHierarchyContext(TRCAgent agent) {
		HierarchyContext context = (HierarchyContext) hierarchyContexts.get(agent);
		if (context == null) {
			context = new HierarchyContext(agent);
			hierarchyContexts.put(agent, context);
		}
		return context;
	}

	/** Adds the listener to the running agent registered for this proxy, if there is one. */
	public static void registerAgentListener(TRCAgentProxy agentProxy, AgentListener listener) {
		Object agent = locateAgentInstance(agentProxy);
		if (agent instanceof Agent)
			((Agent) agent).addAgentListener(listener);
	}
}
