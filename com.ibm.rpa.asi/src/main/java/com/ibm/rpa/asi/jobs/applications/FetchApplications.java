/*
 * Loads a server's application list in the background and hands it to the table on the UI thread.
 * getApplicationList returns a list whose single element may be an application entry or a message
 * string; _refresh is passed straight through to it. The code IWAY0304E prompts for credentials
 * and, unless cancelled, schedules a new fetch with refresh forced on. Other single IWAY codes are
 * shown as errors.
 */
package com.ibm.rpa.asi.jobs.applications;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.table.model.TableApplicationEntry;

import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Display;

/**
 * Job that fetches the application list of a server
 * 
 */
public class FetchApplications extends AbstractApplicationJob {
	
	private boolean _refresh;

	/**
	 * Create a job
	 * @param name
	 * @param viewer
	 * @param server
	 * @param refresh
	 */
	public FetchApplications(String name, TableViewer viewer, ApplicationServerElement server, boolean refresh) {
		super(name);
		_table = viewer;
		_server = server;
		_refresh = refresh;
	}
	
	@Override
	protected IStatus run(IProgressMonitor monitor) {

		final ArrayList<Object> appEntries = (_server.getApplicationList(_refresh, false));
		
		Display.getDefault().syncExec( new Runnable() {
			
			public void run() {							

				if ((appEntries.size() == 1) && (appEntries.get(0) instanceof TableApplicationEntry))
					_table.setInput( appEntries );
				else if ((appEntries.size() == 1) && ( ((String)appEntries.get(0)).equals("IWAY0304E") )) {
					String[] result = promptForPassword();
					
					if ( result !=null ) {
						new FetchApplications(new RPAInstrumentMessages().getString("application.view.job.name"),
								_table, _server, true).schedule();
					}
				}
				else if (appEntries.size() == 1 && ((String)appEntries.get(0)).startsWith("IWAY")) {
					logShowError((String)appEntries.get(0), _table.getTable().getShell());
				}
				// The table input is set to the returned list on every path, including after a
				// prompt or an error.
				_table.setInput( appEntries );
			}		
		});		

		return Status.OK_STATUS;
	}

}
