/*
 * Fills the inherited descriptor tree with counters from an rstatd host and rebuilds its root
 * element whenever a host, protocol and port are set. refresh rebuilds the root for the host the
 * authentication listener now reports, reusing the last protocol and port. It then schedules a UI
 * job that applies a counter selection through the runnable context. The previous selection is
 * kept when the host is unchanged, and the default counter map is applied when the host changed or
 * a restore of defaults was requested.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.model.statistical.RstatdDescriptorUIElement;
import com.ibm.rpa.internal.ui.util.DefaultCounterUtil;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.progress.WorkbenchJob;

public class RstatdDescriptorTreeSelectionUI extends DescriptorTreeSelectionUI {

	private int _protocol;

	private int _portNumber;

	public RstatdDescriptorTreeSelectionUI(
			IAuthenticationInfoChangeListener authenticationListener) {
		super(false, authenticationListener);
	}

	public Control createControl(Composite parent) {
		Composite result = (Composite) super.createControl(parent);
		return result;
	}

	/**
	 * Disposes any previous root before replacing it, then resets the viewer input so the tree is
	 * rebuilt from the new element.
	 */
	public void setParameters(String hostName, int protocol, int portNumber) {
		_protocol = protocol;
		_portNumber = portNumber;
		if (null != _rootElement)
			_rootElement.dispose();
		_rootElement = new RstatdDescriptorUIElement(hostName, protocol,
				portNumber, this);
		_viewer.setInput(this);
	}
	
	public void refresh() {
		

		// Does nothing until setParameters has installed an rstatd root, since the host comparison
		// below needs one.
		if (!(_rootElement instanceof RstatdDescriptorUIElement))
			return;

		final String hostName = _authenticationListener.getHostName();

		Map descriptors = null;
		
		// If the host has not changed, then preserve selected counters
		if (((RstatdDescriptorUIElement) _rootElement).getHost().equals(
				hostName)) {
			// Captured before setParameters, which disposes the current root element that holds
			// this selection.
			descriptors = _rootElement.getDescriptors(_viewer.getTreeViewer());
			
		} else {
			descriptors = null;
		}
		
		final Map finaldescriptors = descriptors;
		setParameters(hostName, _protocol, _portNumber);
		
		final IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				monitor.beginTask(
						RPAUIMessages.wizardImportStatisticalPage3Progress, 1);
				
				if ((finaldescriptors != null)
						&& (!_restoreDefaultsFlag)) {
					setDescriptors(finaldescriptors);
				} else {
					// The flag is cleared when used, so only the first refresh after it is set
					// falls back to defaults.
					_restoreDefaultsFlag = false;
					setDescriptors(DefaultCounterUtil.getDefaultCountersMap());
				}

				monitor.worked(1);
				monitor.done();
			}

		};
		Job refreshJob = new WorkbenchJob(
				"job.refresh.descriptor.tree") { //$NON-NLS-1$
			public IStatus runInUIThread(IProgressMonitor monitor) {
				try {
					// Runs forked and not cancelable; any failure is shown in a dialog and logged,
					// and the job still reports OK.
					_runnableContext.run(true, false, runnable);
				} catch (final Exception e) {
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							ExceptionDialog.openException(RPAUIPlugin
									.getActiveWorkbenchShell(),
									RPAUIMessages.commonErrorDialogTitle,
									RPAUIMessages.jobRefreshError3, e);
						}
					});
					RPAUIPlugin.log(
							RPAUIMessages.jobRefreshError3, e, (short) 50);
				}
				return Status.OK_STATUS;
			}
		};
		refreshJob.setSystem(true);
		refreshJob.schedule();
	}
}
