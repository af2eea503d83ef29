package com.ibm.rpa.internal.ui.launching.profiling;

import com.ibm.rpa.internal.core.util.MonitoringMutex;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.hyades.internal.execution.local.control.Agent;
import org.eclipse.hyades.internal.execution.local.control.AgentConfigurationEntry;
import org.eclipse.hyades.internal.execution.local.control.InactiveProcessException;
import org.eclipse.hyades.models.hierarchy.HierarchyFactory;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCConfiguration;
import org.eclipse.hyades.models.hierarchy.TRCOption;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.trace.ui.internal.launcher.IProfileLaunchConfigurationConstants;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfilingSetsManager;
import org.eclipse.hyades.trace.ui.internal.util.PDCoreUtil;
import org.eclipse.hyades.trace.ui.internal.util.TraceMessages;
import org.eclipse.hyades.trace.ui.launcher.IProfilingSet;
import org.eclipse.hyades.trace.ui.launcher.IProfilingSetType;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class RpaAgentAttachUtil {

	/**
	 * Attaches the agents required by the profiling set of the given launch configuration
	 * @param conf
	 * @param monitor
	 * @param analysisTypeId
	 * @param showResultsInDefaultView
	 * @throws CoreException
	 */
	public static void doAttach(ILaunchConfiguration conf, IProgressMonitor monitor, String analysisTypeId, boolean showResultsInDefaultView) throws CoreException{
		// Progress is reported in one-unit steps by doRptAgentIsolationPolicyAttach.
		monitor.beginTask("", 5); //$NON-NLS-1$
		// Uses the configured host, no isolation application values, and starts monitoring
		// immediately.
		doRptAgentIsolationPolicyAttach(conf, monitor, null, null, true, null, analysisTypeId, showResultsInDefaultView);
	}

	/**
	 * Attaches to every Agent required by the profiling set of the launch configuration
	 * (after getting the corresponding Agent object and checking that it is not null).
	 * @param conf .............. the ILaunchConfiguration object from which we derive information about the attachment
	 * @param monitor ........... the monitor to be used for progress monitoring and canceling
	 */
	public static void doRptAgentIsolationPolicyAttach(ILaunchConfiguration conf, IProgressMonitor monitor, String isoAppNameStr, String isoAppPropsStr, boolean startMon, Collection	testLocationHostNames, String analysisTypeId, boolean showResultsInDefaultView){
		try{
			monitor.subTask(RPAUIMessages.launchingTaskAttach);
			String[] agentsToAttach = performProfilingTypesLaunch(conf);
			monitor.worked(1);						
			// An empty list means an error was already shown in performProfilingTypesLaunch; the
			// canceled monitor tells the caller nothing was attached.
			if (agentsToAttach.length == 0)
			{
				monitor.setCanceled(true);
				return;
			}
			// Take the port from the launch configuration and if that one is not set 
			// take the one from the preference store.
			
			IPreferenceStore tptpStore = UIPlugin.getDefault().getPreferenceStore();
			IPreferenceStore ourStore = RPAUIPlugin.getDefault().getPreferenceStore();
			
			
			// get the host names to which we want to attach to, if hostname is not supplied in the call
		    // use the one supplied in the launch configuration
			if (testLocationHostNames == null){
				String hostName = conf.getAttribute(IProfileLaunchConfigurationConstants.ATTR_HOSTNAME, "localhost");//$NON-NLS-1$			
				
				testLocationHostNames = new HashSet();
			testLocationHostNames.add(hostName);
			}
			// get the port number
			int port = conf.getAttribute(IProfileLaunchConfigurationConstants.ATTR_PORT, tptpStore.getInt("localhost_port")); //$NON-NLS-1$
	    	
	    	// get the preference info for the project name and monitor name
			String projectName = conf.getAttribute(IProfileLaunchConfigurationConstants.ATTR_DESTINATION_PROJECT, 
			        ourStore.getString("com.ibm.rpa.internal.preference.performance.projectName")); //$NON-NLS-1$
			String monitorName = conf.getAttribute(IProfileLaunchConfigurationConstants.ATTR_DESTINATION_MONITOR, 
			        ourStore.getString("com.ibm.rpa.internal.preference.performance.monitorName")); //$NON-NLS-1$
			String profileFile = null;
			// A destination file is passed only when profiling to file is enabled; otherwise
			// profileFile stays null.
			if (conf.getAttribute(IProfileLaunchConfigurationConstants.ATTR_PROFILE_TO_FILE, false)){
			    profileFile = conf.getAttribute(IProfileLaunchConfigurationConstants.ATTR_DESTINATION_FILE, (String)null);
			}
			
			ProfilingSetsManager manager = ProfilingSetsManager.instance();
			ArrayList filters = manager.getFilters(conf);
		    Vector options = manager.getOptions(conf);
		    monitor.worked(1);
		    
			// get agents
			HashMap allHostsAgents = new HashMap();
			try {
			    Iterator iter = testLocationHostNames.iterator();
			    while (iter.hasNext()){
			        String hostName = (String)iter.next();
			        Vector agents = getAgents(hostName, port, agentsToAttach);
					if (agents.size() > 0) {
						allHostsAgents.put(hostName, agents);
					}
			    }
			} catch (CoreException e1) {
			    displayError(RPAUIMessages.dialogLaunchingMessage1, e1.getMessage());
				monitor.setCanceled(true);
				return;			    
			}
			monitor.worked(1);
			// Nothing is attached unless at least one host reported a matching agent.
			if (allHostsAgents.isEmpty()) {
				monitor.setCanceled(true);
				return;
			}

			// Both strings are needed; if either is null, the application name and properties
			// entries are sent with their existing values. The entries are changed in place before
			// per-agent filtering, so both agents receive them.
			if (isoAppNameStr != null && isoAppPropsStr != null) {
				AgentConfigurationEntry confEnt = null;
				for(int idx=0; idx < options.size(); idx++)
				{
					confEnt = (AgentConfigurationEntry)options.elementAt(idx);
					if ("KEY_PROFILING_ATTR_APPLICATION".equals(confEnt.getName())) //$NON-NLS-1$
					{
					// send in the name of the application we're monitoring
					confEnt.setValue(isoAppNameStr);
					}
					else if ("KEY_PROFILING_ATTR_APPLICATION_PROPERTIES".equals(confEnt.getName())) //$NON-NLS-1$
					{
					// send in the properties of the application we're monitoring
					confEnt.setValue(isoAppPropsStr);
					}
				}
			}

			// Attaching, adding the pseudo-type option and setting the monitoring flag all happen
			// under the shared monitoring mutex, so the proxies carry their flags before another
			// holder of the mutex sees them.
			synchronized(MonitoringMutex.getInstance()){

				Vector attachedTRCAgentProxys = new Vector();
				Collection allHosts = allHostsAgents.keySet();
				Iterator hostIter = allHosts.iterator();
				while(hostIter.hasNext()){
				    String hostName = (String)hostIter.next();
				    Vector agentsOnThisHost = (Vector)allHostsAgents.get(hostName);
				    // attach to each Agent on this host that is not attached yet
			            Iterator agentsIter = agentsOnThisHost.iterator();
				    while (agentsIter.hasNext()) {
					Object obj = agentsIter.next();
					if (obj != null && obj instanceof Agent) {
					    Agent agent = (Agent)obj;
							// Agents that are already attached are skipped, so a repeated launch
							// adds proxies only for new agents.
							if (!agent.isAttached()){
								// Agents are attached one at a time so that each gets its own
								// filtered option list rather than the whole set.
								Vector single = new Vector();
								single.add(agent);
								// This name must stay identical to the one added in
								// performProfilingTypesLaunch and checked in getAgents, or ARM
								// types would be sent to the Java agent.
								boolean isRPAAgent = "ARM Data Collection Agent".equals(agent.getName()); //$NON-NLS-1$
								Vector filteredOptions = processOptions(options, isRPAAgent);
					    	Vector result = PDCoreUtil.attach(hostName, single, filteredOptions, filters, projectName, monitorName, String.valueOf(port), profileFile, null);
					    	attachedTRCAgentProxys.addAll(result);
							}
					}		
				    }
				}
				monitor.worked(1);
				
	                        if (startMon){
	                            //set the flag that will load our additional behavior objects
	                            // on the monitoring side.



	                            if (attachedTRCAgentProxys.size() != 0) {
			              Iterator i = attachedTRCAgentProxys.iterator();
			                 while(i.hasNext()){
				             Object next = i.next();
				             if (next != null && next instanceof  TRCAgentProxy){
				                 TRCAgentProxy agentProxy = (TRCAgentProxy)next;

                                                 // The pseudo-type option is only added when a type
                                                 // id is given, but setMonitoringFlag below runs for
                                                 // every attached proxy.
                                                 if (analysisTypeId != null) {
                                                     TRCConfiguration configurationEntry = HierarchyFactory.eINSTANCE
                                                             .createTRCConfiguration();
                                                     TRCOption option = HierarchyFactory.eINSTANCE
                                                             .createTRCOption();
                                                     option
                                                             .setKey("com.ibm.rpa.internal.ui.profiling.type.pseudo"); //$NON-NLS-1$
                                                     option.setValue(analysisTypeId);
                                                     configurationEntry.getOptions().add(
                                                             option);                                            
                                                     agentProxy.getConfigurations().add(
                                                             configurationEntry);				    
                                                 }


				                 setMonitoringFlag(agentProxy);
				             } // if
			                 } // while
                                    } // if
	                            else if (showResultsInDefaultView) {	                            	                              
	                                // syncExec blocks this thread, which still holds the
	                                // monitoring mutex, until the perspective switch finishes on
	                                // the UI thread.
	                                Display.getDefault().syncExec(new Runnable() {
	                     			public void run(){
	                     				try {
		                                ViewUtil.switchPerspective("org.eclipse.hyades.trace.internal.ui.tracePerspective");
		                     			} catch (Exception e) {
	                    					RPAUIPlugin.log(RPAUIInternalMessages.loggingError13, e, (short) 40);	                     				
		                     			}
	                     			}
	                     			});	                                  	                          	                  	
	                            }
	                            
                                    monitor.worked(1);
	                        }  else  if (attachedTRCAgentProxys.size() != 0){
	                            // if we want monitoring not to start immediately
	                                Display.getDefault().asyncExec(new Runnable() {
		                   			public void run(){
		                   				try {
			                   				if (UIPlugin.getDefault().getPreferenceStore().getBoolean("profile_tips")) //$NON-NLS-1$
			                					MessageDialogWithToggle
                                .openInformation(UIPlugin.getActiveWorkbenchShell(),
                                        TraceMessages.PROF_TT,
                                        TraceMessages.AT_INFOM,
                                        TraceMessages.AT_MSGCB,
                                        false,
                                        UIPlugin.getDefault().getPreferenceStore(),
                                        "profile_tips"); //$NON-NLS-1$
		                   				} catch (Exception e) {
		                					RPAUIPlugin.log(RPAUIInternalMessages.loggingError8, e, (short) 40);		                   					
		                   				}
		                   			}
		                   			});                    				                       			
		                    } 
		            }
		} catch (CoreException e){
		    displayError(RPAUIMessages.dialogLaunchingMessage1, e.getMessage());
			monitor.setCanceled(true);
			return;		    
		}
	}

    /**
     * Builds the option list for a single agent. Returns a new Vector and does not modify the
     * entries or the order of the input.
     */
    protected static Vector processOptions(Vector options, boolean isRPAAgent) {
			Vector processed = new Vector();
		Vector types = new Vector();
		for (int i = 0; i < options.size(); i++) {
			Object obj = options.get(i);
			if (obj != null && obj instanceof AgentConfigurationEntry) {
				AgentConfigurationEntry entry = (AgentConfigurationEntry)obj;
				// Profiling-type entries are split by agent: one is kept only when its RPA-ness
				// matches the target agent. All other entries go to every agent unchanged.
				if (entry.getName().startsWith("org.eclipse.hyades.trace.ui.type")) { //$NON-NLS-1$
					if (isRPAAgent == isRPAProfilingType(entry.getValue())) {
						types.add(entry.getValue());
					}
				}
				else {
					processed.add(entry);
				}
			} 
		}
		for(int i = 0; i < types.size(); i++) {
	    	String id = (String)types.get(i);
			AgentConfigurationEntry entry = new AgentConfigurationEntry();
			// Renumbering is per agent, so the kept types always run from 0 upward. Example: with
			// types armProfilingType and execution selected, the ARM agent gets only
			// type0=armProfilingType and the Java agent gets only type0=execution.
			entry.setName(new StringBuffer("org.eclipse.hyades.trace.ui.type").append(i).toString()); //$NON-NLS-1$
			entry.setValue(id);
			entry.setEnabled(true);
			entry.setType("SETOPTION"); //$NON-NLS-1$
			processed.add(entry);
		}    		
    		return processed;
    }    
    
    /**
     * Only these two types belong to the ARM Data Collection Agent; processOptions routes every
     * other type to the Java agent.
     */
    private static boolean isRPAProfilingType(String id) {
        if ("com.ibm.rpa.internal.launching.armProfilingType".equals(id) //$NON-NLS-1$
                || "com.ibm.rpa.internal.launching.j2eeProfilingType".equals(id)) { //$NON-NLS-1$
            return true;
        }
        return false;
    }  

	/**
	 * Retrieves the names of the agents that correspond to the profiling types
	 * that the user selected in the launch configuration.
	 * @param launchConf ........... the ILaunchConfiguration
	 * @return String[] ............ containing the agents to which we'll attach.
	 */
	private static String[] performProfilingTypesLaunch(ILaunchConfiguration launchConf) {
		ArrayList relevantAgents = new ArrayList();
		ProfilingSetsManager manager = ProfilingSetsManager.instance();
		IProfilingSet profilingSet = null;

		try{
			String profilingSetID = launchConf.getAttribute(IProfileLaunchConfigurationConstants.ATTR_PROFILING_SET, (String)null);
			profilingSet = (IProfilingSet) manager.getProfilingSets().get(profilingSetID);
		} catch (CoreException e) {
		    RPAUIPlugin.log(RPAUIInternalMessages.loggingError9, e, (short) 50);
		}
		// A missing set id or an unknown set shows an error and returns an empty array instead of
		// throwing.
		if (profilingSet == null){
			 //This isn't a set defined in the extension point
			displayError(RPAUIMessages.dialogLaunchingMessage2, RPAUIMessages.dialogProfilingSetErrorReason1);
		  } else {

		    List profilingTypesList =  profilingSet.getProfilingTypes();
			IProfilingSetType[] profilingTypes = new IProfilingSetType[manager.getProfilingTypes().size()];
			profilingTypes = (IProfilingSetType[]) manager.getProfilingTypes().values().toArray(profilingTypes);

		    boolean addRpaMaAgent = false; 
		    boolean addPiAgent = false;
			boolean isInvalid = false;

			if (profilingTypesList.contains("com.ibm.rpa.internal.launching.j2eeProfilingType")){ //$NON-NLS-1$
			    addRpaMaAgent = true;      		// All J2EE profiling types use the RPA Message Analyzer.
			}
			if (profilingTypesList.contains("com.ibm.rpa.internal.launching.armProfilingType")){ //$NON-NLS-1$
				// Selecting both J2EE and ARM types is rejected: the error is shown and the result
				// stays empty, so the caller cancels.
				if (addRpaMaAgent) {
				    displayError(RPAUIMessages.dialogLaunchingMessage2, RPAUIMessages.dialogProfilingSetErrorReason3);
					isInvalid = true;
				} else {
				    addRpaMaAgent = true;  	// All ARM profiling types use the RPA Message Analyzer.
				}
			}

			if (profilingTypesList.contains("com.ibm.rational.pd.leak.ui.launchoptions")){ //$NON-NLS-1$
			    addPiAgent = true;			// Memory leak analysis uses the PI Agent.
			}
			if (profilingTypesList.contains("org.eclipse.hyades.profilingType.memoryHeap")){ //$NON-NLS-1$
			    addPiAgent = true;			// Standard heap profiling types uses the PI agent.
			}
			if (profilingTypesList.contains("org.eclipse.hyades.profilingType.execution")){ //$NON-NLS-1$
			    addPiAgent = true;          // Java Execution profiling type uses the PI agent.
			}
			if (profilingTypesList.contains("org.eclipse.hyades.profilingType.linelevelCoverage")){ //$NON-NLS-1$
			    addPiAgent = true;			// Line Level Coverage Analysis uses the PI Agent.
			}
			if (profilingTypesList.contains("com.ibm.rational.pd.probekit.ui.ProbekitProfilingType")){ //$NON-NLS-1$
			    addPiAgent = true;			// Probekit Analysis uses the PI Agent.
			}
			if (profilingTypesList.contains("com.ibm.rational.pd.threadview.profilingType.threadBehaviour")) { //$NON-NLS-1$
			    addPiAgent = true;			// Thread Analysis uses the PI Agent.
			}
			if (profilingTypesList.contains("org.eclipse.hyades.profilingType.methodCoverage")) { //$NON-NLS-1$
			    addPiAgent = true;			// Method Coverage uses the PI Agent.
			}
			if (profilingTypesList.contains("org.eclipse.hyades.profilingType.aggCallGraph")) { //$NON-NLS-1$
			    addPiAgent = true;          // Time Profiling uses the PI agent
			}
			if (!isInvalid) {
    			// No recognised profiling type also yields an empty array, after showing its own
    			// error.
    			if (!addRpaMaAgent && !addPiAgent) {
    			    displayError(RPAUIMessages.dialogLaunchingMessage2, RPAUIMessages.dialogProfilingSetErrorReason2);
    			} else {
    			    if (addRpaMaAgent) {
    					relevantAgents.add("ARM Data Collection Agent"); //$NON-NLS-1$
    			    }
    			    if (addPiAgent) {
    			    relevantAgents.add("Java Profiling Agent"); //$NON-NLS-1$
    			    }
    			}
    		}
		}
		String[] agents = new String[relevantAgents.size()];
		relevantAgents.toArray(agents);
		return agents;
	}

	public static void displayError(final String message, final String reason){
	    // Outside a running workbench the error is dropped silently. The dialog is posted
	    // asynchronously, so this can be called from a non-UI thread without waiting for the user.
	    if (PlatformUI.isWorkbenchRunning()){
	        Display.getDefault().asyncExec(new Runnable() {
	            public void run(){
	                Shell parent = RPAUIPlugin.getActiveWorkbenchShell();
	                IStatus status = new Status(IStatus.WARNING, UIPlugin.getPluginId(), IStatus.WARNING, reason, null);
	                ErrorDialog.openError(parent, RPAUIMessages.dialogLaunchingTitle, message, status);
	            }
	        });
	    }
	}
	
	/**
	 * Gets all the Agents responding to the Node that have ids specified within the agentIDs array
	 * For which attach works.
	 * @param hostName ............... hostname to get Agents from
	 * @param port ................... port to talk to
	 * @param agentIDs ............... array of agent ids to search for
	 * @return Vector of the agents that were operational.
	 */
	public static Vector getAgents(String hostName, int port, String[] agentIDs) throws CoreException{
	    Enumeration enume = PDCoreUtil.getNodeConfiguration(hostName, port);
		  List agentsList = new ArrayList();

		  // With no node configuration the result is empty and the checks below are skipped, so
		  // the caller drops this host without an error.
		  if (enume != null)
		  {
		      while (enume.hasMoreElements()) {
			  org.eclipse.hyades.internal.execution.local.control.Process proc = (org.eclipse.hyades.internal.execution.local.control.Process)enume.nextElement();
			  if (proc != null){
			    for (int i = 0; i < agentIDs.length; i++){
				Agent agent = proc.getAgent(agentIDs[i]);
				if (agent != null){
				    try {
					// The process id itself is not used. The call is made only because it throws
					// InactiveProcessException for a dead process, which aborts the whole lookup.
					agent.getProcess().getProcessId();
				    } catch (InactiveProcessException e) {
					String reason = "IWAY0039W " + RPAUIMessages.dialogInactiveProcessReasonWarn1; //$NON-NLS-1$
					IStatus status = new Status(IStatus.ERROR, RPAUIPlugin.getUniqueIdentifier(), 0, reason, null);
					throw new CoreException(status);
				    }
				    agentsList.add(agent);
				}
			    }
			}
		    }
		    // Compare requested to actual agents
		       boolean wantRPAAgent = false, wantJVMPIAgent = false;
		       // Every requested id other than the ARM agent counts as a request for the Java
		       // profiling agent.
		       for(int i=0; i<agentIDs.length; i++) {
		         if ("ARM Data Collection Agent".equals(agentIDs[i])) //$NON-NLS-1$
                         wantRPAAgent = true;
		         else
		         wantJVMPIAgent = true;
		       }

		       boolean hasRPAAgent = false;
                       boolean hasJVMPIAgent = false;
                       Object next;
                       String name;
		       Iterator iter = agentsList.iterator();
		       while(iter.hasNext()) {
		    	   next = iter.next();
		    	   if (next != null && next instanceof Agent) {
		    		   name = ((Agent)next).getName();
		    		   if ("ARM Data Collection Agent".equals(name)) //$NON-NLS-1$
		    			   hasRPAAgent = true;
		    		   else
		    			   hasJVMPIAgent = true;
		    	   }
		       }

		       // A host that lacks any requested kind of agent fails the whole lookup, not only
		       // that agent.
		       if(wantRPAAgent && (!hasRPAAgent)) {
                           IStatus status = new Status(IStatus.ERROR, RPAUIPlugin.getUniqueIdentifier(), 0, RPAUIMessages.dialogNoDCIErrorReason, null);
                           throw new CoreException(status);
                       }

                       if(wantJVMPIAgent && (!hasJVMPIAgent)) {
                           IStatus status = new Status(IStatus.ERROR, RPAUIPlugin.getUniqueIdentifier(), 0, RPAUIMessages.dialogNoJVMPIErrorReason, null);
                           throw new CoreException(status);
                       }

		  }

		  Vector agents = new Vector(agentsList);

		  return agents;
	
	}
	
	
	/**
	 * Set a monitoring flag in our monitoring behavior object 
	 * in order to associate the start monitoring behavior object
	 * with our monitoring behavior objects. 
	 * @param agent the agent proxy we want to associate our behavior objects with. 
	 */
	protected static void setMonitoringFlag(TRCAgentProxy agent) {
		// The flag is a configuration that has only a name and no options.
		TRCConfiguration flag = HierarchyFactory.eINSTANCE.createTRCConfiguration();
		flag.setName("com.ibm.rpa.internal.core.start.monitoring"); //$NON-NLS-1$
		agent.getConfigurations().add(flag);	
	}

	
}
