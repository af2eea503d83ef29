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
 * RemoteUninstrumentApplicationJob is an extension of {@link AbstractRemoteInstrument} which implements functionality to uninstrument a single string identifier against a remote system in the context of an {@link ApplicationServerElement} instance
 * @see AbstractRemoteInstrument
 */
public class RemoteUninstrumentApplicationJob extends AbstractRemoteInstrument {

	/** {@link TableApplicationEntry} instance to remove */
	private TableApplicationEntry _entry;
	
	/**
	 * Constructor
	 * @param name		name of job
	 * @param server	associated {@link ApplicationServerElement}
	 * @param host		associated {@link SshHostElement} instance
	 * @param shell		shell for interaction purposes
	 * @param entry		{@link TableApplicationEntry} instance
	 */
	public RemoteUninstrumentApplicationJob(String name, ApplicationServerElement server, SshHostElement host, Shell shell, TableApplicationEntry entry) {
		// Does not call setUser(true), so this runs as a non-user job.
		super(name);
		_server = server;
		_host = host;
		_shell = shell;
		_entry = entry;
	}
	
	/**
	 * Returns an executable end-to-end instrumentation command string
	 * @see AbstractRemoteInstrument#generateInstrString(String)
	 */
	@Override
	protected String generateInstrString(String dciLocation) {
		// The server's parameters, then the application and the action
		String cmd = normalizeUnixString(dciLocation)+" "+"-install"+" "+_server.generateInstallScriptParameters()
				+" -appName "+shellQuote(_entry.getName())+" -appAction UNINSTRUMENT_APP";
		return cmd;
	}

	/**
	 * Main method. Runs main job logic.
	 */
	@Override
	protected IStatus run(IProgressMonitor monitor) {
		// The action is fixed to UNINSTRUMENT_APP; the entry name fills the second placeholder.
		String[] args = { "UNINSTRUMENT_APP", _entry.getName() };
		ConsoleAction.getInstance().println(new RPAInstrumentMessages().getFormattedString("progress.application.command", args));

		String result = performInstrumentationAction(monitor, "progress.application.remove");
		
		//handle error case
		if (result != null && result.indexOf(INSTR_SUCCESS) < 0) {
			logShowError(result, _shell);
		}
		
		// Errors were already shown, so the job always reports OK.
		return Status.OK_STATUS;
	}
}
