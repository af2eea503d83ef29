/*
 * Specializes the descriptor tree selection UI so its root is a SapnetweaverRootUIElement built
 * from host, port, user and password. setParameters disposes any old root, installs the new one
 * and resets the viewer input. refresh reads the current host, user and password from the
 * authentication listener and, when the host is unchanged, captures the checked descriptors. It
 * then rebuilds the root through setParameters and schedules a system WorkbenchJob. That job
 * reapplies either the captured selection or the default counters.
 */
package com.ibm.rpa.rm.netweaver.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.elements.DescriptorTreeSelectionUI;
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

public class SapnetweaverDescriptorTreeSelectionUI extends DescriptorTreeSelectionUI {

    /**
     * Kept from the last setParameters call because refresh gets no port from the listener; it
     * stays 0 until setParameters first runs.
     */
    private int _portNumber;

    public SapnetweaverDescriptorTreeSelectionUI(IAuthenticationInfoChangeListener authenticationListener) {
        super(false, authenticationListener, false);
    }    
    
	@Override
	public Control createControl(Composite parent) {
		Composite composite = (Composite)super.createControl(parent);
		setShowSelectedCounters(false);
		return composite;
	}

    public void setParameters(String hostName, int portNumber, String userName, String password) {

        _portNumber = portNumber;
        
        // On the first call _rootElement is null and nothing is disposed; later calls dispose the
        // old root before replacing it.
        if (_rootElement != null) _rootElement.dispose();

        _rootElement = new SapnetweaverRootUIElement(hostName, portNumber, userName, password, _authenticationListener);
        // Resetting the input makes the viewer drop its current items and ask for content again
        // from the new root.
        _viewer.setInput(this);
    }

    /*
     * Refresh based on the connection attributes:
     * hostName, portNumber, userName, password
     */
    public void refresh() {

        // this would likely be an internal problem -- not raising the error to user
        if (!(_rootElement instanceof SapnetweaverRootUIElement)) return;

        // if the host, or user parameters have changed then refresh the tree
        String hostName = _authenticationListener.getHostName();
        String userName = _authenticationListener.getUserName();
        String password = _authenticationListener.getPassword();
        
        Map descriptors = null;
        // The old selection must be read here, before setParameters disposes the old root. If the
        // host differs, descriptors stays null and the defaults are applied instead.
        if (((SapnetweaverRootUIElement)_rootElement).getHostName().equals(hostName)) {
            descriptors = _rootElement.getDescriptors(_viewer.getTreeViewer());
        }
        
        // The anonymous runnable can only capture final locals, hence this copy.
        final Map finaldescriptors = descriptors;

        // see if counter descriptors have changed (and repopulate tree)
        setParameters(hostName, _portNumber, userName, password);
        
        final IRunnableWithProgress runnable = new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
        		monitor.beginTask(RPAUIMessages.wizardImportStatisticalPage3Progress, 1);

                // Example: same host and the flag false reapplies the previous checks. A new host,
                // or the flag true, applies the default counters and clears the flag, so the next
                // refresh keeps the user's choices.
                if (finaldescriptors != null && !_restoreDefaultsFlag) {
                    setDescriptors(finaldescriptors);
                } else {
                    // no previous selection or restoring defaults: use default counters
                    _restoreDefaultsFlag = false;
                    setDescriptors(DefaultCounterUtil.getDefaultCountersMap());
                }

    			monitor.worked(1);
    			monitor.done();
            }
        };

        // run the operation in a UI job
        Job refreshJob = new WorkbenchJob("job.refresh.descriptor.tree") { //$NON-NLS-1$
			public IStatus runInUIThread(IProgressMonitor monitor) {
				try {
					// Per IRunnableContext, true asks for the runnable to be forked to another
					// thread, and false makes it not cancelable.
					_runnableContext.run(true, false, runnable);
				}
				catch (final Exception e) {
					Display.getDefault().syncExec(new Runnable() {
						@Override
						public void run() {
							ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(),
									RPAUIMessages.commonErrorDialogTitle, RPAUIMessages.jobRefreshError1, e);
						}
					}
					);
				}
				// Errors are shown in a dialog, and the job still returns OK, so the job framework
				// never records a failure.
				return Status.OK_STATUS;
			}
		};

		// A system job is kept out of the progress views.
		refreshJob.setSystem(true);
		refreshJob.schedule();
    }
}
