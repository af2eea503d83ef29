/*
 * Shows a profiling hierarchy element only if some agent proxy beneath it matches the requested
 * agent kind. The check descends from monitor to node to process proxy to agent proxy and stops at
 * the first match. Elements of any other type are always shown.
 */
package com.ibm.rpa.internal.ui.linking;

import java.util.Iterator;

import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCCollectionMode;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class AgentViewerFilter extends ViewerFilter {
	/**
	 * Chosen in the constructor; any value other than STATISTICAL is handled the same way as
	 * TRACE.
	 */
	public static final int STATISTICAL = 0;
	public static final int TRACE = 1;

	public AgentViewerFilter(int agentType) {
		_agentType = agentType;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		return containsStatisticalData(element);
	}

	private boolean containsStatisticalData(Object obj) {
		// A container with no children, or with none that match, yields false.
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

			// Only these three agent types count. A STATISTICAL filter wants heap-statistics-only
			// agents, and every other filter wants agents in any other collection mode.
			if (agent.getType().equals("Profiler") || agent.getType().equals("Statistics") || agent.getType().equals("Statistical")) {
				if (_agentType == STATISTICAL) {
					if (agent.getCollectionMode() == TRCCollectionMode.HEAP_STATISTICS_ONLY_LITERAL) {
						return true;
					}
				} else {
					if (agent.getCollectionMode() != TRCCollectionMode.HEAP_STATISTICS_ONLY_LITERAL) {
						return true;
					}
				}
			}
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The initializer runs before the constructor body, so the constructor's argument always
	 * replaces this default.
	 */
	private int _agentType = STATISTICAL;
}
