package com.ibm.rpa.asi.jobs.remote;

import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.remote.SshHostElement;

import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Display;

/**
 * RemoteFetchApplicationJob is an extension of {@link AbstractRemoteInstrument} which implements functionality to fetch a list of application IDs in the context of an {@link ApplicationServerElement} instance
 * @see AbstractRemoteInstrument
 */
public class RemoteFetchApplicationJob extends AbstractRemoteInstrument {
	/** The resource which will be updated by the result of the operation */ 
	private  TableViewer         _viewer;

	/**
	 * Constructor
	 * @param name		name of job
	 * @param server	associated {@link ApplicationServerElement}
	 * @param host		associated {@link SshHostElement} instance
	 * @param viewer	{@link TableViewer} to update with application ID
	 */
	public RemoteFetchApplicationJob(String name, ApplicationServerElement server, SshHostElement host, TableViewer viewer) {
		super(name);
		_server = server;
		_host = host;
		_viewer = viewer;
		// Reads the shell from the viewer's table, so the viewer must be non-null and the job
		// built on the UI thread, since SWT checks the calling thread.
		_shell = _viewer.getTable().getShell();
	}

	/**
	 * Returns an executable end-to-end instrumentation command string
	 * @see AbstractRemoteInstrument#generateInstrString(String)
	 */
	@Override
	protected String generateInstrString(String dciLocation) {
		// The server's parameters, then the application list request
		return normalizeUnixString(dciLocation)+" "+"-install"+" "+_server.generateInstallScriptParameters()+" -appList";
	}
	
	/**
	 * Main method. Runs main job logic.
	 */
	@Override
	protected IStatus run(IProgressMonitor monitor) {

		
		String result = performInstrumentationAction(monitor, "application.view.job.name");

		//handle success or error case separately
		if (result != null) {  		
			// A result starting with "IWAY" is treated as a message from the remote script;
			// anything else is parsed as an application list.
			if (result.startsWith("IWAY")) {
				logShowError(result, _shell);
			}
			else {
				final ArrayList<Object> appEntries = _server.processApplicationXmlList(result);
				//either we have a list of true components, or a new error string
				if (appEntries.size() == 1 && appEntries.get(0) instanceof String) {
					logShowError((String)appEntries.get(0), _shell);
				}
					
				// refresh viewer contents, on the UI thread
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						_viewer.setInput(appEntries);
					}
				});
			}
		}
		else {
			logShowError(result, _shell);
		}
		// Errors were already shown, so the job always reports OK.
		return Status.OK_STATUS;
	}
}
