package com.ibm.rpa.asi.jobs.remote;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.remote.SshHostElement;
import com.ibm.rpa.asi.table.model.TableApplicationEntry;
import com.ibm.rpa.asi.ui.ConsoleAction;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Shell;

/**
 * RemoteControlApplicationJob is an extension of {@link AbstractRemoteInstrument} which implements functionality to administer a string identifier against a remote system in the context of an {@link ApplicationServerElement} instance
 * @see AbstractRemoteInstrument
 */
public class RemoteControlApplicationJob extends AbstractRemoteInstrument {

	//action to take
	private String _action;
	/**
	 * run reads this entry's name, so it must not be null.
	 */
	private TableApplicationEntry _entry;
	
	/**
	 * Constructor
	 * @param name		name of job
	 * @param entry		{@link TableApplicationEntry} instance
	 * @param server	associated {@link ApplicationServerElement}
	 * @param host		associated {@link SshHostElement} instance
	 * @param shell		shell for interaction purposes
	 * @param action	action to apply against string identifier
	 */
	public RemoteControlApplicationJob(String name, TableApplicationEntry entry, ApplicationServerElement server, SshHostElement host, Shell shell, String action) {
		// Unlike the tree jobs, this one does not call setUser(true), so it runs as a non-user
		// job.
		super(name);
		_entry = entry;
		_server = server;
		_host = host;
		_shell = shell;
		_action = action;
	}
	


	/**
	 * Returns an executable end-to-end instrumentation command string
	 * @see AbstractRemoteInstrument#generateInstrString(String)
	 */
	@Override
	protected String generateInstrString(String dciLocation) {
		// The server's parameters, then the application and the action
		String cmd = normalizeUnixString(dciLocation)+" "+"-install"+" "+_server.generateInstallScriptParameters()
				+" -appName "+shellQuote(_entry.getName())+" -appAction "+_action;
		return cmd;
	}

	/**
	 * Main method. Runs main job logic.
	 */
	@Override
	protected IStatus run(IProgressMonitor monitor) {
		// The array order fixes which placeholder each value fills: action first, entry name
		// second.
		String[] args = { _action, _entry.getName() };
		ConsoleAction.getInstance().println(new RPAInstrumentMessages().getFormattedString("progress.application.command", args));
		String result = performInstrumentationAction(monitor, "progress.application.administer");

		//handle error case
		if (result != null && result.indexOf(INSTR_SUCCESS) < 0) {
			logShowError(result, _shell);
		}
		// Errors were already shown, so the job always reports OK.
		return Status.OK_STATUS;
	}
}
