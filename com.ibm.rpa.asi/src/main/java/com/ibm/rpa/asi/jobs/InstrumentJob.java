/*
 * Runs instrumentation of one application server as a user-visible background job, disabling the
 * instrumentation controls while it works. performInstrumentation returns a message. A non-null
 * message without the INSTR_SUCCESS code counts as failure: the error is logged and shown, the
 * server is removed from its host node, and the host is removed once it has no servers left.
 */
package com.ibm.rpa.asi.jobs;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.table.model.TreeHostElement;
import com.ibm.rpa.asi.table.model.TreeInstrumentModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Instrument browser wrapper for configuring instrumentation
 * 
 */
public class InstrumentJob extends AbstractJob {
	
	protected ApplicationServerElement _server;
	
	/**
	 * Create an instrument job
	 * @param server
	 * @param shell
	 * @param element
	 */
	public InstrumentJob(ApplicationServerElement server, Shell shell, TreeHostElement element) {
		super((new RPAInstrumentMessages()).getString("progress.configure"));
		_server = server;
		_element = element;
		_shell = shell;
		setUser(true);
	}
	
	protected IStatus run(IProgressMonitor monitor) {
		
		updateUI();
		disableInstrumentationGUI();
		
		String result = _server.performInstrumentation(monitor, _shell);
		
		// A null result counts as success, as does any message containing IWAY0079I anywhere, and
		// both leave the tree unchanged.
		if (result != null && result.indexOf(INSTR_SUCCESS) < 0) {
			this.logShowError(result, _shell);
			// remove the server, and the host entry if it has no children left
			_element.removeChild(_server);
			if (_element.numChildren() == 0) {
				Display.getDefault().syncExec( new Runnable() {
					public void run() {
						TreeInstrumentModel.getInstance().removeHost(_element, true);
					}		
				});
			}
		}

		updateUI();
		enableInstrumentationGUI();

		return Status.OK_STATUS;
	}
}
