/*
 * Keeps one process-wide map from agent proxy to live query client context; each accessor locks
 * the class, so threads may share it, and get returns null for a proxy never put or already
 * removed.
 */
package com.ibm.rpa.internal.ui.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;

/**
 * Registry of live ITM query client contexts, keyed by agent proxy.
 *
 */
public class AgentClientRegistry {

    private static final Map _registry = new HashMap();
    
    public synchronized static ITMLiveQueryClientContext get(TRCAgentProxy key) {
        return (ITMLiveQueryClientContext) _registry.get(key);
    }
    
    public synchronized static void put(TRCAgentProxy key, ITMLiveQueryClientContext value) {
        _registry.put(key, value);
    }
    
    public synchronized static void remove(TRCAgentProxy key) {
        _registry.remove(key);
    }
}
