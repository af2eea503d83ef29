/*
 * Sends one instrumentation command for one table entry to its server. A null result means success
 * and refreshes the table and the view's action enablement on the UI thread. The code IWAY0304E
 * prompts for credentials and, unless cancelled, reschedules an identical job. Any other result is
 * logged and shown.
 */
package com.ibm.rpa.asi.jobs.applications;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.table.model.TableApplicationEntry;
import com.ibm.rpa.asi.ui.elements.ApplicationsView;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Display;

/**
 * Job that runs an application instrumentation command on a server
 * 
 */
public class InstrumentApplicationJob extends AbstractApplicationJob {

	private String _action;
	private TableApplicationEntry _entry;
	
	/**
	 * The name becomes the job's progress label, and action is passed unchanged to
	 * performApplicationInstrCommand.
	 */
	public InstrumentApplicationJob(String name, String action, TableViewer viewer, ApplicationServerElement server, TableApplicationEntry _entry) {
		super(name);
		_action = action;
		_table = viewer;
		_server = server;
		this._entry = _entry;
	}
	
	@Override
	protected IStatus run(IProgressMonitor monitor) {
		
		final String result = 
			(_server.performApplicationInstrCommand(_entry, _action)); 
		
		if (result != null && result.equals("IWAY0304E")) {
			// A null from promptForPassword means the dialog was cancelled, so no retry is
			// scheduled.
			if (promptForPassword() != null) {
				new InstrumentApplicationJob(new RPAInstrumentMessages().getString("progress.application.configure"),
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
					_table.refresh();
					ApplicationsView.updateActionEnablement(_server);
				}		
			});
		}
		return Status.OK_STATUS;
	}

}
