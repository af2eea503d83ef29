package com.ibm.rpa.internal.ui.linking;

import org.eclipse.core.resources.IProject;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.jface.viewers.Viewer;

public class NodeFilter extends TimeFilter {

	public NodeFilter(TimeSelection timeSelection) {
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
		if (!(element instanceof TRCNode) && !(element instanceof TRCMonitor) && !(element instanceof IProject)) {
			// Process and agent proxies are hidden, so only nodes, monitors and projects can pass.
			return false;
		}
		// A node or monitor passes only if some agent beneath it matches the time range.
		return super.select(viewer, parentElement, element);
	}
}
