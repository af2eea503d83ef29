package com.ibm.rpa.internal.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;

/**
 * Helper class mapping running agent proxies to their ITM live query
 * client contexts.
 */
public class ITMAgentClientRegistry {
	/**
	 * Shared by the whole process and guarded by the class lock in every accessor. Entries are
	 * keyed by the proxy.
	 */
	private static final Map _registry = new HashMap();
	
	/**
	 * Get the ITM query client associated with the TRCAgent Proxy.
	 *  
	 * @param agentProxy
	 * @return the ITM live query client context.
	 */
	public static synchronized ITMLiveQueryClientContext get(TRCAgentProxy agentProxy) {
		// Returns null when no context is registered for the proxy.
		return (ITMLiveQueryClientContext) _registry.get(agentProxy);
	}

	/**
	 * Add an ITM query client context for an agent.
	 * 
	 * @param agentProxy
	 * @param context
	 */
	public static synchronized void put(TRCAgentProxy agentProxy, ITMLiveQueryClientContext context) {
		// Replaces any context already registered for the same proxy.
		_registry.put(agentProxy, context);
	}

	/**
	 * Remove an ITMQueryClient for a TRC Agent Proxy.
	 * 
	 * @param agentProxy
	 */
	public static synchronized void remove(TRCAgentProxy agentProxy) {
		_registry.remove(agentProxy);
	}
}
