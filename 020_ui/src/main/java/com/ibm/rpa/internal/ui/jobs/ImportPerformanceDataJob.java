/*
 * Imports performance data in the background: it builds a profiling model of project, monitor and
 * one node, process and agent per distinct host, then streams the query results from the
 * data-query client into that model through an XML loader. The run method first shows the
 * profiling perspective and Project Explorer. It then builds the model and runs either an instance
 * query or an aggregate query, asking for new credentials and retrying while authentication fails.
 * Failures become a message that is shown later on the UI thread. The stream is closed and the
 * client disconnected whichever way the run ends.
 */
package com.ibm.rpa.internal.ui.jobs;

import DataQuery.IDataQueryClient;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.AuthenticationDialog;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.util.EventUtil;
import com.ibm.rpa.internal.ui.util.ModelUtil;
import com.ibm.rpa.internal.ui.util.ViewUtil;
import com.ibm.rpa.internal.ui.util.XMLLoaderOutputStream;
import com.ibm.rpa.internal.ui.wizards.ImportPerformanceDataParameters;
import com.ibm.rpa.webservices.exceptions.NoDataException;
import com.ibm.rpa.webservices.exceptions.TimeoutException;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpHost;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpPolicyStatusOnHost;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.naming.AuthenticationException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.hyades.loaders.util.XMLLoader;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCCollectionMode;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

/**
 * @see Job
 */
public class ImportPerformanceDataJob extends Job {
	
	/**
	 * Wizard input; the authentication retry in run overwrites its user name, password and
	 * save-password fields with what the user enters.
	 */
	private ImportPerformanceDataParameters _params;
	/**
	 * Disconnected in the finally block at the end of every run.
	 */
	private IDataQueryClient _client;
	
	public ImportPerformanceDataJob(ImportPerformanceDataParameters params, IDataQueryClient client) {
		super(RPAUIMessages.getString("job.import.performance.name"));
		_params = params;
		_client = client;
	}
	
	/**
	 * @see Job#run(IProgressMonitor)
	 */
	protected IStatus run(IProgressMonitor monitor) {
		String errorMsg = null;
		Exception exception = null;
		OutputStream xmlStream = null;
		try {
			/* switch to profiling perspective */
			ViewUtil.switchPerspective("org.eclipse.hyades.trace.internal.ui.tracePerspective");
			// Job code runs off the UI thread, so showing the view has to go through the display;
			// syncExec blocks until the view is shown, before the model is built.
			Display.getDefault().syncExec( new Runnable() {
				public void run() {
					IWorkbenchPage page = RPAUIPlugin.getActiveWorkbenchWindow().getActivePage();
					try {
						page.showView("org.eclipse.hyades.trace.internal.ui.PDProjectExplorer");
					} catch (PartInitException e) {
						RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.error.2"), e, (short) 40); //$NON-NLS-1$
					}
				}
			});
			
			/* create the project */
			IProject project = ModelUtil.createProject(_params.getProjectName());
			TRCMonitor trcMonitor = ModelUtil.createMonitor(project, _params.getMonitorName());
			// Without host statuses no nodes, processes or agents are created, and the aggregate
			// query below receives a null host vector.
			TmtpHost[] hosts = _params.getHosts() == null ? new TmtpHost[0] : getTmtpHosts(_params.getHosts());
			TRCNode[] trcNodes = new TRCNode[hosts.length];
			for (int i = 0; i < hosts.length; i++) {
				trcNodes[i] = ModelUtil.createNode(trcMonitor, hosts[i].getHostName(), hosts[i].getIPAddress());
			}
			TRCProcessProxy[] trcProcessProxies = new TRCProcessProxy[trcNodes.length];
			for (int i = 0; i < trcNodes.length; i++) {
				trcProcessProxies[i] = ModelUtil.createProcess(trcNodes[i], IDataQueryClient.PROCESS_NAME, false);
			}
			TRCAgentProxy[] trcAgentProxies = new TRCAgentProxy[trcProcessProxies.length];
			for (int i = 0; i < trcProcessProxies.length; i++) {
				trcAgentProxies[i] = ModelUtil.createAgent(trcProcessProxies[i], IDataQueryClient.AGENT_NAME);
				trcAgentProxies[i].setCollectionMode(TRCCollectionMode.EXECUTION_FULL_LITERAL);
				trcAgentProxies[i].setType("Profiler");
			}
			// The loader writes into trcMonitor, and the stream wraps it, so whatever the client
			// writes to xmlStream is loaded into this monitor's model.
			XMLLoader xmlLoader = new XMLLoader(trcMonitor);
			xmlLoader.setCollectionMode(6);
			xmlStream = new XMLLoaderOutputStream(xmlLoader);
			
			/* perform the query using the client */
			Map options = new HashMap();
			options.put("com.ibm.rpa.internal.ui.profiling.type.pseudo", "com.ibm.rpa.internal.ui.type.pseudo.tivoli.performance");
			boolean recheckAuth = true;
			// The flag is cleared at the top of each pass, so the loop ends after one successful
			// query and repeats only when the user confirms new credentials.
			while (recheckAuth) {
				recheckAuth = false;
				try {
					if (_params.getInstanceData()) {
						_client.performInstanceQuery(_params.getTransactions(),xmlStream, options, monitor);
					}
					else {
						// Stays null when no hosts were chosen, and is passed on as null.
						Vector hostVector = null;
						if (_params.getHosts()!=null) {
							hostVector = new Vector(Arrays.asList(_params.getHosts()));
						}
						// Start and end times are computed from the parameters as millisecond
						// values and wrapped in Dates for the query window.
						_client.performAggregateQuery(hostVector, new Date(_params.calculateStartTime()), new Date(_params.calculateEndTime()), xmlStream, options, monitor);
					} 
				}
				catch (AuthenticationException ae) {
					RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.info.3"), ae, (short) 10); //$NON-NLS-1$
					/* prompt user for new username/password */
					AuthenticationDialog dialog = new AuthenticationDialog(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.getString("dialog.authentication.message"), _params.getHostName(), _params.getUserName(), _params.getPassword(), _params.getSavePassword()); //$NON-NLS-1$
					int result = dialog.open();
					if (result==Dialog.OK) {
						/* update user name and password fields */
						_params.setUserName(dialog.getUsername());
						_params.setPassword(dialog.getPassword());
						_params.setSavePassword(dialog.getSavePassword());
						/* re-attempt query */
						recheckAuth = true;
					}
					else {
						// Cancelling the credential prompt ends the job as cancelled; the finally
						// block still closes the stream and disconnects the client.
						return Status.CANCEL_STATUS;
					}
				}
			}
			
			/* notify listeners of the loaded agents */
			for (int i = 0; i < trcAgentProxies.length; i++) {
				// Runs only after the query returned without an exception, once for each created
				// agent.
				EventUtil.notify(4, trcAgentProxies[i]);
			}
		} 
		catch (UnsupportedOperationException uoe) {
			errorMsg = RPAUIMessages.getString("job.import.error.5"); //$NON-NLS-1$
			RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.warn.3"), uoe, (short) 30); //$NON-NLS-1$
		} 
		catch (TimeoutException te) {
			errorMsg = RPAUIMessages.getString("job.import.error.4"); //$NON-NLS-1$
			RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.warn.1"), te, (short) 30); //$NON-NLS-1$
		} 
		catch (ConnectException ce) {
			// This catch has to come before the IOException one, since ConnectException is a
			// subclass and would otherwise never be reached.
			errorMsg = RPAUIMessages.getString("job.import.error.1"); //$NON-NLS-1$
			RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.warn.2"), ce, (short) 30); //$NON-NLS-1$
		}
		catch (IOException ioe) {
			errorMsg = RPAUIMessages.getString("job.import.error.2"); //$NON-NLS-1$
			RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.error.3"), ioe, (short) 50); //$NON-NLS-1$
		}
		catch (NoDataException nde) {
			// The exception's own message is shown to the user unchanged.
			errorMsg = nde.getMessage();
			RPAUIPlugin.log("", nde, (short) 10); //$NON-NLS-1$
		}
		catch (OperationCanceledException oce) {
			// A cancelled operation sets no message, so no dialog appears.
			RPAUIPlugin.log("", oce, (short) 10); //$NON-NLS-1$
			return Status.CANCEL_STATUS;
		}
		catch (Exception e) {
			// Only this branch keeps the exception, so that the exception dialog can show its
			// details.
			errorMsg = RPAUIMessages.getString("job.import.error.3"); //$NON-NLS-1$
			exception = e;
			RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.error.4"), e, (short) 50); //$NON-NLS-1$
		}
		finally {
			if (xmlStream!=null) {
				try {
					// A failure while closing is ignored so that it cannot replace the outcome
					// that was already recorded.
					xmlStream.close();
				} catch (IOException ioe) {
					/* ignore */
				}
			}
			_client.disconnect();
		}
	
		/* notify user of error for those operations that were not canceled */
		if (errorMsg!=null) {
			final String finalMsg = errorMsg;
			final Exception finalException = exception;
			// The dialog is queued on the UI thread without blocking the job. The job still
			// returns OK, so errors reach the user through the dialog and not through the job
			// status.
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
		}
		/* complete */
		return Status.OK_STATUS;
	}
	
	/**
	 * Reduces the statuses to distinct hosts keyed by host name, and a later status for the same
	 * name replaces an earlier one. For example, statuses for hosts A, B and A give two hosts. The
	 * array follows HashMap iteration order, not input order.
	 */
	private static TmtpHost[] getTmtpHosts(TmtpPolicyStatusOnHost[] statuses) {
		Map map = new HashMap();
		for (int i = 0; i < statuses.length; i++) {
			TmtpHost host = statuses[i].getArmHost();
			map.put(host.getHostName(), host);
		}
		TmtpHost[] array = new TmtpHost[map.size()];
		map.values().toArray(array);
		return array;
	}
}
