package com.ibm.rpa.internal.ui.linking;

import org.eclipse.core.resources.IProject;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.jface.viewers.Viewer;

public class HostFilter extends TimeFilter {

	public HostFilter(TimeSelection timeSelection) {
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
		if (!(element instanceof TRCMonitor) && !(element instanceof IProject)) {
			// Only monitors and projects pass, and nodes and below are hidden.
			return false;
		}
		// A monitor passes only if some agent beneath it matches the time range.
		return super.select(viewer, parentElement, element);
	}
}
