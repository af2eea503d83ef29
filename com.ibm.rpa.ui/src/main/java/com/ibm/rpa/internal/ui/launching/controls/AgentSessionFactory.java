package com.ibm.rpa.internal.ui.launching.controls;

import com.ibm.rpa.internal.ui.util.IAgentSessionController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;

/**
 * AgentSessionFactory creates DCI agent session controllers and keeps a registry
 * that maps each TRCAgentProxy to the session controller which controls the state
 * of its DCI Agent, so that other classes, e.g. DCIPIProcessListener, can locate
 * the session belonging to an agent proxy.
 */
public class AgentSessionFactory
{
    // registered sessions, keyed by agent proxy
    public static Map _agentMap = new HashMap();
    
    
    /**
     * @return a new DCI agent session controller
     */
    public static IAgentSessionController createAgentStateModifier()
    {
        return new DCIAgentStateModifier();
    }
    
    /**
     * Answers the agent proxies that currently have a registered
     * session.  If no sessions are registered, an empty
     * list is returned.
     * @return the agent proxies of the registered sessions
     */
    public static List getAgents()
    {
        // The keys are copied into a new array, so the returned list does not change when sessions
        // are registered or removed later. It is fixed-size and cannot be added to or removed
        // from. The empty case returns a growable ArrayList instead.
        if (_agentMap.keySet().size() > 0)
        {
            TRCAgentProxy [] agentProxyList = new TRCAgentProxy[_agentMap.keySet().size()];
            System.arraycopy(_agentMap.keySet().toArray(),0,agentProxyList,0,_agentMap.keySet().size());
            return Arrays.asList(agentProxyList);
        }
        else
            return new ArrayList();
    }
    
    /**
     * @param agentProxy
     * @return the session registered for the agent proxy, or <code>null</code>
     */
    public static IAgentSessionController getAgentStateModifier(TRCAgentProxy agentProxy)
    {
        return (IAgentSessionController)_agentMap.get(agentProxy);
    }
    
    /**
     * @param agentProxy
     * @param stateModifier
     */
    public static void register(TRCAgentProxy agentProxy,IAgentSessionController stateModifier)
    {
        // A second registration for the same proxy replaces the earlier session.
        _agentMap.put(agentProxy,stateModifier);
    }
    
    
    /**
     * @param agentProxy
     */
    public static void deregister(TRCAgentProxy agentProxy)
    {
    		// Deregistering a proxy that has no session does nothing.
    		if (_agentMap.containsKey(agentProxy))
    		{
            _agentMap.remove(agentProxy);
    		}
    }
}
