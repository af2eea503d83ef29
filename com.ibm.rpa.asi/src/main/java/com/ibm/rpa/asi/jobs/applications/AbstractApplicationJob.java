/*
 * Base for jobs that act on the application list of one server shown in a table; subclasses set
 * _server and _table before run. promptForPassword opens the authentication dialog synchronously
 * on the UI thread, filled in with the server's current user name. Its results come back through
 * final one-element arrays, since the anonymous Runnable cannot assign local variables.
 */
package com.ibm.rpa.asi.jobs.applications;

import com.ibm.rpa.asi.jobs.AbstractJob;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.ui.dialogs.AuthenticationDialog;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

/**
 * Application job
 * 
 */
public abstract class AbstractApplicationJob extends AbstractJob {
	
	protected ApplicationServerElement _server;
	protected TableViewer _table;

	/**
	 * Create an application job
	 * @param name
	 */
	public AbstractApplicationJob(String name) {
		super(name);
	}
	
	/**
	 * Prompts for new password
	 * 
	 * @return array of [username][password]
	 */
	protected String[] promptForPassword() {
		final int[] authResult = new int[] { -1 };
		final String[] newAuth = new String[2];
		
			Display.getDefault().syncExec(new Runnable() {

				public void run() {
					AuthenticationDialog dialog = new AuthenticationDialog(_table.getTable().getShell(), _server
							.getUserName());

					authResult[0] = dialog.open();

					newAuth[0] = dialog.getUserName();
					newAuth[1] = dialog.getPassword();
				}
			});
			
			// Any dialog result other than CANCEL stores the entered credentials on the server and
			// returns them. Cancelling returns null and leaves the server unchanged.
			if (authResult[0] != Window.CANCEL) {
				_server.setUserName(newAuth[0]);
				_server.setPassword(newAuth[1]);
				return newAuth;
			}
		return null;
	}	

	
	@Override
	protected abstract IStatus run(IProgressMonitor monitor);

}
