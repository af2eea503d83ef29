package com.ibm.rpa.asi.jobs.remote;

import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.remote.RemoteHostRegistry;
import com.ibm.rpa.asi.remote.SshHostElement;
import com.ibm.rpa.asi.table.model.TreeHostElement;
import com.ibm.rpa.asi.table.model.TreeInstrumentModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Class to remove an application server on a remote {@link SshHostElement}
 *
 *
 */
public class RemoteUninstrumentJob extends AbstractRemoteInstrument {

	//TODO update ui tick marker (make sure we reflect what we've removed vs what we still contain
	
	/**
	 * Constructor 
	 * @param name		jobname
	 * @param server	server element to uninstrument
	 * @param host 		target host
	 * @param element 	Tree host element
	 * @param item 		Tree item element
	 */
	public RemoteUninstrumentJob(String name, ApplicationServerElement server, SshHostElement host, TreeHostElement element,
			TreeItem item) {
		super(name);
		_server = server;
		_host = host;
		_element = element;
		_item = item;
		// Reads the shell from the tree item, so the job must be built on the UI thread, since SWT
		// checks the calling thread.
		_shell = item.getParent().getShell();
		setUser(true);
	}

	/**
	 * Performs actual work of removing remote instrumentation from application server
	 */
	protected IStatus run(IProgressMonitor monitor) {
		//make the tree UI uneditable and grey it out
		updateUI();
		
		String result = performInstrumentationAction(monitor, "progress.remove");

		// handle the success case
		if (result != null && result.indexOf("IWAY0079I") >= 0) {
			//delete the host if this is the only application
			if(_element != null && _element.numChildren() == 1) {
				// Children are counted before the tree removal below, so 1 means this server is
				// the host's last one.
				RemoteHostRegistry.getInstance().deregisterHost(_host);
				//serialize back out
				RemoteHostRegistry.getInstance().saveSshHostRegistry();
			}
			//attempt to remove server from UI tree, and the host with its last server
			_element.removeChild(_server);
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					if (_element.numChildren() == 0)
						TreeInstrumentModel.getInstance().removeHost(_element, false);
					TreeInstrumentModel.getInstance().updateUI();
				}
			});
		}
		// handle an error case: only a result containing IWAY0079I changes anything, and OK is
		// still returned
		else if (result != null) {
			logShowError(result, _shell);
		}
		return Status.OK_STATUS;
	}

	/**
	 * Returns an executable end-to-end uninstrumentation command string
	 * @see AbstractRemoteInstrument#generateInstrString(String)
	 */
	protected String generateInstrString(String dciLocation) {
		// Only the location is escaped. Example: "/opt/dci dir/run.sh" gives "/opt/dci\ dir/run.sh
		// -uninstall " followed by the install parameters.
		return normalizeUnixString(dciLocation)+" "+"-uninstall"+" "+_server.generateInstallScriptParameters();
	}
}
