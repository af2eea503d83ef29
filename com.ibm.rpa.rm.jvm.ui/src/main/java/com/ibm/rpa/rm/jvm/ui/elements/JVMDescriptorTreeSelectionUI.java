/*
 * Specializes the counter-selection tree for a JVM source. setParameters replaces the tree's root
 * with a JVMRootUIElement built for a host, port and credentials. refresh rebuilds that root from
 * the authentication listener's current details. It first captures the checked descriptors when
 * the host is unchanged, then builds the new root, and finally runs a workbench job that
 * re-applies those checks or the default counters. The port is kept in a field because the
 * listener supplies only the host, the user name and the password.
 */
package com.ibm.rpa.rm.jvm.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.elements.DescriptorTreeSelectionUI;
import com.ibm.rpa.internal.ui.util.DefaultCounterUtil;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.rm.jvm.ui.IJVMMessages;
import com.ibm.rpa.rm.jvm.ui.JVMUIConstants;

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

public class JVMDescriptorTreeSelectionUI extends DescriptorTreeSelectionUI {

	private int _portNumber;
	private IJVMMessages messages;
	private JVMUIConstants constants;

	public JVMDescriptorTreeSelectionUI(JVMUIConstants constants,
			IJVMMessages messages,
			IAuthenticationInfoChangeListener authenticationListener) {
		super(false, authenticationListener, false);
		this.constants = constants;
		this.messages = messages;
	}

	public Control createControl(Composite parent) {
		Composite result = (Composite)super.createControl(parent);
	
		setShowSelectedCounters(false);
		
		return result;
	}

	public void setParameters(String hostName, int portNumber, String userName, String password) {
		_portNumber = portNumber; 
		// The old root is disposed before it is replaced, and setInput makes the viewer read the
		// tree again from the new root.
		if (_rootElement != null) {
			_rootElement.dispose();
		}
		_rootElement = new JVMRootUIElement(constants, messages,
				hostName, portNumber, userName, password,
				_authenticationListener);
		_viewer.setInput(this);
	}

	public void refresh() {
		// Does nothing until setParameters has installed a JVM root, because the host comparison
		// below needs one.
		if (!(_rootElement instanceof JVMRootUIElement)) {
			return;
		}
		String hostName = _authenticationListener.getHostName();
		String userName = _authenticationListener.getUserName();
		String password = _authenticationListener.getPassword();

		Map descriptors = null;
		// Checked descriptors are kept only for the same host. For a different host, the map stays
		// null and the default counters are applied instead.
		if (((JVMRootUIElement)_rootElement).getHostName().equals(hostName)) {
			descriptors = _rootElement.getDescriptors(_viewer.getTreeViewer());
		}

		// The checks must be read before setParameters disposes the root that records them.
		final Map finaldescriptors = descriptors;
		
		setParameters(hostName, _portNumber, userName, password);
		
		IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				monitor.beginTask(RPAUIMessages.wizardImportStatisticalPage3Progress,1);
				// A pending restore-defaults request overrides the saved checks and is cleared
				// here, so it affects only one refresh.
				if (finaldescriptors != null && !_restoreDefaultsFlag) {
					setDescriptors(finaldescriptors);
				} else {
					_restoreDefaultsFlag = false;
					setDescriptors(DefaultCounterUtil.getDefaultCountersMap());
				}
				monitor.worked(1);
				monitor.done();
			}
		};

		//run in progress service
		Job refreshJob = new WorkbenchJob("job.refresh.descriptor.tree") { //$NON-NLS-1$
			public IStatus runInUIThread(IProgressMonitor monitor) {
				try {
					// Runs the runnable forked and not cancelable. Any failure is shown in a
					// dialog and logged, and the job still returns OK.
					_runnableContext.run(true, false, runnable);
				} catch (final Exception e) {
					Display display = Display.getDefault();
					display.syncExec(new Runnable() {
						public void run() {
							ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), 
									RPAUIMessages.commonErrorDialogTitle, 
									RPAUIMessages.jobRefreshError9, e);
						}
					});
					RPAUIPlugin.log(
							RPAUIMessages.jobRefreshError9, e, (short) 50);
				} 
				return Status.OK_STATUS;
			}
		};
		refreshJob.setSystem(true);
		refreshJob.schedule();
	}
}
