/*
 * Narrows a JFace viewer to containers of agents: process proxies, nodes, monitors and projects go
 * on to the inherited TimeFilter test, which keeps an EObject only if an agent of the configured
 * type lies beneath it and passes any non-EObject unchecked.
 */
package com.ibm.rpa.internal.ui.linking;

import org.eclipse.core.resources.IProject;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.jface.viewers.Viewer;

public class AgentFilter extends TimeFilter {

    /**
     * AgentFilter - let's through only the items that are relevant to the TRCAgent view
     */
    public AgentFilter(TimeSelection timeSelection) {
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
        
        // Every other element is hidden, agent proxies included.
        return false;
        
       
    }

}
