package com.ibm.rpa.internal.ui.linking;

import org.eclipse.core.resources.IProject;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.jface.viewers.Viewer;

/**
 * Utility class, subclass of TimeFilter.
 * Used as a filter for RPA linking: only projects, nodes, monitors, processes
 * and agents are accepted, and each of those is still subject to the time
 * selection checked by TimeFilter. All other elements are rejected.
 */
public class TraceFilter extends TimeFilter {

	/**
	 * Instantiate a new TraceFilter
	 * @param timeSelection the time selection that controls what trace objects can
	 *  be shown.
	 */
	public TraceFilter(TimeSelection timeSelection) {
		// The time selection is kept by TimeFilter. select() below only narrows the accepted
		// types, so a project, node, monitor, process or agent can still be rejected by the time
		// check, and every other element is rejected without consulting it.
		super(timeSelection);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		
		//first check if it is one of the types this filter accepts
		if(element instanceof TRCAgentProxy
			|| element instanceof TRCProcessProxy
			|| element instanceof TRCNode
			|| element instanceof TRCMonitor
			|| element instanceof IProject) {
			
			//let the time filter decide on it
			return super.select(viewer, parentElement, element);
		}
		
		//any other elements won't make it through
		return false;
	}
	
}
