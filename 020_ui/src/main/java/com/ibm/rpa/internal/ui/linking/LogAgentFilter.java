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
 * This class filters through Log Agents that actually generate log events.
 * 
 */
public class LogAgentFilter extends TimeFilter {
	
	/**
	 * Covers every time from 0 to Double.MAX_VALUE, with no object attached.
	 */
	public LogAgentFilter() {
		super(new TimeSelection(0, Double.MAX_VALUE, null));
	}
	
	public LogAgentFilter(TimeSelection timeSelection) {
		super(timeSelection);
	}


	/**
	 * A logging agent passes only if it has default events. Agents of any other type, and items
	 * not handled below, are hidden.
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element){

		 if (element instanceof TRCAgentProxy){
					 
			 TRCAgentProxy eventAgent = (TRCAgentProxy) element;
			 if (eventAgent.getType().equals("Logging") ){
			 
				 return isAgentOfInterest(eventAgent);
			 
			 }
	     }

        // a correlation is let through if any of its correlated agents is of interest
        else if ( element instanceof CorrelationContainerProxy ){

           return isCorrelationOfInterest((CorrelationContainerProxy) element); 

        }

        else if ( element instanceof TRCNode ) {

           return isNodeOfInterest((TRCNode) element);

        }

        // logical folders are always let through
        else if ( element instanceof LogicalFolder ) {

           return true;

        }
			
		return false;
		
	}

	/**
	 * Unlike select, an agent here is not checked for the Logging type, only for default events.
	 */
	public boolean isObjectOfInterest(EObject eObject) {
		
		// identify whether or not the current EObject is an instance of a 
		// TRCAgentProxy, a CorrelationContainerProxy or a TRCNode.  If it is, then
		// forward this request onto the appropriate filter method
		if ( eObject instanceof TRCAgentProxy ) {
		
			return isAgentOfInterest((TRCAgentProxy) eObject);
	    	
		}
		
		else if (eObject instanceof CorrelationContainerProxy){
			
			return isCorrelationOfInterest((CorrelationContainerProxy) eObject);

		}		

		else if ( eObject instanceof TRCNode ) {
			
			return isNodeOfInterest((TRCNode) eObject);
		
		}
		
		return false;
	
	}	
	
	protected boolean isAgentOfInterest(TRCAgentProxy loggingAgent) {
		
		EList events = loggingAgent.getAgent().getDefaultEvents();
		if ( events.size() > 0 ) return true;
		return false;
			
	}
	
	protected boolean isNodeOfInterest(TRCNode node) {
		
		// Each agent goes through select, so it must also be of type Logging. A node with no log
		// agents is not of interest.
		Collection agentList = LinkerUtils.getLogAgentsFromNode(node);
		Iterator results = agentList.iterator();
		while ( results.hasNext() ) {
			
			if ( select(null, null, results.next())) return true;
		
		}
			
		return false;	
			
	}
	
	protected boolean isCorrelationOfInterest(CorrelationContainerProxy correlation) {
	
		// we check the list of correlated agents and return true
		// as soon as one of them is of interest
		Iterator iAgents = correlation.getCorrelatedAgents().iterator();
		while (iAgents.hasNext()){
			
			TRCAgentProxy nextAgent = (TRCAgentProxy) iAgents.next();
			// The loop stops at the first correlated agent with events, and no type check is
			// applied. Every correlated agent is assumed to be a TRCAgentProxy.
			if (isAgentOfInterest(nextAgent)) return true;

		}
		
		// if we got down here, then this correlation is of no interest to us
		return false;			
	
	}

	/**
	 * Returns a new list, empty when no logs are loaded. Entries that are neither correlations nor
	 * agents are dropped, and agents here skip the Logging type check.
	 */
	public List getLogsOfInterest() {
		
		Collection logs = getLogs();
		List interestingLogs = new ArrayList();

		if (logs.isEmpty()) return interestingLogs;
		
		Iterator iLogs = logs.iterator();
		while (iLogs.hasNext()) {
			 
			Object nextLog = iLogs.next();
			
			if (nextLog instanceof CorrelationContainerProxy){
				
				if (isCorrelationOfInterest((CorrelationContainerProxy) nextLog)) interestingLogs.add(nextLog);				
		
			}
			
			else if (nextLog instanceof TRCAgentProxy){
				
				if (isAgentOfInterest((TRCAgentProxy) nextLog)) interestingLogs.add(nextLog);										
		
			}
		}
	
		return interestingLogs;	
		
	}

   private Collection getLogs() {

      ResourceSet rSet = HierarchyResourceSetImpl.getInstance();
      List logs = EMFUtil.getLogAgentsFromResourceSet(rSet);
      return logs;

   }

}
