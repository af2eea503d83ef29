/*
 * Apache version of the counter descriptor tree. setParameters swaps in a fresh
 * ApacheRootUIElement built from host, port and credentials and resets the viewer input. refresh
 * does the same with the host, user and password currently held by the authentication listener.
 * Before rebuilding, refresh saves the checked descriptors when the host is unchanged; a system
 * workbench job then runs a runnable through _runnableContext that reapplies either those
 * selections or the default counter map. The listener supplies no port, so the port is kept from
 * the last setParameters call.
 */
package com.ibm.rpa.rm.apache.ui.elements;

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

public class ApacheDescriptorTreeSelectionUI extends DescriptorTreeSelectionUI {

    public ApacheDescriptorTreeSelectionUI(IAuthenticationInfoChangeListener authenticationListener) {
        super(false, authenticationListener, false);
    }

    public Control createControl(Composite parent) {
        Composite result = (Composite)super.createControl(parent);
        setShowSelectedCounters(false);
        return result;
    }

    public void setParameters(String hostName, int portNumber, String userName, String password) {
        _portNumber = portNumber;
        // The previous root is disposed before it is dropped, so refresh must read its selections
        // before calling this method.
        if (_rootElement != null) {
            _rootElement.dispose();
        }
        _rootElement = new ApacheRootUIElement(hostName, portNumber, userName, password, _authenticationListener);
        _viewer.setInput(this);
    }

    /**
     * Save any selections by the user so they can be remembered later. Then set
     * the root element to be a new instance and re-apply the selections. This
     * will expand and select items based on previous selections in the tree.
     */
    public void refresh() {
        // There is nothing to refresh until setParameters has installed an Apache root; a null
        // root also fails this test.
        if (!(_rootElement instanceof ApacheRootUIElement)) {
            return;
        }
        String hostName = _authenticationListener.getHostName();
        String userName = _authenticationListener.getUserName();
        final String password = _authenticationListener.getPassword();

        Map descriptors = null;
        // Selections are carried over only for the same host; switching hosts leaves descriptors
        // null, which selects the defaults below.
        if (((ApacheRootUIElement)_rootElement).getHostName().equals(hostName))
            descriptors = _rootElement.getDescriptors(_viewer.getTreeViewer());
        final Map finaldescriptors = descriptors;
        setParameters(hostName, _portNumber, userName, password);

        final IRunnableWithProgress runnable = new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                monitor.beginTask(RPAUIMessages.wizardImportStatisticalPage3Progress, 1);
                // _restoreDefaultsFlag is one-shot: it is cleared here, so the next refresh for
                // the same host reapplies the saved selections.
                if (finaldescriptors == null || _restoreDefaultsFlag) {
                    // no previous selections or defaults requested, so use default descriptors
                    _restoreDefaultsFlag = false;
                    setDescriptors(DefaultCounterUtil.getDefaultCountersMap());
                }
                else {
                    setDescriptors(finaldescriptors);
                }
                monitor.worked(1);
                monitor.done();

            }
        };

        Job refreshJob = new WorkbenchJob("job.refresh.descriptor.tree") { //$NON-NLS-1$
            public IStatus runInUIThread(IProgressMonitor monitor) {
                try {
                    // fork true runs the runnable outside the UI thread, and cancelable false
                    // means the user cannot cancel it.
                    _runnableContext.run(true, false, runnable);
                }
                catch (final Exception e) {
                    // Any failure is shown in an exception dialog on the display thread, and the
                    // job still reports OK.
                    Display.getDefault().syncExec(new Runnable() {
                        public void run() {
                            ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(),
                                RPAUIMessages.commonErrorDialogTitle, RPAUIMessages.jobRefreshError1, e);
                        }
                    });
                }
                return Status.OK_STATUS;
            }
        };
        // A system job is hidden from the progress views.
        refreshJob.setSystem(true);
        refreshJob.schedule();
    }

    private int _portNumber;
}
