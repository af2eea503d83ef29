package com.ibm.rpa.internal.core.launching;

import com.ibm.rpa.internal.core.RPACoreMessages;
import com.ibm.rpa.internal.core.RPACorePlugin;
import com.ibm.rpa.internal.core.RpaTracer;
import com.ibm.rpa.internal.core.util.ArmManagementPolicyUtil;
import com.ibm.rpa.internal.core.util.MonitoringMutex;
import com.ibm.rpa.internal.core.util.SerializationUtil;
import com.ibm.tivoli.transperf.arm.plugin.ArmManagementPolicy;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.hyades.internal.execution.local.common.BinaryCustomCommand;
import org.eclipse.hyades.internal.execution.local.control.Agent;
import org.eclipse.hyades.internal.execution.local.control.InactiveAgentException;
import org.eclipse.hyades.loaders.util.LoadersUtils;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCCollectionMode;
import org.eclipse.hyades.models.hierarchy.TRCConfiguration;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.trace.ui.internal.actions.StartTraceActionDelegate;
import org.eclipse.hyades.trace.ui.launcher.ILauncherHandler;
import org.eclipse.hyades.ui.internal.navigator.INavigator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Intercepts launch events to send the management Policy to the 
 * ARM Data Collection Agent.
 */
public class LaunchHandler implements ILauncherHandler {
	
	/**
	 * Shared by every handler call; only read through isDebugEnabled checks, so tracing costs
	 * nothing when debug is off.
	 */
	private RpaTracer tracer = RpaTracer.getTracer(getClass());
	
/**
 * Called by the Hyades framework at particular launch events.
 * 
 * We act in the post-active event, to get
 * into the Agent and send the policy.
 */
	public LaunchHandler() {
		super();
	}
	
	/**
	 * Gets the Agent's Mgmt Policy rebuilt from the attributes it holds as configs and options.
	 * */
	public static ArmManagementPolicy getManagementPolicy(TRCAgentProxy agentProxy) {
		// Options of every configuration are merged into one map, and later configurations win on
		// duplicate keys. The result is null when the hosts attribute is missing or a required
		// attribute fails to parse.
		List conf = agentProxy.getConfigurations();
		TRCConfiguration[] campcnf = new TRCConfiguration[conf.size()];
		conf.toArray(campcnf);
		return ArmManagementPolicyUtil.convertToPolicy(ArmManagementPolicyUtil.convertToMap(campcnf));
	}
	/**
	 * Returns null for a null proxy or when the located instance is not an Agent; the instanceof
	 * test also rejects null.
	 */
	private static Agent getAgent(TRCAgentProxy agentProxy) {
		Object agent =null;
		if (agentProxy != null) {
			agent = LoadersUtils.locateAgentInstance(agentProxy);
			if ( agent != null && agent instanceof Agent ) {
				return (Agent)agent;
			}
		}
		return null;
		
	}
	public void handleAgentInactive(TRCAgentProxy agentProxy) {
		// Nothing
	}
	/**
	 * Run after each Agent is active. For the ARM Data Collection Agent
	 * the Policy is serialized and sent to the agent as a custom command.
	 * 
	 * @param agentProxy
	 * @see org.eclipse.hyades.trace.ui.launcher.ILauncherHandler#handlePostAgentActive(TRCAgentProxy)
	 */
	public void handlePostAgentActive(TRCAgentProxy agentProxy) {
		Agent agent = getAgent(agentProxy);
		if ( agent != null ) {
			String name = agent.getName();
			// Only the agent with exactly this name is handled; every other agent passes through
			// untouched.
			if ( "ARM Data Collection Agent".equals(name) ) {
				/* Set the collection mode to full, then start monitoring if the
				 * user requested it, holding the monitoring mutex while doing so.
				 */			
				agentProxy.setCollectionMode(TRCCollectionMode.EXECUTION_FULL_LITERAL);			
				// Testing and removing the flag under one lock means only one thread syncing on
				// this mutex sees the flag and starts monitoring for this proxy. startMonitoring
				// only queues work on the UI thread, so monitoring may begin after the policy
				// below is sent.
				synchronized(MonitoringMutex.getInstance()) {
					if (getMonitoringFlag(agentProxy) ) {
						startMonitoring(agentProxy);
						unsetMonitoringFlag(agentProxy);
					}
				}			
				// When the flag was set, its configuration has already been removed here, so it
				// takes no part in the policy map.
				ArmManagementPolicy policy = getManagementPolicy(agentProxy);
				byte[] ser = null;
				if (  policy != null ) {
					try {
						// A serialization or send failure is logged and the method returns;
						// nothing is retried.
						ser = SerializationUtil.serialize(policy);
					} catch (IOException e) {
						String msg = RPACoreMessages.getString("launchHandler.error.1");
						RPACorePlugin.log(msg, e);
						return;
					}
					BinaryCustomCommand cmd = new BinaryCustomCommand();
					cmd.setData(ser);
					try {
						agent.invokeCustomCommand(cmd);
						if ( tracer.isDebugEnabled() ) {
							tracer.debug("Activated Agent with Policy "+policy.toString());
						}
					} catch ( InactiveAgentException e ) {
						String msg = RPACoreMessages.getString("launchHandler.error.2");
						RPACorePlugin.log(msg, e);
						return;
					}
				} else if ( tracer.isDebugEnabled() ) {
					tracer.debug("No policy on agent so skipped send!");	
				}
			}
			
		}
	}
	
	/**
	 * @param agentProxy
	 * @see org.eclipse.hyades.trace.ui.launcher.ILauncherHandler#handlePreAgentActive(TRCAgentProxy)
	 */
	public void handlePreAgentActive(TRCAgentProxy agentProxy) {
		// Nothing
	}
	public void handleProcessExited(TRCProcessProxy processProxy) {
		// Nothing
		
	}
	public void handleProcessLaunched(TRCProcessProxy processProxy) {
		// Nothing
	}
	/**
	 * Has the user requested that monitoring is to be started automatically
	 * when the Agent is made active.
	 * @param agent
	 * @return true is the flag option is set indicating do it.
	 */
	private static boolean getMonitoringFlag(TRCAgentProxy agent){
		// Only the presence of a configuration with this name counts; its options are not read.
		List conf = agent.getConfigurations();
		for (Iterator i = conf.iterator();i.hasNext();) {
			Object obj = i.next();
			if ( obj != null && obj instanceof TRCConfiguration ) {
				TRCConfiguration c = (TRCConfiguration)obj;
				if ( "com.ibm.rpa.internal.core.start.monitoring".equals(c.getName())) {
					return true;
				}
			}
		}
		return false;
	}
	
	private static INavigator getProfilingMonitor() {
		
        // Runs inside the asyncExec from startMonitoring, so it is on the UI thread. Returns null
        // unless the trace perspective is active and the explorer view is open.
        IWorkbenchPage activePage = UIPlugin.getDefault().getWorkbench()
                .getActiveWorkbenchWindow().getActivePage();
        if (activePage != null) {
            IPerspectiveDescriptor pd = activePage.getPerspective();
            // if this is the tracePerspective
            if (pd.getId().equals("org.eclipse.hyades.trace.internal.ui.tracePerspective")) {
                IViewPart viewPart = activePage.findView("org.eclipse.hyades.trace.internal.ui.PDProjectExplorer");
                if (viewPart != null) {
                    // The view is assumed to implement INavigator; any other view type throws
                    // ClassCastException.
                    return (INavigator) viewPart;
                }
            }
        }
        return null;
	}
	
	/* Starts monitoring asynchronously on the UI thread, using the
	 * navigator of the Profiling Perspective if it is active.
	 * */
	private static void startMonitoring(final TRCAgentProxy agent) {
		final StartTraceActionDelegate startDel = new StartTraceActionDelegate();
		// The navigator lookup sits inside the Runnable so it happens on the UI thread when it
		// runs, not on the launching thread.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				startDel.run(agent, getProfilingMonitor());
			}
		});
	}

	/**
	 * Removes the flag requesting that monitoring is started.
	 */
	private static void unsetMonitoringFlag(TRCAgentProxy agent){
		List conf = agent.getConfigurations();
		for (Iterator i = conf.iterator();i.hasNext();) {
			Object obj = i.next();
			if ( obj != null && obj instanceof TRCConfiguration ) {
				TRCConfiguration c = (TRCConfiguration)obj;
				if ( "com.ibm.rpa.internal.core.start.monitoring".equals(c.getName())) {
					// Only the first matching configuration is removed; breaking right away keeps
					// the iterator from advancing over the changed list.
					conf.remove(c);
					break;
				}
			}
		}
	}
}
