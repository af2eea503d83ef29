package com.ibm.rpa.internal.ui.linking;

import org.eclipse.core.resources.IProject;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.jface.viewers.Viewer;

public class HostFilter extends TimeFilter {

    /**
     * HostFilter - let's through only the items that are relevant to the TRCHost view
     */
    public HostFilter(TimeSelection timeSelection) {
        super(timeSelection);
    }

	
	/**
	 * Only monitors and projects go on to the TimeFilter check. Nodes, processes and agents are
	 * always hidden.
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element){

		if (
				(element instanceof TRCMonitor) ||
				(element instanceof IProject) ){

			return super.select(viewer, parentElement, element);

		}

		return false;

	}

	
	
}
