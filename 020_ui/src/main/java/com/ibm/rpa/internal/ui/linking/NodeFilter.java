/*
 * Narrows a JFace viewer to nodes, monitors and projects, each still subject to the inherited
 * TimeFilter test of holding an agent of the configured type; process proxies, agent proxies and
 * all other elements are hidden.
 */
package com.ibm.rpa.internal.ui.linking;

import org.eclipse.core.resources.IProject;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.jface.viewers.Viewer;

public class NodeFilter extends TimeFilter {

    /**
     * NodeFilter - let's through only the items that are relevant to the TRCNode view
     */
    public NodeFilter(TimeSelection timeSelection) {
        super(timeSelection);
    }

	
	public boolean select(Viewer viewer, Object parentElement, Object element){

		if (
				(element instanceof TRCNode) ||
				(element instanceof TRCMonitor) ||
				(element instanceof IProject) ){

			return super.select(viewer, parentElement, element);

		}

		return false;

	}

	
	
}
