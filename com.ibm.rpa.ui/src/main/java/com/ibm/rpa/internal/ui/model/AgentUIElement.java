/*
 * Represents a monitoring agent in the tree of hosts, agents and descriptors, and wraps its
 * IITMAgentInfo. To find its children, it asks the enclosing management server for every agent and
 * keeps those managed by this one. Each kept agent is classed as unsupported, online or offline
 * before it goes to the collector.
 */
package com.ibm.rpa.internal.ui.model;

import com.ibm.rpa.itm.api.IITMAgentInfo;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.ui.progress.IElementCollector;

public abstract class AgentUIElement extends AbstractUIElement {
	
	protected IITMAgentInfo _agent;
	
	public AgentUIElement(AbstractUIElement parent, IITMAgentInfo agent) {
		_parent = parent;
		_agent = agent;
	}
	
	/**
	 * @return _agent
	 */
	public IITMAgentInfo getAgentInfo()
	{
		return _agent;
	}

	/**
	 * Unless a subclass overrides this, a checked agent maps to null in its host's descriptor map,
	 * so discoverLeafUIElements does not descend into it.
	 */
	public Map getDescriptors(CheckboxTreeViewer checkboxTreeViewer) {
		return null;
	}

	/**
	 * The description is used only when it has non-whitespace text; a description of "  " falls
	 * back to the agent name.
	 */
	public String getLabel(Object o)
	{
		String description = _agent.getDescription();
		if(description != null && description.trim().length() > 0)
		{
			return description;	
		}
		else
		{
			return _agent.getName();
		} //if
	}
	
	/**
	 * get the management server node parent by walking up through the parents.
	 * 
	 * @return ManagementServerUIElement of parent management server.
	 */
	public ManagementServerUIElement getManagementServer()
	{
		// A ManagementServerUIElement must be among the ancestors; the loop climbs one parent per
		// step and stops at the first one, which may be this element itself.
		Object p = this;
		while(!(p instanceof ManagementServerUIElement))
		{
			p = ((AbstractUIElement)p).getParent(p);
		} 
		return (ManagementServerUIElement)p;
	}

	public String getName()
	{
		return _agent.getName();
	} 

	public void performFetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) throws IOException, QueryTimeoutException, QueryExecutionException, InterruptedException {
		ManagementServerUIElement ms = getManagementServer();
		IITMAgentInfo[] agents = ms.getAllAgents();
		for(int i = 0; i != agents.length; i++) {
			// An agent counts as a child when its managing-system string equals this agent's name,
			// so the full agent list is scanned on every expansion.
			if(agents[i].getManagingSystem().equals(_agent.getName())) {
				AgentUIElement agent = null;
				if(!agents[i].isConfigured()) {
					agent = new UnsupportedAgentUIElement(this, agents[i]);
				}
				else {
					// agents without a status, or with an offline status, are shown as offline
					if((agents[i].getStatus() != null) && (agents[i].getStatus().toUpperCase().indexOf("OFFLINE") == -1)) { //$NON-NLS-1$
						// Example: status "Offline" upper-cases to "OFFLINE" and goes to the
						// offline branch, while "ONLINE" does not contain "OFFLINE" and is shown
						// online.
						agent = new OnlineAgentUIElement(this, agents[i]);
					}
					else {
						agent = new OfflineAgentUIElement(this, agents[i]);
					}
				}
				// Children are handed only to the collector; this method does not fill _children.
				collector.add(agent, monitor);
			}
		}
	}
}
