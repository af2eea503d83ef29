/*
 * Models one monitored host in a checkbox tree of agents. performFetchDeferredChildren turns each
 * agent record into a child node whose kind depends on configuration and status, and hands each
 * child to the collector as soon as it is made. getDescriptors later reads the viewer's check
 * state over those children to build a map of the selected agents.
 */
package com.ibm.rpa.internal.ui.model.statistical;

import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import com.ibm.rpa.internal.core.util.ModelUtil;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.itm.api.IITMAgentInfo;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.ui.progress.IElementCollector;

public class ITMOnlineHostUIElement extends AbstractTreeUIElement {

    private final String _name;
    private IITMAgentInfo[] _agents;
    private TRCNode _trcNode;
    private IWritableRawStatsStore statsStore;
      
    public ITMOnlineHostUIElement(ITMManagementServerUIElement parent,
            String name, IITMAgentInfo[] agents, TRCNode trcNode, IWritableRawStatsStore statsStore) {
		_parent=parent;
		_name=name;
		_agents=agents;
		_trcNode=trcNode;
		this.statsStore=statsStore;
    }
    
    /**
     * Keys are the agent names of checked children, and values are each child's own descriptor
     * map. Before any fetch the result is a single "*" key with a null value; after a fetch over
     * zero agents it is an empty map instead.
     */
    public Map getDescriptors(CheckboxTreeViewer viewer) {
		if (_children!=null) {
			Map map=new HashMap();
			for (int i=0; i<_children.length; i++) {
				if (viewer.getChecked(_children[i])) {
					map.put(((ITMAgentUIElement)_children[i]).getAgentInfo().getName(),_children[i].getDescriptors(viewer));
				}
			}
			return map;
		}
		Map map=new HashMap();
		map.put("*",null);
		return map;
    }

    public ImageDescriptor getImageDescriptor(Object object) {
		return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_HOST");
    }

	public String getLabel(Object o) {
		return _name;
	}

	public String getName() {
		return _name;
	}

	public void performFetchDeferredChildren(Object object,
			IElementCollector collector, IProgressMonitor monitor)
			throws IOException, QueryTimeoutException, QueryExecutionException,
			InterruptedException {
		
		// One child per agent, kept in the same order as the agent array.
		_children=new AbstractTreeUIElement[_agents.length];
    	for(int i=0; i < _agents.length; i++) {
    		AbstractTreeUIElement _agent=null;
    		
    		// Configuration is tested first, so an unconfigured agent becomes an unsupported node
    		// whatever its status says.
    		if (!_agents[i].isConfigured()) {
    			_agent=new ITMUnsupportedAgentUIElement(this,_agents[i],null);
    		} else if (_agents[i].getStatus()!=null && _agents[i].getStatus().toUpperCase().indexOf("OFFLINE")==-1) {
    			// Only online agents get a model agent created under this host's node; the other
    			// two kinds receive null.
    			TRCAgent _trcAgent=ModelUtil.createExposedHiddenAgent(_agents[i].getName(), _trcNode);
    			_agent=new ITMOnlineAgentUIElement(this,_agents[i],_trcAgent, statsStore, seUrl, bSendToSe, rTime, host);
    		} else {
    			_agent=new ITMOfflineAgentUIElement(this,_agents[i],null);
    		}
    		if (collector!=null && _agent!=null) {
				collector.add(_agent,monitor);
			}
			_children[i]=_agent;
    	}
	}

	

}
