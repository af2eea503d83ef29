package com.ibm.rpa.internal.ui.linking.actions;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ProfileChoiceDialog;
import com.ibm.rpa.internal.ui.jobs.DelayedSDTimeSelectionJob;
import com.ibm.rpa.internal.ui.linking.AgentViewerFilter;
import com.ibm.rpa.internal.ui.linking.TimeSelection;
import com.ibm.rpa.internal.ui.util.LinkerUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.models.trace.TRCProcess;
import org.eclipse.hyades.trace.internal.ui.PDProjectExplorer;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.uml2sd.ui.view.SDView;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbenchPage;

/**
 * <code>LinkToTraceAction</code> class is a super for all actions that
 * go to a Trace Stream in the UML2SD View. 
 *
 */
public abstract class LinkToTraceAction extends LinkToViewAction {

	/**
	 * Keeps the candidates from getAllMofObjects that AgentViewerFilter(1) selects, in their
	 * original order. The viewer and parent arguments are passed as null.
	 */
	protected List getAllInterestingMofObjects() {
		List mofObjects = getAllMofObjects();
    	ArrayList interestingMofObjects = new ArrayList();
    	
    	Iterator proxies = mofObjects.iterator();
    	AgentViewerFilter filter = new AgentViewerFilter(1);
    	
    	while (proxies.hasNext()) {
    		EObject aMofObject = (EObject)proxies.next(); 
    		if (filter.select(null, null, aMofObject)) {
    			interestingMofObjects.add(aMofObject);
    		}
    	}    	
    	return interestingMofObjects;
	}
	
    /**
     * Picks the object to link to. A single candidate is used without asking. Several open a
     * chooser that preselects the last pick. None shows a message. Returns null on cancel, when
     * there are no candidates, or when the choice is not an EObject.
     */
    protected final EObject findMofObject() {
    	
    	/**
    	 * Use AgentViewerFilter to pick the candidate objects
    	 */
    	List interestingMofObjects = getAllInterestingMofObjects();
    	EObject theMofObject = null;
    	if (interestingMofObjects.size() == 1) {
    		theMofObject = (EObject) interestingMofObjects.get(0);
       	} else if (interestingMofObjects.size() > 1) {	
    		ProfileChoiceDialog pickLog = new ProfileChoiceDialog(RPAUIPlugin.getActiveWorkbenchShell(),
    			new AgentViewerFilter(1), 		
    			RPAUIMessages.linkerProfileChooserMessage,
				RPAUIMessages.rmDialogBrowseShellTitle);
    		if (rememberedMofObject != null) {
    			pickLog.setMofObject(rememberedMofObject);
    		}				
    		if (pickLog.open() == Window.OK) {
    			Object selection = pickLog.getMofObject();
    			if (selection instanceof EObject) {
    				theMofObject = (EObject) selection;
    			}				
    		}  
    	} else {
    		MessageDialog.openInformation(RPAUIPlugin.getActiveWorkbenchShell(),
    		        RPAUIMessages.linkerNoTraceDialogTitle,
    		        RPAUIMessages.linkerNoTraceDialogErrorMessage);
    		    		
       	}
       	return theMofObject;
    }
    
    /**
     * Change the time filter in the target view appropriately.
     * @param eObj - The Mof element selected for the link
     */
    protected void showTimeInView(EObject eObj) {
    	// show the profiling explorer
    	PDProjectExplorer pdExplorer = LinkerUtils.showPDExplorer();
    	
    	// select the given object in the explorer
    	pdExplorer.selectObject(eObj);

    	// open the Trace target view
    	this.openTraceInteraction();
    	
		// set the time selection on the location OR the new SD viewer
		IWorkbenchPage persp = UIPlugin.getActivePage();
		// Looked up only after openTraceInteraction has shown the trace view.
		SDView sdView = (SDView)persp.findView("org.eclipse.hyades.uml2sd.trace.view.TraceSDView");
    	
		TRCProcess trcProcess = getProcess(eObj);
		TimeSelection relTimeSelection = null;
		// The agent start is scaled by 1000 to compare with the selection start. Example: an agent
		// start of 100 becomes 100000, and a selection start of 103500 gives (103500 - 100000) /
		// 1000 = 3.5. A selection that starts before the agent is clamped and gives 0.
		if (trcProcess != null) {
			//create relative time selection
			double agentStartTime = trcProcess.getAgent().
				getStartTime() * 1000;

			double selectionStartTime = timeSelection.getStartDate();
			
			if (agentStartTime > selectionStartTime) {
				selectionStartTime = agentStartTime;	
			}

			selectionStartTime -= agentStartTime;
			
			selectionStartTime /= 1000;

			// Both time arguments are the same relative value.
			relTimeSelection = new TimeSelection(selectionStartTime, selectionStartTime, trcProcess);
			// Applied by a job scheduled 1000 ms later rather than at once.
			new DelayedSDTimeSelectionJob(relTimeSelection, sdView).schedule(1000);
		
		} else {
			// Without a process, the original absolute selection is applied.
			new DelayedSDTimeSelectionJob(timeSelection, sdView).schedule(1000);
			
		}
    }
    
    /*
     * Finds the process behind the selected object, tracking down through its
     * process proxies, so that the time selection can be made relative to that
     * process. It has to handle several cases, depending on what is selected
     * in the Monitoring view.
     */
	private TRCProcess getProcess(EObject mofObject) {
		// Monitors and nodes search their children depth first and return the first process found.
		// Any other type yields null, so the absolute selection is used.
		if (mofObject instanceof TRCMonitor) {
			return getProcess((TRCMonitor)mofObject);
		}
		else if (mofObject instanceof TRCNode) {
			return getProcess((TRCNode)mofObject);
		}
		else if (mofObject instanceof TRCProcessProxy) {
			return getProcess((TRCProcessProxy)mofObject);
		}
		else if (mofObject instanceof TRCAgentProxy) {
			return getProcess((TRCAgentProxy)mofObject);
		}
		return null;
	}

	
	private TRCProcess getProcess(TRCMonitor monitor) {
		for (Iterator iter = monitor.getNodes().iterator();iter.hasNext();) {
			TRCNode node = (TRCNode)iter.next();
			TRCProcess process = getProcess(node);
			if (process != null) {
				return process;
			}
		}
		return null;
	}


	private TRCProcess getProcess(TRCNode node) {
		for (Iterator iter = node.getProcessProxies().iterator();iter.hasNext();) {
			TRCProcessProxy pProxy = (TRCProcessProxy)iter.next();
			TRCProcess process = getProcess(pProxy);
			if (process != null) {
				return process;
			}
		}
		return null;
	}


	private TRCProcess getProcess(TRCProcessProxy pProxy) {
		for (Iterator iter = pProxy.getAgentProxies().iterator();iter.hasNext();) {
			TRCAgentProxy aProxy = (TRCAgentProxy)iter.next();
			// Only the first agent proxy of type Profiler is followed. If its process is null,
			// later proxies are not tried.
			if (aProxy.getType().equals("Profiler")) {
				return getProcess(aProxy);
			}
		}
		return null;
	}


	private TRCProcess getProcess(TRCAgentProxy agent) {
		return (TRCProcess)agent.getAgent().getProcess();
	}

	protected abstract void openTraceInteraction();
	
	protected abstract List getAllMofObjects();

	



}
