/*
 * Holds the agents of a host that is not online as a grayed, non-checkable node. On fetch it
 * builds one unsupported or offline agent element per agent, each backed by an exposed hidden
 * model agent under the host's model node.
 */
package com.ibm.rpa.internal.ui.model.statistical;

import com.ibm.rpa.internal.core.util.ModelUtil;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.util.INonCheckable;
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

public class ITMOfflineHostUIElement extends AbstractTreeUIElement implements
		INonCheckable {
	private final String _name;

	private IITMAgentInfo[] _agents;

	private TRCNode _trcNode;

	public ITMOfflineHostUIElement(ITMManagementServerUIElement parent,
			String name, IITMAgentInfo[] agents, TRCNode trcNode) {
		super();
		_parent = parent;
		_name = name;
		_agents = agents;
		_trcNode = trcNode;
		setGrayed(true);
	}

	/**
	 * Keys checked children by their agent info name rather than their element name; before
	 * children exist it returns a single "*" entry mapped to null.
	 */
	public Map getDescriptors(CheckboxTreeViewer viewer) {
		if (_children != null) {
			Map map = new HashMap();
			for (int i = 0; i < _children.length; i++) {
				if (viewer.getChecked(_children[i])) {
					map
							.put(
									((ITMAgentUIElement) _children[i])
											.getAgentInfo().getName(),
									_children[i].getDescriptors(viewer));
				}
			}
			return map;
		}
		Map map = new HashMap();
		map.put("*", null); //$NON-NLS-1$
		return map;
	}

	public ImageDescriptor getImageDescriptor(Object object) {
		return RPAUIPluginImages
				.getImageDescriptor("IMG_OBJ_HOST"); //$NON-NLS-1$
	}

	public String getLabel(Object o) {
		return _name;
	}

	public String getName() {
		return _name;
	}

	/**
	 * Returns false regardless of the agents held.
	 */
	public boolean isContainer() {
		return false;
	}

	public void performFetchDeferredChildren(Object object,
			IElementCollector collector, IProgressMonitor monitor)
			throws IOException, QueryTimeoutException, QueryExecutionException,
			InterruptedException {
		// Unconfigured agents become unsupported elements, and configured ones with no status or
		// an "OFFLINE" status become offline elements. A configured agent with any other status
		// gets no element: its slot stays null and nothing is sent to the collector.
		_children = new AbstractTreeUIElement[_agents.length];
		for (int i = 0; i < _agents.length; i++) {
			AbstractTreeUIElement agent = null;
			// The model agent is created under _trcNode before the element type is chosen and is
			// handed to whichever element is built.
			TRCAgent trcAgent = ModelUtil.createExposedHiddenAgent(_agents[i]
					.getName(), _trcNode);
			if (!_agents[i].isConfigured()) {
				agent = new ITMUnsupportedAgentUIElement(this, _agents[i],
						trcAgent);
			} else if (_agents[i].getStatus() == null
					|| _agents[i].getStatus().toUpperCase().indexOf("OFFLINE") != -1) { //$NON-NLS-1$
				agent = new ITMOfflineAgentUIElement(this, _agents[i], trcAgent);
			}
			if (collector != null && agent != null) {
				collector.add(agent, monitor);
			}
			_children[i] = agent;
		}
	}
}
