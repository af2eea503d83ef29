/*
 * Narrows a JFace viewer to process proxies, nodes, monitors and projects, handing each to the
 * inherited TimeFilter test, which keeps an EObject only when an agent of the configured type sits
 * beneath it.
 */
package com.ibm.rpa.internal.ui.linking;

import org.eclipse.core.resources.IProject;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.jface.viewers.Viewer;

public class ProcessFilter extends TimeFilter {

    /**
     * ProcessFilter - let's through only the items that are relevant to the TRCProcess view
     */
    public ProcessFilter(TimeSelection timeSelection) {
        super(timeSelection);
    }

 
	public boolean select(Viewer viewer, Object parentElement, Object element){
      
		if (
				(element instanceof TRCProcessProxy) ||
				(element instanceof TRCNode) ||
				(element instanceof TRCMonitor) ||
				(element instanceof IProject) ){
        
			return super.select(viewer, parentElement, element);
            
		}
        
		// Any other element, agent proxies included, is hidden.
		return false;

	}

}
