package com.ibm.rpa.asi.jobs.remote;

import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.remote.SshHostElement;
import com.ibm.rpa.asi.table.model.TreeHostElement;
import com.ibm.rpa.asi.table.model.TreeInstrumentModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Class to instrument an application server on a remote {@link SshHostElement}
 *
 *
 */
public class RemoteInstrumentJob extends AbstractRemoteInstrument {

	/**
	 * Constructor 
	 * @param name		name of job
	 * @param server	{@link ApplicationServerElement} which represents the remote server being worked against 
	 * @param host     	host to query for servers
	 * @param element 	corresponding node in the Server Tree
	 * @param shell   	relevant shell for interaction
	 */
	public RemoteInstrumentJob(String name, ApplicationServerElement server, SshHostElement host, TreeHostElement element, Shell shell) {
		super(name);
		_server = server;
		_host = host;
		_element = element;
		_shell = shell;
		// setUser(true) marks this as an Eclipse user job, so its progress is shown to the user.
		setUser(true);
	}
	
	/**
	 * Performs actual work of instrumenting remote servers
	 * 
	 */
	protected IStatus run(IProgressMonitor monitor) {

		// updateUI runs both before and after the action, so the tree reflects the state at each
		// end.
		updateUI();
		
		String result = performInstrumentationAction(monitor, "progress.configure");
		// handle an error case
		if (result != null && result.indexOf("IWAY0079I") < 0) {
			// A result containing IWAY0079I counts as success even though it is non-null, so it
			// never reaches this branch.
			logShowError(result, _shell);
			
			//remove the server, and trigger removal of the host if it has no other server
			_element.removeChild(_server);
			if(_element.numChildren() == 0) {
				removeHost();
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						TreeInstrumentModel.getInstance().removeHost(_element, true);
					}
				});
			}
		}
		updateUI();
		return Status.OK_STATUS;
	}

	/**
	 * Returns an executable end-to-end instrumentation command string
	 * @see AbstractRemoteInstrument#generateInstrString(String)
	 */
	protected String generateInstrString(String dciLocation) {
		// Only the location is escaped; the parameters are appended as they are. Example:
		// "/opt/dci dir/run.sh" gives "/opt/dci\ dir/run.sh -install " followed by the parameters.
		return normalizeUnixString(dciLocation)+" "+"-install"+" "+_server.generateInstallScriptParameters();
			
	}
}
