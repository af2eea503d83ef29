/*
 * Hides tree elements that hold no agent of a chosen type: select sends each EObject to
 * isObjectOfInterest, which walks down from monitor to node, process proxy and agent proxy until
 * some agent's type equals agentFilterType. Subclasses narrow which element classes may reach this
 * test at all.
 */
package com.ibm.rpa.internal.ui.linking;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filters a tree down to the elements that contain agents of the configured type.
 * 
 */
public class TimeFilter extends ViewerFilter {

	protected TimeSelection timeSelection;
	/**
	 * Defaults to Profiler, and setProfilingAgentType replaces it for later select calls. Matching
	 * uses equals, so it is case-sensitive, and a null type matches no agent.
	 */
	private String agentFilterType = "Profiler";

    public TimeFilter(TimeSelection timeSelection) {
        super();
        this.timeSelection = timeSelection;
    }

	public void setProfilingAgentType(String type) {
		agentFilterType = type;
	}
	
	/**
	 * @see ViewerFilter#select
	 *
	 * EObjects are forwarded to isObjectOfInterest; everything else is let through.
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element){

		// Non-EObject elements always pass.
		if (element instanceof EObject)
			return isObjectOfInterest((EObject) element);			        
		else
			return true;
        
	}

	public void setTimeSelection(TimeSelection ts) {
		this.timeSelection = ts;
	}
	
	/**
	 * Each level returns true at the first child that qualifies, so an empty monitor, node or
	 * process is hidden; for example a node whose second process holds a Profiler agent is kept
	 * without checking any later processes.
	 */
	public boolean isObjectOfInterest(EObject eObject) {
		// Check each level of containment
		if (eObject instanceof TRCMonitor) return isMonitorOfInterest((TRCMonitor) eObject);
		else if (eObject instanceof TRCNode) return isNodeOfInterest((TRCNode) eObject);
		else if (eObject instanceof TRCProcessProxy) return isProcessOfInterest((TRCProcessProxy) eObject);
		else if (eObject instanceof TRCAgentProxy) return isAgentOfInterest((TRCAgentProxy) eObject);
		// EObjects of any other class are hidden.
		return false;
	}
	
	private boolean isMonitorOfInterest(TRCMonitor monitor) {	
		Iterator iProcess = monitor.getNodes().iterator();	
		while (iProcess.hasNext()) {
			TRCNode next = (TRCNode) iProcess.next();	
			if (isNodeOfInterest(next)) return true;
		}
		return false;
	}
	
	private boolean isNodeOfInterest(TRCNode node) {	
		Iterator iProcess = node.getProcessProxies().iterator();
		while (iProcess.hasNext()) {
			TRCProcessProxy next = (TRCProcessProxy) iProcess.next();
			if (isProcessOfInterest(next)) return true;
		}
		return false;
	}

	private boolean isProcessOfInterest(TRCProcessProxy process) {	
		Iterator iProcess = process.getAgentProxies().iterator();
		while (iProcess.hasNext()) {
			TRCAgentProxy next = (TRCAgentProxy) iProcess.next();	
			if (isAgentOfInterest(next)) return true;
		}
		return false;
	}

	private boolean isAgentOfInterest(TRCAgentProxy agent) {
		if (agent.getType().equals(agentFilterType)) return true;
		return false;
	}
}
