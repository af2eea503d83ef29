/*
 * Tree node for one monitoring agent whose children are the agents it manages, found by scanning
 * every agent known to the management server above it. Each child becomes an unsupported, online
 * or offline element according to its configuration and status.
 */
package com.ibm.rpa.internal.ui.model.statistical;

import com.ibm.rpa.itm.api.IITMAgentInfo;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.ui.progress.IElementCollector;

public abstract class ITMAgentUIElement extends AbstractTreeUIElement
{
	protected IITMAgentInfo	_agent;
	protected TRCAgent		_trcAgent;
	
	public ITMAgentUIElement (AbstractTreeUIElement parent, IITMAgentInfo agent, TRCAgent trcAgent)
	{
		_parent = parent;
		_agent = agent;
		_trcAgent = trcAgent;
	}
	public IITMAgentInfo getAgentInfo ()
	{
		return _agent;
	}
	public Map getDescriptors (CheckboxTreeViewer viewer)
	{
		return null;
	}
	public String getDescription ()
	{
		return _agent.getDescription ();
	}
	/**
	 * With a non-blank description the name follows in brackets, e.g. "Disk monitor" and "A1" give
	 * "Disk monitor [A1]"; a null or blank description gives just "A1".
	 */
	public String getLabel (Object o)
	{
		String description = _agent.getDescription ();
		
		if (description != null && description.trim ().length () > 0)
			return description.concat (" [").concat (_agent.getName ()).concat ("]");
		
		return _agent.getName ();
	}
	/**
	 * An ITMManagementServerUIElement must exist among the ancestors, since the climb relies on
	 * getParent and a cast at each step.
	 */
	public ITMManagementServerUIElement getManagementServer ()
	{
		AbstractTreeUIElement e = this;
		while (e instanceof ITMManagementServerUIElement == false)
			e = (AbstractTreeUIElement)e.getParent (e);
		return (ITMManagementServerUIElement)e;
	}
	public String getName ()
	{
		return _agent.getName ();
	}
	public void performFetchDeferredChildren (Object object, IElementCollector collector, IProgressMonitor monitor)
		throws IOException, QueryTimeoutException, QueryExecutionException, InterruptedException
	{
		// A null collector, as passed by discoverLeafUIElements, adds nothing. Children go only to
		// the collector and are not stored in _children, so each expansion queries again.
		if (collector == null)
		{
			return;
		}
		
		ITMManagementServerUIElement ms = getManagementServer ();
		IITMAgentInfo [] agents = ms.getAllAgents ();
		
		for (int i = 0; i < agents.length; i ++)
		{
			if (agents [i].getManagingSystem ().equals (_agent.getName ()))
			{
				ITMAgentUIElement agent = null;
				// Not being configured is checked first; then a non-null status without "OFFLINE"
				// in any letter case means online, and a null status falls to offline.
				if (!agents [i].isConfigured ())
				{
					agent = new ITMUnsupportedAgentUIElement (this, agents [i], _trcAgent);
				}
				else if (agents [i].getStatus () != null && agents [i].getStatus ().toUpperCase().indexOf("OFFLINE") == -1)
				{
					agent = new ITMOnlineAgentUIElement (this, agents [i], _trcAgent);
				}
				else
				{
					agent = new ITMOfflineAgentUIElement (this, agents [i], _trcAgent);
				}
				collector.add (agent, monitor);
			}
		}
	}
}
