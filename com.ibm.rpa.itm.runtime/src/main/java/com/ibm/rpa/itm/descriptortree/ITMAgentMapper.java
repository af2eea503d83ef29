/*
 * Groups agents by host: createHostnameAgentMap fills a host-to-agent-name map and sets aside
 * agents without a usable hostname, then mapUnknownHostAgents files each set-aside agent under a
 * host whose map holds an agent named like its managing system.
 */
package com.ibm.rpa.itm.descriptortree;

import com.ibm.rpa.itm.api.IITMAgentInfo;
import com.ibm.rpa.itm.runtime.RPAITMMessages;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ITMAgentMapper {

	
	public static void createHostnameAgentMap(Map<String, Map<String, IITMAgentInfo>> hostMap, List<IITMAgentInfo> childList, IITMAgentInfo[] allAgents) {
		
		for (int i = 0; i < allAgents.length; i++){
			IITMAgentInfo agent =  allAgents[i];
			String hostname = getAgentHostname(agent);
			
			if (hostname != null) hostname = hostname.trim().toLowerCase();
			
			// Agents lacking a hostname carry the unknown-host text, so both sides are lowercased
			// to match.
			if (hostname.equals(RPAITMMessages.statisticalTreeHostUnknown.toLowerCase())) {
				childList.add(agent); 
			} else {
				if (!hostMap.containsKey(hostname)){
					Map<String, IITMAgentInfo> agentMap = new HashMap<String, IITMAgentInfo>();
					// Keyed by trimmed, lowercased name; a later same-named agent on one host
					// replaces the earlier.
					agentMap.put(agent.getName().trim().toLowerCase(), agent);
					hostMap.put(hostname, agentMap);
				} else {
					Map<String, IITMAgentInfo> agentMap = (HashMap) hostMap.get(hostname);
					agentMap.put(agent.getName().trim().toLowerCase(), agent);
				}
			}
		}
			 
	}
	
	public static void mapUnknownHostAgents(Map<String, Map<String, IITMAgentInfo>> hostMap, List<IITMAgentInfo> childList, Object[] hostKeys) {
		for (int i = 0; i < childList.size(); i++) {
			IITMAgentInfo childAgent = childList.get(i);
			// The first matching host in hostKeys order wins; an agent matching none joins no host
			// map.
			for (int j = 0; j < hostKeys.length; j++){
				Map<String, IITMAgentInfo> agentMap = (HashMap) hostMap.get(hostKeys[j]);
				if (agentMap.containsKey(childAgent.getManagingSystem().toLowerCase())) {
					agentMap.put(childAgent.getName().trim().toLowerCase(), childAgent);
					break;
				}
			}
		}
	}
	
	/**
	 * Null agents and blank or whitespace-only hostnames yield the unknown-host text.
	 */
	private static String getAgentHostname(IITMAgentInfo agent){
		if (agent != null){
			String hostname = agent.getHostname();
			if ( (hostname != null) && (hostname.trim().length() > 0) ) {
				return hostname.toLowerCase();
			}
 		}				     
			
	return RPAITMMessages.statisticalTreeHostUnknown;
	}
}
