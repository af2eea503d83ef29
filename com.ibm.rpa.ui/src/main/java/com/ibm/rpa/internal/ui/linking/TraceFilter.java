/*
 * Admits monitors, nodes, process proxies, agent proxies and projects to the agent-type and time
 * test of TimeFilter.select, and hides everything else. Unlike AgentFilter and ProcessFilter, it
 * keeps individual agent proxies when they themselves match, and hides those of another type or
 * outside the range.
 */
package com.ibm.rpa.internal.ui.linking;

import org.eclipse.core.resources.IProject;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.jface.viewers.Viewer;

public class TraceFilter extends TimeFilter {

	public TraceFilter(TimeSelection timeSelection) {
		super(timeSelection);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer,
	 *      java.lang.Object, java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		//Only Filter on the types of objects that this filter cares about
		if (!(element instanceof TRCAgentProxy) 
			&& !(element instanceof TRCProcessProxy) 
			&& !(element instanceof TRCNode)
			&& !(element instanceof TRCMonitor) 
			&& !(element instanceof IProject)) {
			// Any other element is hidden without the time check.
			return false;
		}
		return super.select(viewer, parentElement, element);
	}
}
