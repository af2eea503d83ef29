/*
 * Sends one application command, such as START_APP, for one table entry to its server and reacts
 * to the result. A null result means success: the entry's started flag is updated on the UI
 * thread, and the table and the view's actions are refreshed. The code IWAY0304E prompts for
 * credentials and, unless cancelled, schedules a fresh copy of this job to retry. Any other result
 * is logged and shown as an error.
 */
package com.ibm.rpa.asi.jobs.applications;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.table.model.TableApplicationEntry;
import com.ibm.rpa.asi.ui.ConsoleAction;
import com.ibm.rpa.asi.ui.elements.ApplicationsView;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Display;

/**
 * Job that runs an application command on a server
 * 
 */
public class ControlApplicationJob extends AbstractApplicationJob {

	private String _action;
	private TableApplicationEntry _entry;
	
	/**
	 * Create a control application job
	 * 
	 * @param name
	 * @param action
	 * @param viewer
	 * @param server
	 * @param _entry
	 */
	public ControlApplicationJob(String name, String action, TableViewer viewer, ApplicationServerElement server, TableApplicationEntry _entry) {
		super(name);
		_action = action;
		_table = viewer;
		_server = server;
		this._entry = _entry;
	}
	
	@Override
	protected IStatus run(IProgressMonitor monitor) {

		// The action and the entry name fill the placeholders of the progress message written to
		// the console.
		String[] args = { _action, _entry.getName() };
		ConsoleAction.getInstance().println( (new RPAInstrumentMessages()).getFormattedString("progress.application.command", args));
		
		final String result = (_server.performApplicationCommand(_entry, _action)); 
		
		if (result != null && result.equals("IWAY0304E")) {
			if (promptForPassword() != null) {
				new ControlApplicationJob(new RPAInstrumentMessages().getString("progress.application.administer"),
						_action, _table, _server, _entry).schedule();
			}
		}
		else if (result != null) {
			Display.getDefault().syncExec( new Runnable() {
				
				public void run() {	
					logShowError(result, _table.getTable().getShell());
				}		
			});
		}
		else {
			Display.getDefault().syncExec( new Runnable() {
				
				public void run() {
					// Only START_APP marks the entry started; every other successful action marks
					// it stopped.
					_entry.setStarted( _action.equals("START_APP") );
					_table.refresh();
					ApplicationsView.updateActionEnablement(_server);
				}		
			});		
		}

		return Status.OK_STATUS;
	}

}
