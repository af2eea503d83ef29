/*
 * Starts ITM statistical data collection for a launch, in one of two ways. In resource-monitoring
 * mode it reads host, user, port, security and descriptor selections from the configuration,
 * builds a management-server model, limits its agents to resource-monitoring descriptors, starts
 * one query per selected agent, and registers a shutdown hook that stops the queries and releases
 * the model. Any other mode runs the same build, configure and query sequence inside a user job,
 * which asks again for credentials when authentication fails. The _model field is shared state: it
 * must be created before configureAgents, initiateQueries or getAgentContextMap can walk its hosts
 * and agents.
 */
package com.ibm.rpa.internal.ui.launching;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.IRPAUIConstants;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.AuthenticationDialog;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.launching.controls.ITMAgentStateModifier;
import com.ibm.rpa.internal.ui.model.statistical.ITMManagementServerUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMOnlineAgentUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMOnlineHostUIElement;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.internal.util.ClientShutdownHook;
import com.ibm.rpa.internal.util.EventUtil;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.internal.util.ITMAgentClientRegistry;
import com.ibm.rpa.internal.util.ITMLiveQueryClientContext;
import com.ibm.rpa.internal.util.ModelUtil;
import com.ibm.rpa.itm.api.IITMLiveQueryClient;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;
import com.ibm.rpa.itm.runtime.IITMConstants;
import com.ibm.rpa.itm.util.communication.AuthenticationException;
import com.ibm.rpa.rm.common.utils.RMPostDataUtil;
import com.ibm.rpa.ui.launching.IResourceMonitorExceptionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.hyades.model.statistical.SDCounterDescriptor;
import org.eclipse.hyades.model.statistical.SDDescriptor;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * A launch configuration delegate for ITM statistical data collection
 * 
 */
public class ITMStatisticalLaunchConfigurationDelegate implements
		ILaunchConfigurationDelegate {

	/**
	 * Replaced by each launch and cleared on an authentication retry. The shutdown hook compares
	 * it by identity with the model it captured, so a hook from an earlier launch does not clear a
	 * newer model.
	 */
	private volatile ITMManagementServerUIElement _model;

	/**
	 * Recomputed on each resource-monitor launch; true only for a local cloud launch whose
	 * location is not in the public cloud.
	 */
	private boolean bSendToSe;
	/**
	 * Assigned only when bSendToSe is true, so it may still hold a value from an earlier launch;
	 * the shutdown hook captures whatever it holds at creation.
	 */
	private String seUrl;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.core.model.ILaunchConfigurationDelegate#launch
	 *      (org.eclipse.debug.core.ILaunchConfiguration, java.lang.String,
	 *      org.eclipse.debug.core.ILaunch,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void launch(final ILaunchConfiguration configuration, String mode,
			ILaunch launch, IProgressMonitor monitor) throws CoreException {
		// mode must not be null, since equals is called on it; every mode other than this one goes
		// to profileLaunch.
		if (mode.equals("resourceMonitoring")) {
			try {
				resourceMonitorLaunch(configuration, launch, monitor);
			} catch (PersistenceException e) {
				// Wrapping keeps the declared contract of launch, which allows only CoreException
				// out, with an ERROR status under the plug-in id.
				throw new CoreException(new Status(Status.ERROR,
						"com.ibm.rpa.ui", e.getMessage(), e));
			}
		} else {
			profileLaunch(configuration, launch, monitor);
		}
	}

	/**
	 * Performs a ResourceMonitor launch
	 * 
	 * @param configuration
	 * @param launch
	 * @param monitor
	 * @throws CoreException
	 */
	private void resourceMonitorLaunch(ILaunchConfiguration configuration,
			final ILaunch launch, IProgressMonitor monitor)
			throws CoreException, PersistenceException {
		// This path needs the extended configuration for its listener, cloud flags, stats output
		// and shutdown hook; any other configuration fails with IllegalArgumentException rather
		// than CoreException.
		if (!(configuration instanceof IResourceMonitorConfiguration))
			throw new IllegalArgumentException(
					"'configuration' param must be an instance of IResourceMonitorConfiguration");
		IResourceMonitorConfiguration rconfiguration = (IResourceMonitorConfiguration) configuration;

		final String hostName = rconfiguration.getAttribute(
				"com.ibm.rpa.internal.preference.statistical.itm.hostName", "");
		final String userName = rconfiguration.getAttribute(
				"com.ibm.rpa.internal.preference.statistical.itm.userName", "");
		final boolean security = rconfiguration.getAttribute(
				"com.ibm.rpa.internal.preference.statistical.itm.security", false);
		// The default port is 3661 with security on, else 1920.
		final int portNumber = rconfiguration.getAttribute(
				"com.ibm.rpa.internal.preference.statistical.itm.portNumber",
				(security ? IITMConstants.DEFAULT_PORT_ITM_SECURE : IITMConstants.DEFAULT_PORT_ITM));
		// As getAgentContextMap reads it, the result is nested maps: host name to agent name to a
		// tree of descriptor names.
		Map descriptors = PreferenceUtility.stringToMap(rconfiguration
				.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.descriptors", (String) null));
		// Receives both launch failures and failures raised later during shutdown.
		final IResourceMonitorExceptionListener exListener = rconfiguration
				.getExceptionListener();
		
		boolean bLocationInCloud = ResourceMonitorConfiguration.isConfigInPublicCloud(rconfiguration);
        // Collection is skipped in two cases: a remote configuration whose location is not in the
        // public cloud, and a local cloud launch whose location is in the public cloud. For
        // example, remote=true with a non-cloud location returns here, while remote=false,
        // cloudLaunch=false continues.
        if ((rconfiguration.isRemote() && (bLocationInCloud == false)) || ((rconfiguration.isCloudLaunch()) && (rconfiguration.isRemote() == false) && (bLocationInCloud == true))) {
            return;
        }
		
        bSendToSe= ((bLocationInCloud == false) && (rconfiguration.isRemote() == false) && (rconfiguration.isCloudLaunch()));
        if (bSendToSe) {
            seUrl = rconfiguration.getRemoteSeURL();
            // The metadata is posted for the host before any model is built, so it is sent even if
            // discovery below fails.
            RMPostDataUtil.sendMetaData(seUrl + "/metadata/itm", hostName, "ITM", "temp");
		}

		// The stored password for this host and user pair seeds the model. The listener writes a
		// changed user name to the plug-in preferences and persists the password only when
		// savePassword is true.
		_model = new ITMManagementServerUIElement(hostName, userName,
				SecurityUtil.getServerPassword(hostName, userName,
						"com.ibm.rpa.internal.ui.launching.type.statistical.itm"),
				portNumber, security, false,
				new IAuthenticationInfoChangeListener() {
					public void authenticationInfoChanged(String domainName,
							String userName, String password,
							boolean savePassword) {
						IPreferenceStore store = RPAUIPlugin.getDefault()
								.getPreferenceStore();
						store.setValue("com.ibm.rpa.internal.preference.statistical.itm.userName", userName);
						if (savePassword) {
							SecurityUtil.setServerPassword(hostName, userName,
									"com.ibm.rpa.internal.ui.launching.type.statistical.itm",
									password, savePassword);
						}
					}

					// None of these getters supply values; they return null or false, so the
					// listener contributes only its change callback.
					public String getHostName() {
						return null;
					}

					public String getDomainName() {
						return null;
					}

					public String getUserName() {
						return null;
					}

					public String getPassword() {
						return null;
					}

					public boolean getSavePassword() {
						return false;
					}
				}, null, null);
		// The data URL is set from the remote SE URL even when bSendToSe is false; setIsSendToSe
		// records which case applies.
		_model.setSeUrl(rconfiguration.getRemoteSeURL() + "/data/itm");
		_model.setHost(hostName);
		_model.setStatsOutput(rconfiguration.getStatsOutput()
				, rconfiguration.getDataSourceId()
				);
		_model.setIsSendToSe(bSendToSe);
		_model.setRTime(rconfiguration.getRTime());
		

		try {
			// Order matters: discovery creates the host and agent children that configureAgents
			// and initiateQueries then walk.
			_model.discoverLeafUIElements(descriptors);
			configureAgents(_model);

			initiateQueries(rconfiguration, descriptors);		
			
			// The hook is registered only after queries have started, so a failed launch leaves no
			// hook. Queries must be terminated before the model is disposed, because
			// terminateQueries rebuilds its agent map from the model.
			ClientShutdownHook csh = new ClientShutdownHook(){
                // Field initialisers copy the current model, flag and URL, so the hook shuts down
                // this launch's state even if a later launch reassigns the outer fields.
                ITMManagementServerUIElement model = _model;
                boolean sendToSe = bSendToSe;
                String url = seUrl;

                // Steps run in order: stop queries, clear the shared field if it still points
                // here, close stats output, send the stop message if needed, then dispose.
                public void shutdown() {
                	try {
						terminateQueries(model, configuration, descriptors);
					} catch (Exception e) {
						// A failure is reported to the listener but does not stop the remaining
						// cleanup steps.
						exListener.notifyException(e);
					}
					// A later launch's model, if one has replaced this one, is left in place.
					if (_model == model) {
						_model = null;
					}
					model.closeStatsOutput(); 
					
					if (sendToSe)  {
                        // Uses the captured URL with a /shutdown/itm suffix.
                        RMPostDataUtil.sendStop(url + "/shutdown/itm", hostName);
					}
					
					model.dispose();
					model = null;
				}
			};	
			rconfiguration.setShutdownHook(csh);	
		} catch (Exception e) {
			// _model was assigned before the try, so it is non-null here. The output is closed, the
			// model disposed and the error reported, and no shutdown hook is set.
			_model.closeStatsOutput(); 
			_model.dispose();
			exListener.notifyException(e);
		}
  	
	}

	/**
	 * Performs a profiling launch
	 * 
	 * @param configuration
	 * @param launch
	 * @param monitor
	 * @throws CoreException
	 */
	private void profileLaunch(ILaunchConfiguration configuration,
			final ILaunch launch, IProgressMonitor monitor) throws CoreException {
		// Five units, matched by the job: one after the view opens, one after the model is built,
		// one after agent setup, one after queries start, and one when the loop ends.
		monitor
				.beginTask("", 5);

		Job initializeJob = new Job(
				RPAUIMessages.jobLaunchName) {

			// Runs off the UI thread; every UI step inside goes through Display.
			protected IStatus run(IProgressMonitor monitor2) {
				String errorMsg = null;
				Exception exception = null;

				try {
					monitor2
							.beginTask(
									RPAUIMessages.jobLaunchTaskName,
									5);

					monitor2
							.subTask(RPAUIMessages.jobLaunchSubtask1Name);
					showProfilingMonitor();
					monitor.worked(1);
					monitor2.worked(1);
					// Each pass rebuilds the model from the configuration, so credentials entered
					// in the dialog are used on the next attempt. The loop ends on success, when
					// the dialog is cancelled, or when there is no workbench to ask; any other
					// QueryExecutionException is rethrown to the outer handler.
					do {
						try {
							Map descriptors = createHierarchyModel(configuration);
							monitor.worked(1);
							monitor2.worked(1);
							configureAgents(_model);
							monitor.worked(1);
							monitor2.worked(1);

							monitor2.subTask(RPAUIMessages.jobLaunchSubtask2Name);
							initiateQueries(configuration, descriptors);
							monitor.worked(1);
							monitor2.worked(1);
							
							break;
						} catch (QueryExecutionException e) {
							Throwable cause = e.getCause();
							if (cause != null
									&& cause instanceof AuthenticationException) {
								RPAUIPlugin
										.log(
												RPAUIInternalMessages.loggingInfo3,
												e,
												(short) 10);
								// The partly built model is released so the next pass starts from
								// a fresh one.
								if (_model != null) {
									_model.dispose();
									_model = null;
								}
								final String hostName = configuration
										.getAttribute(
												"com.ibm.rpa.internal.preference.statistical.itm.hostName",
												"");
								final String userName = configuration
										.getAttribute(
												"com.ibm.rpa.internal.preference.statistical.itm.userName",
												"");
								// The current password and its persisted flag prefill the dialog.
								final String password = SecurityUtil
										.getServerPassword(
												hostName,
												userName,
												"com.ibm.rpa.internal.ui.launching.type.statistical.itm");
								final boolean isPasswordSaved = SecurityUtil
										.isServerPasswordPersisted(
												hostName,
												userName,
												"com.ibm.rpa.internal.ui.launching.type.statistical.itm");

								if (PlatformUI.isWorkbenchRunning()) {
									// Single-element arrays let the runnable hand the dialog and
									// its result back to the job thread.
									final int[] result = new int[1];
									final AuthenticationDialog[] dialog = new AuthenticationDialog[1];

									// syncExec blocks the job thread until the dialog closes on
									// the UI thread.
									Display.getDefault().syncExec(
											new Runnable() {
												public void run() {

													dialog[0] = new AuthenticationDialog(
															RPAUIPlugin
																	.getActiveWorkbenchShell(),
															RPAUIMessages.dialogAuthenticationItmMessage,
															hostName,
															userName,
															password,
															isPasswordSaved);
													result[0] = dialog[0]
															.open();
												}
											});
									// On OK the user name is saved to the configuration and the
									// password through SecurityUtil, then the loop tries again.
									if (result[0] == Dialog.OK) {
										ILaunchConfigurationWorkingCopy copy = configuration
												.getWorkingCopy();
										copy
												.setAttribute(
														"com.ibm.rpa.internal.preference.statistical.itm.userName",
														dialog[0]
																.getUsername());
										copy.doSave();
										SecurityUtil
												.setServerPassword(
														hostName,
														dialog[0].getUsername(),
														"com.ibm.rpa.internal.ui.launching.type.statistical.itm",
														dialog[0].getPassword(),
														dialog[0]
																.getSavePassword());
									} else {
										// Cancelling ends the loop without an error; the job
										// finishes its progress and returns OK.
										break;
									}
								} else {
									RPAUIPlugin
											.log(
													RPAUIInternalMessages.loggingError36a,
													e,
													(short) 50);
									// Without a workbench no credentials can be asked for, so the
									// failure is only logged and the job still returns OK.
									break;
								}
							} else {
								throw e;
							}
						}
					} while (true);

					monitor.worked(1);
					monitor2.worked(1);

					monitor.done();
					monitor2.done();
				} catch (QueryTimeoutException e) {
					// A timeout shows a plain message; other exceptions keep the exception so the
					// dialog can show its details.
					errorMsg = RPAUIMessages.jobImportError4b;
				} catch (Exception e) {
					errorMsg = RPAUIMessages.jobExpandError2;
					exception = e;
				}
				
				if (errorMsg == null) {
					return Status.OK_STATUS;
				}
				// With a workbench the error is shown asynchronously and the job reports OK;
				// without one it is logged and the job reports CANCEL.
				if (PlatformUI.isWorkbenchRunning()) {
					final String finalMsg = errorMsg;
					final Exception finalException = exception;
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							if (finalException == null) {
								MessageDialog
										.openError(
												RPAUIPlugin
														.getActiveWorkbenchShell(),
												RPAUIMessages.jobImportError,
												finalMsg);
							} else {
								ExceptionDialog
										.openException(
												RPAUIPlugin
														.getActiveWorkbenchShell(),
												RPAUIMessages.jobImportError,
												finalMsg, finalException);
							}
						}
					});
					return Status.OK_STATUS;
				} else {
					RPAUIPlugin
							.log(
									RPAUIInternalMessages.loggingError36b,
									(short) 50);
					return Status.CANCEL_STATUS;
				}

			}
		};
		// Marking the job as a user job shows its progress; join makes launch wait for it, and an
		// interrupt is only logged before launch returns.
		initializeJob.setUser(true);
		initializeJob.schedule();

		try {
			initializeJob.join();
		} catch (InterruptedException e) {
			RPAUIPlugin
					.log(
							RPAUIInternalMessages.loggingWarn6,
							e,
							(short) 40);
		}
	}
	
	
	/**
	 * Walks two levels, hosts then agents, skipping other child types, null child arrays and
	 * agents without a proxy. Both launch paths call it between model discovery and query start.
	 */
	public static void configureAgents(ITMManagementServerUIElement model) {
		/*
		 * Configure agents so that only descriptors required by ResourceMonitor
		 * is retrieved for the host
		 */
		Object[] hosts = model.getChildren(null);
		if (hosts != null) {
			for (int i = 0; i < hosts.length; i++) {
				if (hosts[i] instanceof ITMOnlineHostUIElement) {
					Object[] agents = ((ITMOnlineHostUIElement) hosts[i]).getChildren(null);
					if (agents != null) {
						for (int j = 0; j < agents.length; j++) {
							if (agents[j] instanceof ITMOnlineAgentUIElement) {
								TRCAgentProxy agentProxy = ((ITMOnlineAgentUIElement) agents[j])
										.getTRCAgentProxy();
								if (agentProxy != null) {
									ModelUtil.configureForResourceMonitoring(agentProxy);
								}
							}
						}
					}
				}
			}
		}
	}

	
	
	/*
	 * Create the model hierarchy required on the client side 
	 */
	private Map createHierarchyModel(ILaunchConfiguration configuration) throws CoreException,
			 IOException, QueryTimeoutException,
			QueryExecutionException, InterruptedException {
		
		// Reads the same connection attributes as resourceMonitorLaunch, plus the project and
		// monitor names used to expose the model.
		String hostName = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.hostName",
				"");
		String userName = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.userName",
				"");
		boolean security = configuration.getAttribute(
				"com.ibm.rpa.internal.preference.statistical.itm.security", false);
		int portNumber = configuration.getAttribute(
				"com.ibm.rpa.internal.preference.statistical.itm.portNumber", (security ? IITMConstants.DEFAULT_PORT_ITM_SECURE
						: IITMConstants.DEFAULT_PORT_ITM));
		Map descriptors = PreferenceUtility.stringToMap(configuration
				.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.descriptors", (String) null));
		
		String projectName = configuration.getAttribute(
				"com.ibm.rpa.internal.preference.statistical.projectName", "");
		String monitorName = configuration.getAttribute(
				"com.ibm.rpa.internal.preference.statistical.monitorName", "");
		

		// Replaces the shared _model, which the caller then passes to configureAgents and
		// initiateQueries reads.
		_model = new ITMManagementServerUIElement(hostName, userName,
				SecurityUtil.getServerPassword(hostName, userName,
						"com.ibm.rpa.internal.ui.launching.type.statistical.itm"),
				portNumber, security, false,
				new IAuthenticationInfoChangeListener() {
					public void authenticationInfoChanged(String domainName,
							String userName, String password,
							boolean savePassword) {
						IPreferenceStore store = RPAUIPlugin.getDefault()
								.getPreferenceStore();
						store.setValue("com.ibm.rpa.internal.preference.statistical.itm.userName", userName);
						if (savePassword) {
							SecurityUtil.setServerPassword(hostName, userName,
									"com.ibm.rpa.internal.ui.launching.type.statistical.itm",
									password, savePassword);
						}
					}

					public String getHostName() {
						return null;
					}

					public String getDomainName() {
						return null;
					}

					public String getUserName() {
						return null;
					}

					public String getPassword() {
						return null;
					}

					public boolean getSavePassword() {
						return false;
					}
				}, null, null);
			
		_model.discoverLeafUIElements(descriptors);
		// Only this path exposes the model under a project and monitor; the resource-monitor path
		// does not.
		_model.exposeModel(projectName, monitorName);
		

		// Returned so the caller can pass the same selections to initiateQueries.
		return descriptors;
	}
		
	/**
	 * Maps each selected agent proxy to a query context. It returns an empty map when there is no
	 * model or no hosts. A host is included only if descriptors has its name as a key, and an
	 * agent only if that host's map has the agent's name. For example, {"hostA": {"agent1":
	 * {...}}} gives a context for agent1 on hostA and none for any other agent.
	 */
	private Map getAgentContextMap(ITMManagementServerUIElement ms, Map descriptors) {
		Map all = new HashMap();
		if (ms == null) {
			return all;
		}
		Object[] hosts = ms.getChildren(null);
		if (hosts == null) {
			return all;
		}
		for (int i = 0; i < hosts.length; i++) {
			if (hosts[i] instanceof ITMOnlineHostUIElement) {
				ITMOnlineHostUIElement host = (ITMOnlineHostUIElement) hosts[i];
				// descriptors must be non-null whenever the model has host children.
				Map hostDescriptorMap = (Map) descriptors.get(host.getName());
				if (host == null || hostDescriptorMap == null) {
					continue;
				}
				Object[] agents = host.getChildren(null);
				if (agents == null) {
					continue;
				}
				for (int j = 0; j < agents.length; j++) {
					if (agents[j] instanceof ITMOnlineAgentUIElement) {
						ITMOnlineAgentUIElement agent = (ITMOnlineAgentUIElement) agents[j];
						Map agentDescriptorMap = (Map) hostDescriptorMap
								.get(agent.getName());
						if (agent == null || agentDescriptorMap == null) {
							continue;
						}
						// The first descriptor of the agent is the root from which counter IDs are
						// collected, so that list must not be empty.
						SDDescriptor agentDescriptor = (SDDescriptor) (agent
								.getTRCAgentProxy().getAgent().getDescriptor()
								.get(0));
						all
								.put(
										agent.getTRCAgentProxy(),
										new ITMLiveQueryClientContext(
												(IITMLiveQueryClient) agent.getQueryClient(),
												getLeafDescriptorIDs(
														agentDescriptor,
														agentDescriptorMap),
												agent.getXMLStream(),
												5));
					}
				}
			}
		}
		return all;
	}

	/**
	 * Recursively collects counter IDs. A childless counter yields its own ID and any other
	 * childless node yields nothing. Otherwise only children whose names are keys in tree are
	 * followed, using the value for that key as their subtree. For example, with children CPU
	 * (counter child Util) and Disk, and tree {CPU: {Util: {}}}, Disk is skipped and the result is
	 * Util's ID.
	 */
	private String[] getLeafDescriptorIDs(SDDescriptor descriptor, Map tree) {
		List children = descriptor.getChildren();
		if (children.isEmpty()) {
			if (descriptor instanceof SDCounterDescriptor) {
				return new String[] { descriptor.getId() };
			} else {
				return new String[0];
			}
		} else {
			Iterator iter = descriptor.getChildren().iterator();
			List descriptors = new ArrayList();
			while (iter.hasNext()) {
				descriptor = (SDDescriptor) iter.next();
				if (tree.containsKey(descriptor.getName())) {
					descriptors.addAll(Arrays
							.asList(getLeafDescriptorIDs(descriptor,
									(Map) tree.get(descriptor.getName()))));
				}
			}
			String[] array = new String[descriptors.size()];
			descriptors.toArray(array);
			return array;
		}
	}

	/**
	 * For each agent, the polling interval comes from the configuration or the default, and the
	 * proxy is marked active and attached and announced by an event. Its context is then
	 * registered before monitoring starts.
	 */
	private void initiateQueries(ILaunchConfiguration configuration,
			Map descriptors) throws CoreException {
		Map agentToIDMap = getAgentContextMap(_model, descriptors);
		int pollingInterval = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
		
		Iterator iter = agentToIDMap.keySet().iterator();
		while (iter.hasNext()) {
			TRCAgentProxy agentProxy = (TRCAgentProxy) iter.next();
			ITMLiveQueryClientContext context = (ITMLiveQueryClientContext) agentToIDMap
					.get(agentProxy);
			context.setPollingInterval(pollingInterval);
			agentProxy.setActive(true);
			agentProxy.setAttached(true);
			EventUtil.notify(4, agentProxy);
			// Registration happens before startMonitoring and is not undone if that call throws.
			ITMAgentClientRegistry.put(agentProxy, context);

			try {
				//Invoke query action
				ITMAgentStateModifier action = new ITMAgentStateModifier();
				action.setInput(new StructuredSelection(agentProxy));
				action.startMonitoring();
			} catch (final Exception e) {
				if (PlatformUI.isWorkbenchRunning()) {
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							ExceptionDialog
									.openException(
											RPAUIPlugin
											.getActiveWorkbenchShell(),
											RPAUIMessages.commonErrorDialogTitle,
											RPAUIMessages.actionMonitorStartError1,
											e);
						}
					});

				} else {
					RPAUIPlugin
							.log(
									RPAUIInternalMessages.loggingError36,
									(short) 50);
				}
				RPAUIPlugin
				.log(
						RPAUIMessages.actionMonitorStartError1,
						e,
						(short) 50);
			}
		}
	}

	

	/*
	 * Show the Profiling Monitor view
	 */
	private static void showProfilingMonitor() {
		// The view is opened on the UI thread; a failure to open it is logged and the launch
		// continues.
		if (PlatformUI.isWorkbenchRunning()) {
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					IWorkbenchPage page = UIPlugin.getActivePage();
					try {
						page.showView("org.eclipse.hyades.trace.internal.ui.PDProjectExplorer"); //$NON-NLS-1$
					} catch (PartInitException e) {
						RPAUIPlugin
								.log(
										RPAUIInternalMessages.loggingError2a,
										e,
										(short) 40);
					}
				}
			});
		} else {
			RPAUIPlugin
					.log(
							RPAUIInternalMessages.loggingError36c,
							(short) 50);
		}
	}

	
	/**
	 * Mirrors initiateQueries but calls terminate on each agent and does not touch
	 * ITMAgentClientRegistry; per-agent failures are reported and the loop continues.
	 */
	private void terminateQueries(ITMManagementServerUIElement model, ILaunchConfiguration configuration,
			Map descriptors) throws CoreException {
		// The map is rebuilt from the given model, so this must run before the model is disposed.
		Map agentToIDMap = getAgentContextMap(model, descriptors);
		int pollingInterval = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
		
		Iterator iter = agentToIDMap.keySet().iterator();
		while (iter.hasNext()) {
			TRCAgentProxy agentProxy = (TRCAgentProxy) iter.next();
			ITMLiveQueryClientContext context = (ITMLiveQueryClientContext) agentToIDMap.get(agentProxy);
			context.setPollingInterval(pollingInterval);
			agentProxy.setActive(true);
			agentProxy.setAttached(true);
			EventUtil.notify(4, agentProxy);
		
			try {
				//Invoke query action
				ITMAgentStateModifier action = new ITMAgentStateModifier();
				action.setInput(new StructuredSelection(agentProxy));
				action.terminate();
				
			} catch (final Exception e) {
				if (PlatformUI.isWorkbenchRunning()) {
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							ExceptionDialog
									.openException(
											RPAUIPlugin
											.getActiveWorkbenchShell(),
											RPAUIMessages.commonErrorDialogTitle,
											RPAUIMessages.actionMonitorStartError2,
											e);
						}
					});
				} else {
					RPAUIPlugin
							.log(
									RPAUIInternalMessages.loggingError36d,
									(short) 50);
				}
				RPAUIPlugin
				.log(
						RPAUIMessages.actionMonitorStartError2,
						e,
						(short) 50);
			}
		}
	}

	
}
