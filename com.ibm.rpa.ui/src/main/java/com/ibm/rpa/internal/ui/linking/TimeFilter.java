/*
 * Filters a viewer of the profiling hierarchy by agent type and time. For an EObject, select
 * descends from monitor to node to process proxy to agent proxy and keeps the element if any agent
 * below it matches; anything that is not an EObject is kept. An agent matches when its type equals
 * the configured type and its start or stop time falls inside the current TimeSelection. Both the
 * type and the selection can be changed after construction, and later select calls use the new
 * values.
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

public class TimeFilter extends ViewerFilter {

	public TimeFilter(TimeSelection timeSelection) {
		this.timeSelection = timeSelection;
	}

	public void setProfilingAgentType(String agentType) {
		agentFilterType = agentType;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element instanceof EObject) {
			return isObjectOfInterest((EObject) element);
		}
		return true;
	}

	/**
	 * Sets a new TimeSelection used by this TimeFilter.
	 * @param timeSelection
	 */
	public void setTimeSelection(TimeSelection timeSelection) {
		this.timeSelection = timeSelection;
	}

	/**
	 * 
	 * @param eObject
	 * @return True if this EOjbect is within the TimeSelection.
	 */
	public boolean isObjectOfInterest(EObject eObject) {
		if (eObject instanceof TRCMonitor) {
			return isMonitorOfInterest((TRCMonitor) eObject);
		} else if (eObject instanceof TRCNode) {
			return isNodeOfInterest((TRCNode) eObject);
		} else if (eObject instanceof TRCProcessProxy) {
			return isProcessOfInterest((TRCProcessProxy) eObject);
		} else if (eObject instanceof TRCAgentProxy) {
			return isAgentOfInterest((TRCAgentProxy) eObject);
		}

		// EObjects outside these four types are hidden.
		return false;
	}

	private boolean isMonitorOfInterest(TRCMonitor monitor) {
		Iterator nodes = monitor.getNodes().iterator();
		while (nodes.hasNext()) {
			if (isNodeOfInterest((TRCNode) nodes.next())) {
				return true;
			}
		}
		return false;
	}

	private boolean isNodeOfInterest(TRCNode node) {
		Iterator processes = node.getProcessProxies().iterator();
		while (processes.hasNext()) {
			if (isProcessOfInterest((TRCProcessProxy) processes.next())) {
				return true;
			}
		}
		return false;
	}

	private boolean isProcessOfInterest(TRCProcessProxy process) {
		Iterator agents = process.getAgentProxies().iterator();
		while (agents.hasNext()) {
			if (isAgentOfInterest((TRCAgentProxy) agents.next())) {
				return true;
			}
		}
		return false;
	}

	private boolean isAgentOfInterest(TRCAgentProxy agent) {
		// agentFilterType starts as Profiler and is changed only through setProfilingAgentType.
		if (agent.getType().equals(agentFilterType) == true) {
			// Bounds are inclusive, and only the two endpoints are tested. For a selection of 10
			// to 20, an agent running 5 to 15 matches through its stop time. One running 5 to 25
			// does not match, since neither endpoint lies inside the range.
			if (((agent.getStartTime() >= timeSelection.getStartDate()) 
				&& (agent.getStartTime() <= timeSelection.getEndDate()))
				|| ((agent.getStopTime() >= timeSelection.getStartDate()) 
				&& (agent.getStopTime() <= timeSelection.getEndDate()))) {

				return true;
			}
		}

		return false;
	}

	private String agentFilterType = "Profiler";
	protected TimeSelection timeSelection;
}
