/*
 * Imports historical statistical data from a monitoring management server into the profiling model
 * for each selected resource, as an Eclipse background job. run walks the resources in the
 * parameters, resolves each resource's launch configurations per data source, and calls
 * importResource for every data source listed as historical. importResource builds a server
 * element from the configuration, picks the agents named in the stored descriptors and records
 * them in the shared parameters. It then exposes those agents in the model and has issueQueries
 * fetch data agent by agent. Failures are shown in dialogs and logged, and the final status
 * reaches the listeners inside an Event.
 */
package com.ibm.rpa.internal.ui.jobs;

import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import com.ibm.rpa.internal.core.exceptions.NoDataException;
import com.ibm.rpa.internal.core.util.ModelUtil;
import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.launching.ITMStatisticalLaunchConfigurationDelegate;
import com.ibm.rpa.internal.ui.model.extensions.DataSourcePresentationManager;
import com.ibm.rpa.internal.ui.model.extensions.IDataSource;
import com.ibm.rpa.internal.ui.model.statistical.AbstractResourceUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ConfiguredResourceUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMAgentParameter;
import com.ibm.rpa.internal.ui.model.statistical.ITMManagementServerUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMOnlineAgentUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMOnlineHostUIElement;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.internal.ui.util.ViewUtil;
import com.ibm.rpa.internal.ui.wizards.ImportStatisticalDataParameters;
import com.ibm.rpa.internal.util.EventUtil;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.itm.api.IITMAgentInfo;
import com.ibm.rpa.itm.api.IITMHistoricalQueryClient;
import com.ibm.rpa.itm.api.NoServerDataListener;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;
import com.ibm.rpa.itm.runtime.IITMConstants;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.emf.common.util.URI;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

public class ImportStatisticalDataJob extends Job {
	/**
	 * Matched as a substring of the cause message of a QueryExecutionException; on a match the
	 * import ends with a warning instead of an error.
	 */
	private static final String NO_HISTORY_CONFIG = "Unable to open request (3000)";
	/**
	 * Shared state. importResource writes the agent parameters into it, and exposeHiddenAgents and
	 * issueQueries read them back, so those two must run after it.
	 */
	private ImportStatisticalDataParameters _params;
	/**
	 * May be null, in which case notifyListeners does nothing.
	 */
	private Collection<Listener> _notifyListeners;
	
	public ImportStatisticalDataJob(ImportStatisticalDataParameters params, Collection<Listener> notifyListeners) {
		super(RPAUIMessages.jobImportStatisticalName);
		_params = params;
		_notifyListeners = notifyListeners;
	}
	
	/**
	 * Returns CANCEL_STATUS if any historical data source failed, otherwise OK_STATUS, even when
	 * saving the model fails; listeners get the same status in the event data.
	 */
	protected IStatus run(IProgressMonitor monitor) {
		// Passed to each RPAUIPlugin.log call in run; importResource passes the same value as a
		// literal.
		final short ERROR_COUNT=50;
		boolean errorEncountered = false;
		monitor.beginTask(RPAUIMessages.jobLaunchName, 4);
		monitor.subTask(RPAUIMessages.jobLaunchSubtask1Name);
		if (_params.showResultsInDefaultView())
			showProfilingMonitor();
		
		if (_params.getResources() != null) {
			List<?> resourceURIs = _params.getResources();
			for (int i = 0; i < resourceURIs.size(); i++) {
				URI resourceURI;
				
				// Entries may be URIs or resource UI elements carrying a path; anything else is
				// cast to a String and parsed as a URI.
				if (resourceURIs.get(i) instanceof URI) {
					resourceURI = (URI)resourceURIs.get(i);
				}
				else if (resourceURIs.get(i) instanceof AbstractResourceUIElement) {
					resourceURI = ((AbstractResourceUIElement)resourceURIs.get(i)).getResourcePath();
				}
				else {	
					resourceURI = URI.createURI((String)resourceURIs.get(i));
				}
				ConfiguredResourceUIElement _element = new ConfiguredResourceUIElement(resourceURI);
	
				Set<IDataSource> extensions = _element.getLaunchConfigurationsByDataSource().keySet();
				for (final IDataSource _extension : extensions) {
					ILaunchConfiguration _configuration = _element.getLaunchConfiguration(_extension);

					String dataSourceId = _extension.getId();
					
					// Data sources not listed as historical systems are skipped without notice.
					if (DataSourcePresentationManager.getHistoricalSystems().contains(dataSourceId)) {
						try {
							importResource(_configuration, dataSourceId, monitor);
						} catch (final Exception e) {
							// After a failure the loop carries on with the remaining data sources
							// and resources; the flag only decides the result afterwards.
							errorEncountered = true;
							final String errorMsg = e.getMessage();
							final Throwable finalException = e.getCause();
		
							// only open dialog in background
							Display.getDefault().asyncExec(new Runnable() {
								public void run() {
			
									if (finalException == null) 
										MessageDialog.openError(RPAUIPlugin.getActiveWorkbenchShell(),
												RPAUIMessages.jobImportError,
												errorMsg);
									else
										ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(),
												RPAUIMessages.jobImportError,
												errorMsg,
												finalException);
								} });
							if (finalException == null)
								RPAUIPlugin.log(errorMsg, ERROR_COUNT);
							else
								RPAUIPlugin.log(errorMsg, finalException, ERROR_COUNT);
						}
					}
				}
			}

			// On any failure the model is not saved and the job ends cancelled.
			if (errorEncountered) {
				Event e = new Event();
				e.data = Status.CANCEL_STATUS;
				notifyListeners(e);
				return Status.CANCEL_STATUS;
			}
		}

        // Reached when every import succeeded or no resources were given; a save failure is shown
        // and logged but leaves the result OK.
        try {
            ModelUtil.saveResource(_params.getProjectName(), _params.getMonitorName());
        } catch (final Exception finalException) {
            // only open dialog in background
            Display.getDefault().asyncExec(new Runnable() {
                public void run() {
                    ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), 
                                                  RPAUIMessages.jobImportError6a,
                                                  finalException.getMessage(), 
                                                  finalException);
                } });
            RPAUIPlugin.log(finalException.getMessage(), finalException, ERROR_COUNT);
        }
        
	    Event e = new Event();
	    e.data = Status.OK_STATUS;
		notifyListeners(e);
		return Status.OK_STATUS;

	}
	
	/**
	 * Null-tolerant message lookup for an exception cause.
	 */
	private static String getMessage(final Throwable cause) {
		if (cause != null)
			return cause.getMessage();
		return null;
	}
	
	/**
	 * Every failure leaves as a plain Exception whose message comes from RPAUIMessages. Once the
	 * server element exists, the finally block disposes it and closes its stats output.
	 */
	private void importResource(ILaunchConfiguration _configuration, 
			final String dataSourceId, final IProgressMonitor monitor) throws Exception {

		ITMManagementServerUIElement ms = null;
		try {

			// Extract the parameters.
			String hostName = _configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.hostName", "");
			final String userName = _configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.userName", "");
			boolean security = _configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.security", false);
			// The port falls back to 3661 with security set, else 1920.
			int portNumber = _configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.portNumber", security ? IITMConstants.DEFAULT_PORT_ITM_SECURE : IITMConstants.DEFAULT_PORT_ITM); 
			Map<String, Map<?, ?>> descriptors = PreferenceUtility.stringToMap(_configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.itm.descriptors", (String)null));

			// Only authenticationInfoChanged in this listener acts. It stores the user name in the
			// plugin preference store, not in the launch configuration, and saves the password for
			// the host only when asked to; the getters return null or false.
			ms = new ITMManagementServerUIElement(hostName, userName, SecurityUtil.getServerPassword(hostName, userName, "com.ibm.rpa.internal.ui.launching.type.statistical.itm"), 
					portNumber, security, 
					true,
					// listener on what to do when authentication information changes
					new IAuthenticationInfoChangeListener() {
						public void authenticationInfoChanged(String domainName,
								String userName, String password,
								boolean savePassword) {
							// save the name
							IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
							store.setValue("com.ibm.rpa.internal.preference.statistical.itm.userName", userName);
							
							// save the password, if applicable
							if (savePassword)
								SecurityUtil.setServerPassword(hostName, 
										userName, 
										"com.ibm.rpa.internal.ui.launching.type.statistical.itm", 
										password, 
										savePassword);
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
						} }, null, null);

			ms.setHost(hostName);

			IWritableRawStatsStore res = ms.setStatsOutput(_params.getStatsOutput(), dataSourceId);
			// A null store is an error only when an output was requested; with no output both are
			// null and the import continues.
			if (res == null && _params.getStatsOutput() != null)
				throw new Exception(RPAUIMessages.jobImportError7);

			// Must run before getChildren below, which reads the discovered hosts and agents.
			ms.discoverLeafUIElements(descriptors);

			Map<String, Map<?, ?>> hostMap = descriptors;

			// An agent is kept only if its host's name is a key of descriptors and its own name is
			// a key of that host's non-null map. Iteration over the HashSet means the array order
			// need not match discovery order.
			Set<ITMAgentParameter> agentSet = new HashSet<ITMAgentParameter>();
			// iterate through the monitoring agents in the ITM model so we can issue a query
			Object[] hosts = ms.getChildren(ms);
			for (int i = 0; i < hosts.length; i++) {
				if (hosts[i] instanceof ITMOnlineHostUIElement) {
					ITMOnlineHostUIElement host = (ITMOnlineHostUIElement)hosts[i];
					if (hostMap.containsKey(host.getName())) {
						Map<?, ?> agentMap = hostMap.get(host.getName());
						if (agentMap != null) {
							Object[] agents = host.getChildren(hosts[i]);
							if (agents != null) {
								for (int j = 0; j < agents.length; j++) {
									if (agents[j] instanceof ITMOnlineAgentUIElement) {
										ITMOnlineAgentUIElement agent = (ITMOnlineAgentUIElement)agents[j];
										if (agentMap.containsKey(agent.getName()))
											agentSet.add(new ITMAgentParameter((IITMHistoricalQueryClient)agent.getQueryClient(), agent.getAgentInfo(), agent.getTRCAgentProxy()));
									}
								}
							}
						}
					}
				}
			}
			ITMAgentParameter array[] = new ITMAgentParameter[agentSet.size()];
			agentSet.toArray(array);
			// Stored before configureAgents; exposeHiddenAgents and issueQueries read it back from
			// _params.
			_params.setAgentParameters(array);

			ITMStatisticalLaunchConfigurationDelegate.configureAgents(ms);
			exposeHiddenAgents();
			issueQueries(descriptors, monitor);
		} catch (QueryExecutionException e) {

			Throwable cause = e.getCause();

			String msg = getMessage(cause);

			// Only this history-not-configured case is handled in place. syncExec blocks until the
			// warning is closed, then importResource returns normally, so run does not count it as
			// an error.
			if (msg != null && msg.indexOf(NO_HISTORY_CONFIG) != -1) {
				final String errorMsg = e.getMessage();
				RPAUIPlugin.log(errorMsg, e, (short)50);
				Display.getDefault().syncExec(
						new Runnable() {
							public void run() {
								MessageDialog.openWarning(RPAUIPlugin.getActiveWorkbenchShell(),
										RPAUIMessages.commonWarningDialogTitle,
										RPAUIMessages.dialogItmNoHistoryDataError);
							} });
				
			} else {
				throw new Exception(RPAUIMessages.jobExpandError1, e);
			}
		} catch (QueryTimeoutException e) {
			throw new Exception(RPAUIMessages.jobImportError4a);
		} catch (NoDataException e) {
			throw new Exception(RPAUIMessages.jobImportWarn1);
		} 
		catch (Exception e) {
			throw new Exception(RPAUIMessages.jobExpandError1, e);
		} finally {
			if (ms != null) {
				ms.dispose();
			    ms.closeStatsOutput();
			}
		}
	}

	
	/**
	 * Switches perspective, then shows the project explorer view on the display thread and waits
	 * for it; a view that fails to open is only logged.
	 */
	private static void showProfilingMonitor() {
		ViewUtil.switchPerspective("org.eclipse.hyades.trace.internal.ui.tracePerspective");
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				IWorkbenchPage page = RPAUIPlugin.getActiveWorkbenchWindow().getActivePage();
				try {
					page.showView("org.eclipse.hyades.trace.internal.ui.PDProjectExplorer");
			    } catch (PartInitException e) {
			    	RPAUIPlugin.log(RPAUIInternalMessages.loggingError2, e, (short)40);
			    }
			} });
	}
	
	/**
	 * Makes each selected agent visible under the project's monitor in the model, passing the
	 * lowercased host name, as issueQueries does for its descriptor lookup.
	 */
	private void exposeHiddenAgents() {
		ITMAgentParameter[] agents = _params.getAgentParameters();
		for (int i = 0; i < agents.length; i++) {
			IITMAgentInfo info = agents[i].getAgentInfo();
			ModelUtil.exposeHiddenAgent(
					agents[i].getTRCAgentProxy(),
					_params.getProjectName(),
					_params.getMonitorName(),
					info.getHostname().toLowerCase(),
					info.getHostIP(),
					info.getName(),
					info.getDescription(),
					"Statistics",//$NON-NLS-1$
					"0");//$NON-NLS-1$
		}
	}
	
	/**
	 * Queries each agent in turn over the time range from the parameters. The proxy flags are set
	 * and announced before the query and cleared in reverse order in finally, so the model state
	 * is restored even when the query throws. The first agent without data ends the loop with
	 * NoDataException, leaving later agents unqueried.
	 */
	private void issueQueries(Map<String, Map<?, ?>> descriptors, IProgressMonitor monitor) throws InterruptedException, IOException, QueryExecutionException, NoDataException {
		ITMAgentParameter[] agents = _params.getAgentParameters();
		for (int i = 0; i < agents.length; i++) {
			IITMHistoricalQueryClient client = agents[i].getQueryClient();
			TRCAgentProxy agentProxy = agents[i].getTRCAgentProxy();
			agentProxy.setActive(true);
			agentProxy.setAttached(true);
			
			EventUtil.notify(4, agentProxy);
			
			agentProxy.setMonitored(true);
			EventUtil.notify(1, agentProxy);
			
			agentProxy.setCollectionData(true);
			EventUtil.notify(512, agentProxy);

			try {
				// Kept as a one-element array so the anonymous listener can set it; the flag is
				// read only after retrieveData returns.
				final boolean [] noDataAvailable = new boolean[1];
				// The descriptors are keyed by the host name the server gave, the agent's node by
				// that name looked up (for "localhost", this machine's name).
				Map<String, Map<?, ?>> nodeDescriptors = Collections.singletonMap(agentProxy.getProcessProxy().getNode().getName(),
						descriptors.get(agents[i].getAgentInfo().getHostname().toLowerCase()));
				// The descriptor value in nodeDescriptors is null when the agent's lowercased host
				// name is not a key of descriptors.
				client.retrieveData(ModelUtil.findDescriptorIDs(nodeDescriptors, agentProxy),
						new Date(_params.calculateStartTime()),
						new Date(_params.calculateEndTime()), monitor,
						new NoServerDataListener() {
							public void notifyNoServerData(String [] id, String query, String queryResult) {
								noDataAvailable[0] = true;
							} });

				if (noDataAvailable[0]) {
					throw new NoDataException(""); //$NON-NLS-1$
				}

			}finally {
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

	/**
	 * Delivers the event synchronously on the calling thread, which is the job thread when called
	 * from run.
	 */
	protected void notifyListeners(Event e) {
		if (_notifyListeners!=null) {
			for (Listener l : _notifyListeners) {
				l.handleEvent(e);
			}
		}
	}
}
