/*
 * Limits the tree to monitors, nodes, process proxies and projects. These go on to
 * TimeFilter.select, which keeps an EObject when a matching agent lies in the time range and keeps
 * any non-EObject element. Agent proxies and all other types are hidden.
 */
package com.ibm.rpa.internal.ui.linking;

import org.eclipse.core.resources.IProject;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.jface.viewers.Viewer;

public class ProcessFilter extends TimeFilter {

	public ProcessFilter(TimeSelection timeSelection) {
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
		if (!(element instanceof TRCProcessProxy) && !(element instanceof TRCNode) && !(element instanceof TRCMonitor)
			&& !(element instanceof IProject)) {
			// Hidden outright, so the inherited time test is skipped.
			return false;
		}
		return super.select(viewer, parentElement, element);
	}
}
