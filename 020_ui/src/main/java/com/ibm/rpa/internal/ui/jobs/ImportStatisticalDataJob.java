/*
 * Imports historical statistical data for the chosen agents in the background. The run method
 * calls its steps in a fixed order: show the profiling views, discover descriptors, configure
 * agents, expose hidden agents, query each agent, then open the statistics view.
 * discoverDescriptors stores an AgentParameter array in the shared parameters, and the later steps
 * read that array, so it must run before them. The UI model is disposed whether the steps succeed
 * or fail. Any error is logged and shown later on the UI thread, and the job status stays OK.
 */
package com.ibm.rpa.internal.ui.jobs;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.actions.OpenStatsViewAction;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.launching.StatisticalLaunchConfigurationDelegate;
import com.ibm.rpa.internal.ui.model.HostUIElement;
import com.ibm.rpa.internal.ui.model.ManagementServerUIElement;
import com.ibm.rpa.internal.ui.model.OnlineAgentUIElement;
import com.ibm.rpa.internal.ui.util.AgentParameter;
import com.ibm.rpa.internal.ui.util.EventUtil;
import com.ibm.rpa.internal.ui.util.ModelUtil;
import com.ibm.rpa.internal.ui.util.ViewUtil;
import com.ibm.rpa.internal.ui.wizards.ImportStatisticalDataParameters;
import com.ibm.rpa.itm.api.IITMAgentInfo;
import com.ibm.rpa.itm.api.IITMHistoricalQueryClient;
import com.ibm.rpa.itm.api.NoServerDataListener;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;
import com.ibm.rpa.webservices.exceptions.NoDataException;

import java.io.IOException;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

/**
 * @see Job
 */
public class ImportStatisticalDataJob extends Job {
	
	/**
	 * Holds the state the steps share: the UI model, the descriptor map and the agent parameters
	 * that discoverDescriptors writes.
	 */
	private ImportStatisticalDataParameters _params;
	
	public ImportStatisticalDataJob(ImportStatisticalDataParameters params) {
    	super(RPAUIMessages.getString("job.import.statistical.name")); //$NON-NLS-1$
    	_params = params;
    }

    /**
     * @see Job#run(IProgressMonitor)
     */
    protected IStatus run(IProgressMonitor monitor) {
    	String errorMsg = null;
    	Exception exception = null;
		monitor.beginTask(RPAUIMessages.getString("job.launch.name"), 4); //$NON-NLS-1$
		monitor.subTask(RPAUIMessages.getString("job.launch.subtask.1.name")); //$NON-NLS-1$
    	try {
    		showProfilingMonitor();
    		discoverDescriptors();
     		configureAgents();
    		exposeHiddenAgents();
 			// The only step that receives the progress monitor; it passes the monitor on to each
 			// data retrieval.
 			issueQueries(monitor);
    		openStatisticalView();
   	    } 
    	catch (QueryTimeoutException qte) {
			// Timeout and no-data cases keep no exception, so a plain error dialog is shown; any
			// other exception goes to the exception dialog with its details.
			errorMsg = RPAUIMessages.getString("job.import.error.4"); //$NON-NLS-1$
		}
    	catch (NoDataException nde) {
    		errorMsg = RPAUIMessages.getString("job.import.warn.1"); //$NON-NLS-1$
    	}
    	catch (Exception e) {  
    		errorMsg = RPAUIMessages.getString("job.expand.error.1"); //$NON-NLS-1$
    		exception = e;
    	}
    	finally {
			// Disposes the UI model even when a step threw.
			dispose();
    	}
    	
    	/* notify user of error */
		if (errorMsg!=null) {
			final String finalMsg = errorMsg;
			final Exception finalException = exception;
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					if (finalException==null) {
						MessageDialog.openError(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.getString("job.import.error"), finalMsg); //$NON-NLS-1$
					}
					else {
						ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.getString("job.import.error"), finalMsg, finalException); //$NON-NLS-1$
					}
				}
			});
			// Logged at the same level either way, with the exception attached when there is one.
			if (exception==null) {
				RPAUIPlugin.log(errorMsg, (short) 50);	
			}
			else {
				RPAUIPlugin.log(errorMsg, exception, (short) 50);
			}
		}

    	/* complete */
    	return Status.OK_STATUS;
    }
    
    private void configureAgents() {
    	StatisticalLaunchConfigurationDelegate.configureAgents(_params.getUIModel());
    }
    
    @SuppressWarnings("unchecked")
	private void discoverDescriptors() throws IOException, QueryTimeoutException, QueryExecutionException, InterruptedException  {
    	// The descriptor map is keyed by host name, and each value is a map keyed by agent name.
    	// Example: for {"h1": {"a1": ...}} and host h1 with online agents a1 and a2, one parameter
    	// for a1 results. A host whose value is null is skipped.
    	ManagementServerUIElement ms = _params.getUIModel();
    	// Leaf elements are discovered for the selected descriptors before the host and agent
    	// children are walked below.
    	ms.discoverLeafUIElements(_params.getDescriptors());
    	Map hostMap = _params.getDescriptors();
    	Set agentSet = new HashSet();
    	Object[] hosts = ms.getChildren(ms);
		for (int i = 0; i < hosts.length; i++) {
			HostUIElement host = (HostUIElement)hosts[i];
			if (hostMap.containsKey(host.getName())) {
				Map agentMap = (Map)hostMap.get(host.getName());
				if (agentMap!=null) {
					Object[] agents = host.getChildren(hosts[i]);
					if (agents!=null) {
						for (int j = 0; j < agents.length; j++) {
							// Only online agent elements can match; any other child type is
							// ignored.
							if (agents[j] instanceof OnlineAgentUIElement) {
								OnlineAgentUIElement agent = (OnlineAgentUIElement)agents[j];
								if (agentMap.containsKey(agent.getName())) {
									agentSet.add(new AgentParameter((IITMHistoricalQueryClient)agent.getQueryClient(), agent.getAgentInfo(), agent.getTRCAgentProxy()));
								}
							}
						}
					}
				}
			}
		}
		// The array follows the HashSet's iteration order, not the order of the hosts.
		AgentParameter[] array = new AgentParameter[agentSet.size()];
		agentSet.toArray(array);
		// exposeHiddenAgents, issueQueries and openStatisticalView all read this array.
		_params.setAgentParameters(array);
    }
    
    private void showProfilingMonitor() {
    	
    	/* switch to profiling perspective */
        ViewUtil.switchPerspective("org.eclipse.hyades.trace.internal.ui.tracePerspective");
        
        /* switch to Project Explorer */
        Display.getDefault().syncExec(new Runnable() {
        	public void run() {
        		IWorkbenchPage page = RPAUIPlugin.getActiveWorkbenchWindow().getActivePage();
        		try {
					page.showView("org.eclipse.hyades.trace.internal.ui.PDProjectExplorer");
				} catch (PartInitException e) {
					RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.error.2"), e, (short) 40); //$NON-NLS-1$
				}
        	}
        });
    }
    
    private void dispose() {
	    /* clean up */
     	_params.getUIModel().dispose();
    }
    
    /**
     * @throws CoreException
     */
    private void exposeHiddenAgents() throws CoreException  {
    	AgentParameter[] agents = _params.getAgentParameters();
    	for (int i = 0; i < agents.length; i++) {
    		IITMAgentInfo info = agents[i].getAgentInfo();
    		// The host name is lowercased, the agent name is passed for two arguments, and the
    		// type is "Statistical".
    		ModelUtil.exposeHiddenAgent(agents[i].getTRCAgentProxy(), _params.getProjectName(), _params.getMonitorName(), info.getHostname().toLowerCase(), info.getHostIP(), info.getName(), info.getName(), "Statistical");
    	}
    }
    
    /**
     * @param monitor
     * @throws NoDataException if the server reports no data for an agent
     */
    private void issueQueries(IProgressMonitor monitor) throws InterruptedException, IOException, QueryExecutionException, NoDataException  {
    	// Each agent proxy goes through active, attached, monitored and collecting, with an event
    	// after the last three. The finally block undoes these in reverse order, so the proxy ends
    	// inactive even when retrieval throws.
    	AgentParameter[] agents = _params.getAgentParameters();
     	for (int i = 0; i < agents.length; i++) {
     		IITMHistoricalQueryClient client = agents[i].getQueryClient();
     		TRCAgentProxy agentProxy = agents[i].getTRCAgentProxy();
     		
    	    /* set agent active state */
    	    agentProxy.setActive(true);
    	    agentProxy.setAttached(true);
    	    EventUtil.notify(4, agentProxy);
    	    agentProxy.setMonitored(true);
    	    EventUtil.notify(1, agentProxy);
    	    agentProxy.setCollectionData(true);
     	    EventUtil.notify(512, agentProxy);

    	    /* retrieve the data, noting when the server has none */
    	    try {
    	    	// A one-element array lets the anonymous listener set a flag that the enclosing
    	    	// code can then read.
    	    	final boolean[] noDataAvailable = new boolean[1];
	    		client.retrieveData(ModelUtil.findDescriptorIDs(_params.getDescriptors(), agentProxy), new Date(_params.calculateStartTime()), new Date(_params.calculateEndTime()), monitor, 
	    				new NoServerDataListener() {			
	    						public void notifyNoServerData(String[] id, String query,
	    								String queryResult) {
	    							noDataAvailable[0] = true;
	    						}
	    					}
	    		);
	    		// A no-data report on any query for this agent throws, and that ends the loop, so
	    		// later agents are not queried. run turns this into the warning message.
	    		if (noDataAvailable[0]) {
	    			throw new NoDataException(""); //$NON-NLS-1$
	    		}
    	    }
    	    finally {
    	    	/* set agent inactive state */
	       	    agentProxy.setCollectionData(false);
        	    EventUtil.notify(1024, agentProxy);
	    	    agentProxy.setMonitored(false);
	    	    EventUtil.notify(2, agentProxy);
	    	    agentProxy.setAttached(false);
	    	    EventUtil.notify(8, agentProxy);
	    	    agentProxy.setActive(false);
	    	    EventUtil.notify(16, agentProxy);
    	    }
	   }
    }
    
    private void openStatisticalView() {
        // Nothing is selected or opened unless the profiling perspective is open.
        if (ViewUtil.isPerspectiveOpen("org.eclipse.hyades.trace.internal.ui.tracePerspective")) {
        	/* find the appropriate rpa root */
        	AgentParameter[] agents = _params.getAgentParameters();
        	TRCAgentProxy[] agentProxies = new TRCAgentProxy[agents.length];
        	for (int i = 0; i < agents.length; i++) {
        		agentProxies[i] = agents[i].getTRCAgentProxy();
        	}
      		// Selects the nearest object that contains all the imported agent proxies, then opens
      		// the statistics view on the UI thread and waits for it.
      		EObject containingObject = ModelUtil.getNearestContainingObject(agentProxies);
        	ViewUtil.selectObject(containingObject);
        	Display.getDefault().syncExec(new Runnable() {
        		public void run() {
        	    		new OpenStatsViewAction().run();        			
        		}
        	});
        } 
    }
}
