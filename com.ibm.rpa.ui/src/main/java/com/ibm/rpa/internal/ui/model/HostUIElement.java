/*
 * Represents one host under a management server, built with the agents already known for that
 * host, so expanding it needs no server query. performFetchDeferredChildren wraps each agent in an
 * unsupported, online or offline element and caches them in _children. getDescriptors reads that
 * cache back to build a map, keyed by agent name, of the checked agents. dispose passes down to
 * every cached child.
 */
package com.ibm.rpa.internal.ui.model;

import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.itm.api.IITMAgentInfo;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.ui.progress.IElementCollector;

public class HostUIElement extends AbstractUIElement {

	private final String _name;

	/**
	 * Children are built from this array in order, so _children[i] always wraps _agents[i].
	 */
	private IITMAgentInfo[] _agents;

	public HostUIElement(ManagementServerUIElement parent, String name, IITMAgentInfo[] agents) {
		_parent = parent;
		_name = name;
		_agents = agents;
	}

	public void dispose() {
		// There is nothing to release before the first fetch, since _children stays null until
		// then.
		if(_children != null) {
			for(int i = 0; i != _children.length; i++) { 
				_children[i].dispose();
			}
		}
	}

	public Map getDescriptors(CheckboxTreeViewer checkboxTreeViewer) {
		if(_children != null) {
			Map map = new HashMap();

			for(int i = 0; i != _children.length; i++) {
				if(checkboxTreeViewer.getChecked(_children[i])) {
					// The cast holds because performFetchDeferredChildren creates only
					// AgentUIElement subclasses; the key, the agent info name, equals the child's
					// getName().
					map.put(((AgentUIElement)_children[i]).getAgentInfo().getName(), _children[i].getDescriptors(checkboxTreeViewer));
				}
			} 
			return map;
		}
		// Before any fetch, the host asks for all of its agents with "*"; after a fetch over an
		// empty agent array, the result is an empty map instead.
		Map map = new HashMap();
		map.put("*", null); //$NON-NLS-1$
		return map;
	} 

	public ImageDescriptor getImageDescriptor(Object object) {
		return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_HOST"); //$NON-NLS-1$
	}

	public String getLabel(Object o) {
		return _name;
	}
	
	public String getName() {
		return _name;
	}	

	public void performFetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) throws IOException, QueryTimeoutException, QueryExecutionException, InterruptedException {
		// The array is sized up front for all agents; each further call replaces it with fresh
		// elements.
		_children = new AbstractUIElement[_agents.length];
		for(int i = 0; i != _agents.length; i++) {
			AbstractUIElement agent = null;
			if(!_agents[i].isConfigured()) {
				agent = new UnsupportedAgentUIElement(this, _agents[i]);
			}
			else {
				// agents without a status, or with an offline status, are shown as offline
				if((_agents[i].getStatus() != null) && (_agents[i].getStatus().toUpperCase().indexOf("OFFLINE") == -1)) { //$NON-NLS-1$
					// A null status skips the upper-case test through the && short circuit and
					// lands in the offline branch.
					agent = new OnlineAgentUIElement(this, _agents[i]);
				}
				else {
					agent = new OfflineAgentUIElement(this, _agents[i]);
				}
			}
			// collector is null when discoverLeafUIElements fetches synchronously on the calling
			// thread, and then the elements are only cached.
			if(collector != null) {
				collector.add(agent, monitor);
			}
			_children[i] = agent;
		}
	}
}
