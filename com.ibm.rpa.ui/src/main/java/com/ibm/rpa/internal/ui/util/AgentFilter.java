/*
 * Hides monitors, nodes and process proxies that hold no agent proxy matching the requested agent
 * type, and hides non-matching agent proxies; any other element passes.
 */
package com.ibm.rpa.internal.ui.util;

import java.util.Iterator;

import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCCollectionMode;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class AgentFilter extends ViewerFilter {

	public static final int STATISTICAL = 0;
	public static final int TRACE = 1;

	private int _agentType;

	public AgentFilter(int agentType) {
		_agentType = agentType;
	}

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		return containsStatisticalData(element);
	}

	/**
	 * Walks monitor, nodes, process proxies and agent proxies depth-first and stops at the first
	 * match; an empty container returns false.
	 */
	private boolean containsStatisticalData(Object obj) {
		if (obj instanceof TRCMonitor) {
			Iterator i = ((TRCMonitor) obj).getNodes().iterator();
			while (i.hasNext()) {
				if (containsStatisticalData(i.next())) {
					return true;
				}
			}
			return false;
		} else if (obj instanceof TRCNode) {
			Iterator i = ((TRCNode) obj).getProcessProxies().iterator();
			while (i.hasNext()) {
				if (containsStatisticalData(i.next())) {
					return true;
				}
			}
			return false;
		} else if (obj instanceof TRCProcessProxy) {
			Iterator i = ((TRCProcessProxy) obj).getAgentProxies().iterator();
			while (i.hasNext()) {
				if (containsStatisticalData(i.next())) {
					return true;
				}
			}
			return false;
		} else if (obj instanceof TRCAgentProxy) {
			TRCAgentProxy agent = (TRCAgentProxy) obj;
			// Agents of any other type are hidden whatever their mode.
			if (agent.getType().equals("Profiler") //$NON-NLS-1$
					|| agent.getType().equals("Statistical")) { //$NON-NLS-1$
				// With STATISTICAL a Profiler or Statistical agent passes only in
				// HEAP_STATISTICS_ONLY mode; with TRACE, or any other value, only in another mode.
				// A heap-statistics-only Profiler shows for STATISTICAL and hides for TRACE.
				if (((_agentType == STATISTICAL) ? (agent.getCollectionMode() != TRCCollectionMode.HEAP_STATISTICS_ONLY_LITERAL)
						: (agent.getCollectionMode() == TRCCollectionMode.HEAP_STATISTICS_ONLY_LITERAL))) {
					return false;
				} else {
					return true;
				}
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

}
