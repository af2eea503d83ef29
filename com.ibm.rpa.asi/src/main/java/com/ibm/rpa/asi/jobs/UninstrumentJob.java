/*
 * Removes instrumentation from the application server held by a selected tree item, as a
 * user-visible background job. The constructor reads the server from the item on the UI thread,
 * because SWT widgets may only be accessed there. run refuses the removal while the server still
 * reports instrumented servers. Otherwise it calls performUninstrumentation and, on success,
 * detaches the server from its host node and drops the host once it is empty.
 */
package com.ibm.rpa.asi.jobs;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.table.model.TreeHostElement;
import com.ibm.rpa.asi.table.model.TreeInstrumentModel;
import com.ibm.rpa.asi.ui.elements.ApplicationsView;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Uninstrument browser wrapper for configuring instrumentation
 * 
 */
public class UninstrumentJob extends AbstractJob {
	
	private ApplicationServerElement _server;
	private ApplicationsView _viewer;

	/**
	 * Create an uninstrument job
	 * @param item
	 * @param viewer
	 * @param data
	 * @param shell 
	 */
	public UninstrumentJob(TreeItem item, ApplicationsView viewer, TreeHostElement data, Shell shell) {
		super((new RPAInstrumentMessages()).getString("progress.remove"));
		_shell = shell;
		_item = item;
		_viewer = viewer;
		_element = data;
		Display.getDefault().syncExec( new Runnable() {
			public void run() {
				_server = (ApplicationServerElement)_item.getData();
			}		
		});
		setUser(true);
	}
	
	protected IStatus run(IProgressMonitor monitor) {
		
		updateUI();
		disableInstrumentationGUI();
		
		// Any count above zero blocks the removal. The controls are re-enabled here because this
		// early return skips the re-enable at the end of run.
		if (_server.getNumInstrumentedServers() > 0) {
			logShowError((new RPAInstrumentMessages()).getString("validate.error.server.app.instr"), _shell);
			enableInstrumentationGUI();
			return Status.OK_STATUS;
		}
		
		String result = _server.performUninstrumentation(monitor, _shell);
		
		// Null, or a message containing the INSTR_SUCCESS code, counts as success and takes the
		// removal branch.
		if (result != null && result.indexOf(INSTR_SUCCESS) < 0) {
			this.logShowError(result, _shell);
		}
		else {
			_element.removeChild(_server);
			if (_element.getChildren().size() == 0)
				TreeInstrumentModel.getInstance().removeHost(_element, false);
			
			Display.getDefault().syncExec( new Runnable() {
				public void run() {
				}		
			});
			updateUI();
		}
		enableInstrumentationGUI();

		return Status.OK_STATUS;
	}
}
