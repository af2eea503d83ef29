/*
 * Selects log agents and the tree elements that lead to them, and lists the logs worth showing.
 * select admits Logging agent proxies whose agent has default events, correlation containers that
 * hold any such agent, nodes with at least one admitted log agent, and logical folders. The time
 * selection is passed to TimeFilter, but the checks here test default events rather than times.
 * getLogsOfInterest walks every log agent in the shared hierarchy resource set and keeps the
 * qualifying correlations and single agents.
 */
package com.ibm.rpa.internal.ui.linking;

import com.ibm.rpa.internal.ui.util.LinkerUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.log.ui.internal.navigator.EMFUtil;
import org.eclipse.hyades.models.hierarchy.CorrelationContainerProxy;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.util.HierarchyResourceSetImpl;
import org.eclipse.hyades.ui.internal.logicalfolder.LogicalFolder;
import org.eclipse.jface.viewers.Viewer;

/**
 * Filter to select all log agent proxies.
 */
public class LogAgentFilter extends TimeFilter {

	public LogAgentFilter() {
		// Spans 0 to Double.MAX_VALUE with no EObject, for use where no time range applies.
		super(new TimeSelection(0, Double.MAX_VALUE, null));
	}

	public LogAgentFilter(TimeSelection timeSelection) {
		super(timeSelection);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element instanceof TRCAgentProxy) {
			TRCAgentProxy proxy = (TRCAgentProxy) element;

			// A non-Logging agent proxy falls through to the final return false.
			if (proxy.getType().equals("Logging")) {
				return isAgentOfInterest(proxy);
			}
		} else if (element instanceof CorrelationContainerProxy) {
			CorrelationContainerProxy correlation = (CorrelationContainerProxy) element;
			return isCorrelationOfInterest(correlation);
		} else if (element instanceof TRCNode) {
			TRCNode node = (TRCNode) element;
			return isNodeOfInterest(node);
		} else if (element instanceof LogicalFolder) {
			return true;
		}
		return false;
	}

	/**
	 * Overrides TimeFilter's version, so callers of this method get the default-event test. Here
	 * an agent proxy is not checked for the Logging type, unlike in select.
	 */
	public boolean isObjectOfInterest(EObject eObject) {
		if (eObject instanceof TRCAgentProxy) {
			return isAgentOfInterest((TRCAgentProxy) eObject);
		} else if (eObject instanceof CorrelationContainerProxy) {
			return isCorrelationOfInterest((CorrelationContainerProxy) eObject);
		} else if (eObject instanceof TRCNode) {
			return isNodeOfInterest((TRCNode) eObject);

		}
		return false;
	}

	protected boolean isAgentOfInterest(TRCAgentProxy loggingAgent) {
		// An agent with at least one default event counts as of interest; an empty list means it
		// does not.
		EList events = loggingAgent.getAgent().getDefaultEvents();
		if (events.size() > 0) {
			//What about checking TRCAgentProxy default events
			return true;
		}
		return false;
	}

	protected boolean isNodeOfInterest(TRCNode node) {
		Iterator agents = LinkerUtils.getLogAgentsFromNode(node).iterator();
		while (agents.hasNext()) {
			Object nextAgent = agents.next();
			// Going through select rather than isAgentOfInterest also applies the Logging type
			// check. select does not use the viewer or parent, so null is passed for both.
			if (select(null, null, nextAgent)) {
				return true;
			}
		}
		return false;
	}

	protected boolean isCorrelationOfInterest(CorrelationContainerProxy correlation) {
		Iterator iAgents = correlation.getCorrelatedAgents().iterator();
		while (iAgents.hasNext()) {
			Object nextAgent = iAgents.next();
			// Assumes every correlated agent is a TRCAgentProxy, and the cast fails otherwise.
			// Only default events are tested here, not the agent type.
			if (isAgentOfInterest((TRCAgentProxy) nextAgent)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Get all log agent proxies, which are attached to or part of a correlation container
	 * that are of interest.
	 * @return
	 */
	public List getLogsOfInterest() {
		Collection logs = getLogs();
		List interestingLogs = new ArrayList();
		if (logs.isEmpty()) {
			return interestingLogs;
		}
		Iterator iLogs = logs.iterator();

		while (iLogs.hasNext()) {
			Object nextLog = iLogs.next();
			//Check only to see if agents involved in correlations are appropriate
			if (nextLog instanceof CorrelationContainerProxy) {
				CorrelationContainerProxy correlation = (CorrelationContainerProxy) nextLog;
				if (isCorrelationOfInterest(correlation)) {
					interestingLogs.add(nextLog);
				}
			}
			//Check if single logging agents are of interest
			else if (nextLog instanceof TRCAgentProxy) {
				if (isAgentOfInterest((TRCAgentProxy) nextLog)) {
					interestingLogs.add(nextLog);
				}
			}
		}

		return interestingLogs;
	}

	/**
	 * Get all log agent proxies, which are attached to or part of a correlation container.
	 * @return
	 */
	private Collection getLogs() {
		ResourceSet set = HierarchyResourceSetImpl.getInstance();
		return EMFUtil.getLogAgentsFromResourceSet(set);
	}
}
