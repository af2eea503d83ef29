/*
 * Launches a statistical monitoring session. It builds a management-server model from the launch
 * attributes, marks its online agents as pseudo-profiling, starts live queries for the agents
 * named in the descriptor attribute and then opens the statistics view. All of this runs in a user
 * job that launch waits on. The field _model carries the model between steps, so
 * createHierarchyModel must run before configureAgents, initiateQueries and openStatisticalView.
 * An authentication failure disposes the model, asks on the UI thread for new credentials, stores
 * them and repeats the sequence.
 */
package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.IRPAUIConstants;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.actions.OpenStatsViewAction;
import com.ibm.rpa.internal.ui.actions.OverrideStartMonitoringAction;
import com.ibm.rpa.internal.ui.dialogs.AuthenticationDialog;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.model.HostUIElement;
import com.ibm.rpa.internal.ui.model.ManagementServerUIElement;
import com.ibm.rpa.internal.ui.model.OnlineAgentUIElement;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.internal.ui.util.AgentClientRegistry;
import com.ibm.rpa.internal.ui.util.EventUtil;
import com.ibm.rpa.internal.ui.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.internal.ui.util.ITMLiveQueryClientContext;
import com.ibm.rpa.internal.ui.util.ModelUtil;
import com.ibm.rpa.internal.ui.util.ViewUtil;
import com.ibm.rpa.itm.api.IITMLiveQueryClient;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;
import com.ibm.rpa.itm.runtime.IITMConstants;
import com.ibm.rpa.itm.util.communication.AuthenticationException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.model.LaunchConfigurationDelegate;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.model.statistical.SDCounterDescriptor;
import org.eclipse.hyades.model.statistical.SDDescriptor;
import org.eclipse.hyades.models.hierarchy.HierarchyFactory;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCConfiguration;
import org.eclipse.hyades.models.hierarchy.TRCOption;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

public class StatisticalLaunchConfigurationDelegate extends LaunchConfigurationDelegate {

	/**
	 * Set by createHierarchyModel and read by the later launch steps; disposed and cleared before
	 * an authentication retry so the next pass builds a fresh model.
	 */
	private ManagementServerUIElement _model;

	/**
	 * Does all the work in a job and joins it, so this returns only after the job ends; failures
	 * reach the user through dialogs rather than as a CoreException.
	 */
	public void launch(final ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor)
		throws CoreException 
	{
		// Five units, matching the five steps the job advances both monitors by: show the view,
		// build the model, configure agents, start queries and open the statistics view.
		monitor.beginTask("", 5);
		
		final Job initializeJob = new Job(RPAUIMessages.getString("job.launch.name")) //$NON-NLS-1$
		{
			protected IStatus run(final IProgressMonitor jobMonitor) 
			{
				String errorMsg = null;
				Exception exception = null;
				try 
				{
					jobMonitor.beginTask(RPAUIMessages.getString("job.launch.task.name"), 5);
					jobMonitor.subTask(RPAUIMessages.getString("job.launch.subtask.1.name"));
					
					// Runs synchronously on the UI thread before any server work starts; a failure
					// to open the view is only logged.
					showProfilingMonitor();
					monitor.worked(1);
					jobMonitor.worked(1);

					Map descriptors;
					// Each pass rebuilds the model, configures its agents and starts the queries;
					// the loop ends after success, after the user cancels the credential prompt or
					// when an exception escapes.
					while (true) 
					{
						try 
						{
							descriptors = createHierarchyModel(configuration);
							monitor.worked(1);
							jobMonitor.worked(1);

							configureAgents(_model);
							monitor.worked(1);
							jobMonitor.worked(1);

							jobMonitor.subTask(RPAUIMessages.getString("job.launch.subtask.2.name"));
							initiateQueries(configuration, descriptors);
							monitor.worked(1);
							jobMonitor.worked(1);
						}
						catch (QueryExecutionException e) 
						{
							final Throwable cause = e.getCause();
							// Only a query failure caused by authentication leads to a retry; any
							// other query failure is rethrown below.
							if (cause != null && cause instanceof AuthenticationException) 
							{
								// The query failed because the user could not be authenticated
								RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.info.3"), e, (short) 10); //$NON-NLS-1$
								
								if (_model != null) 
								{
									// Drops the partly built model so the retry starts from a new
									// ManagementServerUIElement.
									_model.dispose();
									_model = null;
								}

								// We will prompt the user for a new username
								// and password
								final String hostName = configuration.getAttribute("com.ibm.rpa.import.statisticalhostName", "");
								final String userName = configuration.getAttribute("com.ibm.rpa.import.statisticaluserName", "");
								// The stored password and its persisted flag prefill the dialog,
								// so the user can see and keep the existing choice.
								final String password = SecurityUtil.getServerPassword(hostName, userName, "com.ibm.rpa.internal.ui.launching.type.statistical.itm");
								final boolean isPasswordSaved = SecurityUtil.isServerPasswordPersisted(hostName, userName, "com.ibm.rpa.internal.ui.launching.type.statistical.itm");
								// One-element arrays let the UI-thread Runnable pass its results
								// back to this job thread, because captured locals must be final.
								final int[] result = new int[1];
								final AuthenticationDialog[] dialog = new AuthenticationDialog[1];
								// syncExec blocks the job until the user closes the dialog.
								Display.getDefault().syncExec(new Runnable() 
								{
									public void run() 
									{
										dialog[0] = new AuthenticationDialog(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages
											.getString("dialog.authentication.message"), hostName, userName, password, //$NON-NLS-1$
											isPasswordSaved);
										result[0] = dialog[0].open();
									}
								});
								// On OK the new username is saved in the launch configuration and
								// the password goes to SecurityUtil with the save flag, then
								// continue repeats the whole sequence. Any other result finishes
								// both monitors and leaves quietly, with no error dialog and no
								// statistics view.
								if (result[0] == Window.OK) 
								{
									// Store the new username and password
									// and retry
									ILaunchConfigurationWorkingCopy copy = configuration.getWorkingCopy();
									copy.setAttribute("com.ibm.rpa.import.statisticaluserName", dialog[0].getUsername());
									copy.doSave();
									SecurityUtil.setServerPassword(hostName, dialog[0].getUsername(), "com.ibm.rpa.internal.ui.launching.type.statistical.itm", dialog[0].getPassword(), dialog[0]
										.getSavePassword());
									continue;
								}
								monitor.done();
								jobMonitor.done();
								break;
							}
							else
							{
								// This reaches the general Exception handler below, which shows
								// the exception in a dialog.
								throw e;
							}
						}

						// Wait for the queries to initiate.
						Thread.sleep(1000);

						// Reached only after model building, agent setup and query start all
						// succeeded in this pass.
						openStatisticalView(configuration);
						monitor.worked(1);
						jobMonitor.worked(1);

						monitor.done();
						jobMonitor.done();
						break;
					}
				}
				catch (QueryTimeoutException e) 
				{
					// Caught before the general handler, so a timeout shows only a message and no
					// exception details.
					errorMsg = RPAUIMessages.getString("job.import.error.4"); //$NON-NLS-1$
				}
				catch (Exception e) 
				{
					// Covers everything else, such as rethrown query failures, CoreException,
					// IOException and an interrupted sleep; the exception is kept for the details
					// dialog.
					errorMsg = RPAUIMessages.getString("job.expand.error.1"); //$NON-NLS-1$
					exception = e;
				}
				if (errorMsg != null) 
				{
					final String finalMsg = errorMsg;
					final Exception finalException = exception;
					// asyncExec lets the job finish without waiting for the user to close the
					// error dialog.
					Display.getDefault().asyncExec(new Runnable() 
					{
						public void run() 
						{
							if (finalException == null) 
							{
								MessageDialog.openError(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages
									.getString("job.import.error"), finalMsg); //$NON-NLS-1$
							}
							else 
							{
								ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages
									.getString("job.import.error"), finalMsg, finalException); //$NON-NLS-1$
							}
						}
					});
				}
				// Always OK, because errors have already been reported through dialogs and the job
				// framework should not report them again.
				return Status.OK_STATUS;
			}
		};
		// A user job, so the platform shows its progress to the user as a foreground operation.
		initializeJob.setUser(true);
		initializeJob.schedule();
		try 
		{
			// Keeps launch from returning before the whole sequence, including any credential
			// retries, has ended.
			initializeJob.join();
		}
		catch (InterruptedException e) 
		{
			// If the wait is interrupted it is only logged, and launch returns while the job may
			// still be running.
			RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.warn.6"), e, (short) 40); //$NON-NLS-1$
		}
	}

	/**
	 * Configures all of the online agents to profile by specifying they use the
	 * pseudo profiler.
	 */
	public static void configureAgents(ManagementServerUIElement model) 
	{		
		// Traverse the model and set all agents to profile.
		Object[] hosts = model.getChildren(null);
		if (hosts != null) 
		{
			for (int i = 0; i < hosts.length; ++i) 
			{
				// Every child of the model is cast to HostUIElement; only children that are
				// OnlineAgentUIElement get a configuration.
				Object[] agents = ((HostUIElement) hosts[i]).getChildren(null);
				if (agents != null) 
				{
					for (int j = 0; j < agents.length; ++j) 
					{
						if (agents[j] instanceof OnlineAgentUIElement) 
						{
							// Set the agent to act as if it is profiling.
							TRCAgentProxy agentProxy = ((OnlineAgentUIElement) agents[j]).getTRCAgentProxy();
							if (agentProxy != null) 
							{
								// Each call adds one new configuration holding a single
								// pseudo-profiling option to every online agent proxy, so calling
								// it twice on the same model would add a second one.
								TRCConfiguration conf = HierarchyFactory.eINSTANCE.createTRCConfiguration();
								TRCOption option = HierarchyFactory.eINSTANCE.createTRCOption();
								option.setKey("com.ibm.rpa.internal.ui.profiling.type.pseudo");
								option.setValue("com.ibm.rpa.internal.ui.type.pseudo.tivoli.statistical");
								conf.getOptions().add(option);
								agentProxy.getConfigurations().add(conf);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Creates a hierarchy model for the management server specified in the
	 * launch configuration. In addition, the leaf UI elements for the specified
	 * descriptors are discovered.
	 */
	private Map createHierarchyModel(ILaunchConfiguration configuration) throws CoreException, IOException,
		QueryTimeoutException, QueryExecutionException, InterruptedException 
	{
		// Missing attributes default to empty strings, and security is off unless set.
		String hostName = configuration.getAttribute("com.ibm.rpa.import.statisticalhostName", "");
		String userName = configuration.getAttribute("com.ibm.rpa.import.statisticaluserName", "");
		boolean security = configuration.getAttribute("com.ibm.rpa.import.statisticalsecurity", false);
		// The default port is 3661 with security enabled, else 1920.
		int portNumber = configuration.getAttribute("com.ibm.rpa.import.statisticalportNumber",
			security ? IITMConstants.DEFAULT_PORT_ITM_SECURE : IITMConstants.DEFAULT_PORT_ITM);
		// The descriptor attribute is parsed into nested maps keyed by name: host name to agent
		// name, then descriptor names down the tree, as getAgentContextMap and
		// getLeafDescriptorIDs read it.
		Map descriptors = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.import.statisticaldescriptors", (String) null));
		
	   	// Retrieve the project and monitor info from the launch configuration
	   	String projectName = configuration.getAttribute("com.ibm.rpa.import.statisticalprojectName", "");
	   	String monitorName = configuration.getAttribute("com.ibm.rpa.import.statisticalmonitorName", "");
	   	
		// Attempt to create a management server sd element
		// IMPORTANT: The password is only used when creating the
		// ManagementServerUIElement so it is not obtained until just prior to
		// it being needed.
		_model = new ManagementServerUIElement(hostName, userName, SecurityUtil.getServerPassword(hostName, userName, "com.ibm.rpa.internal.ui.launching.type.statistical.itm"), portNumber, security, false,
			new IAuthenticationInfoChangeListener() 
			{
				// Left empty, so credential changes inside the model are not written back; new
				// credentials are handled only by the retry loop in launch.
				public void authenticationInfoChanged(String userName, String password, boolean savePassword) 
				{
					// Intentionally blank.
				}
			});
		// Discovery is limited to the selected descriptors before the model is exposed under the
		// configured project and monitor names.
		_model.discoverLeafUIElements(descriptors);
		_model.exposeModel(projectName, monitorName);
		
		return descriptors;
	}

	/**
	 * Builds a map from each selected online agent's proxy to a new query context. Hosts and
	 * agents are kept only when their names appear in the descriptor map. The agent's first
	 * descriptor is the root passed to getLeafDescriptorIDs. The result is empty when ms is null
	 * or has no hosts, and each call makes new context objects.
	 */
	private Map getAgentContextMap(ManagementServerUIElement ms, Map descriptors) 
	{
		Map all = new HashMap();
		if (ms != null) 
		{
			Object[] hosts = ms.getChildren(null);
			if (hosts != null) 
			{
				for (int i = 0; i < hosts.length; ++i) 
				{
					HostUIElement host = (HostUIElement) hosts[i];
					Map hostDescriptorMap = (Map) descriptors.get(host.getName());
					if (host != null && hostDescriptorMap != null) 
					{
						Object[] agents = host.getChildren(null);
						if (agents != null) 
						{
							for (int j = 0; j < agents.length; ++j) 
							{
								if (agents[j] instanceof OnlineAgentUIElement) 
								{
									OnlineAgentUIElement agent = (OnlineAgentUIElement) agents[j];
									Map agentDescriptorMap = (Map) hostDescriptorMap.get(agent.getName());
									if (agent != null && agentDescriptorMap != null) 
									{							
										// Uses the first entry of the agent's descriptor list as
										// the root of its descriptor tree.
										SDDescriptor agentDescriptor = (SDDescriptor) agent.getTRCAgentProxy().getAgent().getDescriptor().get(0);
										
										all.put(agent.getTRCAgentProxy(), new ITMLiveQueryClientContext((IITMLiveQueryClient) agent.getQueryClient(), getLeafDescriptorIDs(
												agentDescriptor, agentDescriptorMap), agent.getXMLStream(), 5));
									}
								}
							}
						}
					}
				}
				return all;
			}
		}

		return all;
	}

	/**
	 * Returns an array of the leaf descriptor IDs contained in the specified
	 * descriptor tree.
	 */
	private String[] getLeafDescriptorIDs(SDDescriptor descriptor, Map descriptormap) 
	{
		// A leaf yields its own ID only when it is a counter descriptor and otherwise nothing. For
		// a non-leaf, only children whose names are keys of the map are followed, each with its
		// own sub-map. Example: root with children B (a counter with no children) and C, and map
		// {B: {}}, returns just B's ID, and C is skipped.
		List children = descriptor.getChildren();
		if (children.isEmpty()) 
		{
			// Only return the descriptor id for the counter descriptor.
			if (descriptor instanceof SDCounterDescriptor) 
			{
				return new String[] {descriptor.getId()};
			}
			else 
			{
				return new String[0];				
			}
		}

		// Non-leaf.
		Iterator iter = descriptor.getChildren().iterator();
		List descriptors = new ArrayList();
		while (iter.hasNext()) 
		{		
			SDDescriptor child = (SDDescriptor) iter.next();
			if (descriptormap.containsKey(child.getName())) 
			{
				descriptors.addAll(Arrays.asList(getLeafDescriptorIDs(child, (Map) descriptormap.get(child.getName()))));
			}
		}
		String[] array = new String[descriptors.size()];
		descriptors.toArray(array);
		return array;
	}

	/**
	 * Initiates distributed queries based on the specified descriptors for each
	 * online agent in the specified model.
	 */
	private void initiateQueries(ILaunchConfiguration configuration, Map descriptors) throws CoreException 
	{
		// Uses the same descriptor map that createHierarchyModel returned, so queries cover the
		// agents discovered there.
		Map agentToIDMap = getAgentContextMap(_model, descriptors);
		int pollingInterval = configuration.getAttribute("com.ibm.rpa.import.statisticalpollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL);

		Iterator iter = agentToIDMap.keySet().iterator();
		while (iter.hasNext()) 
		{
			TRCAgentProxy agentProxy = (TRCAgentProxy) iter.next();
			ITMLiveQueryClientContext context = (ITMLiveQueryClientContext) agentToIDMap.get(agentProxy);
			// Every context gets the configured interval, or the default when the attribute is
			// absent.
			context.setPollingInterval(pollingInterval);

			// The proxy is marked active and attached, listeners are notified, and its context is
			// registered under the proxy before the start action runs on it.
			agentProxy.setActive(true);
			agentProxy.setAttached(true);
			EventUtil.notify(4, agentProxy);
			AgentClientRegistry.put(agentProxy, context);

			try 
			{
				OverrideStartMonitoringAction action = new OverrideStartMonitoringAction();
				action.doAction(agentProxy);
			}
			catch (final Exception e) 
			{
				Display.getDefault().syncExec(new Runnable() 
				{
					public void run() 
					{
						ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages
							.getString("common.errorDialog.title"), RPAUIMessages.getString("action.monitor.start.error.1"), e); //$NON-NLS-1$ //$NON-NLS-2$
					}
				});
				RPAUIPlugin.log(RPAUIMessages.getString("action.monitor.start.error.1"), e, (short) 50); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Opens the statistical information for the specified hosts.
	 */
	private void openStatisticalView(ILaunchConfiguration configuration) throws CoreException 
	{
		// When the trace perspective is not open this does nothing, and launch still counts the
		// step as done.
		if (ViewUtil.isPerspectiveOpen("org.eclipse.hyades.trace.internal.ui.tracePerspective")) 
		{
			// Builds a fresh agent map from the same attribute; only its proxies are used, and the
			// contexts created here are discarded.
			Map descriptors = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.import.statisticaldescriptors",
					(String) null));
			Map agentToIDMap = getAgentContextMap(_model, descriptors);
			Collection agents = agentToIDMap.keySet();
			TRCAgentProxy[] agentProxies = new TRCAgentProxy[agents.size()];
			agents.toArray(agentProxies);
				
			// Selects the closest object that contains all the queried agents, then runs the
			// statistics view action on the UI thread with that selection in place.
			EObject containingObject = ModelUtil.getNearestContainingObject(agentProxies);
			ViewUtil.selectObject(containingObject);
			Display.getDefault().syncExec(new Runnable() 
			{
				public void run() 
				{
					new OpenStatsViewAction().run();
				}
			});
		}
	}

	/**
	 * Blocks until the UI thread has tried to show the view; a PartInitException is logged and not
	 * rethrown, so the launch goes on.
	 */
	private static void showProfilingMonitor() 
	{
		Display.getDefault().syncExec(new Runnable() 
		{
			public void run() 
			{
				IWorkbenchPage page = UIPlugin.getActivePage();
				try 
				{
					page.showView("org.eclipse.hyades.trace.internal.ui.PDProjectExplorer");
				}
				catch (PartInitException e) 
				{
					RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.error.2"), e, (short) 40); //$NON-NLS-1$
				}
			}
		});
	}
}
