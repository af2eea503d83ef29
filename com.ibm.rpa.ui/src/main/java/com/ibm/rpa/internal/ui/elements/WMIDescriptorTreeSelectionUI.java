/*
 * Drives the descriptor tree for a WMI host. setParameters disposes any previous root element,
 * builds a new WMIHostUIElement from the credentials and makes this object the viewer's input.
 * refresh reads the credentials again from the authentication listener and rebuilds the root. It
 * then schedules a system workbench job that loads descriptors through the runnable context. It
 * keeps the previous descriptors when the host name is unchanged and the restore-defaults flag is
 * clear; otherwise it loads the default counter map.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.model.statistical.WMIHostUIElement;
import com.ibm.rpa.internal.ui.util.DefaultCounterUtil;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.progress.WorkbenchJob;

public class WMIDescriptorTreeSelectionUI extends DescriptorTreeSelectionUI {

  public WMIDescriptorTreeSelectionUI(IAuthenticationInfoChangeListener authenticationListener) {
    super(false, authenticationListener);
  }

  /**
   * Disposing the old root first releases it before the field is overwritten.
   */
  public void setParameters(String hostName, String domainName, String userName, String password) {
    if (_rootElement != null) {
      _rootElement.dispose();
    }
    _rootElement = new WMIHostUIElement(hostName, domainName, userName, password, _authenticationListener, _viewer
        .getTreeViewer());
    _viewer.setInput(this);
  }

  public void refresh() {
    // Does nothing until setParameters has created a WMI root.
    if (!(_rootElement instanceof WMIHostUIElement)) {
      return;
    }

    WMIHostUIElement hostElement = (WMIHostUIElement) _rootElement;
    String hostName = _authenticationListener.getHostName();
    String domainName = _authenticationListener.getDomainName();
    String userName = _authenticationListener.getUserName();
    String password = _authenticationListener.getPassword();

    final Map finalDescriptors;
    // The descriptors must be captured here, before setParameters disposes the old element. A
    // different host name discards them, so defaults get loaded.
    if (hostElement.getHostName().equals(hostName)) {
      finalDescriptors = hostElement.getDescriptors(_viewer.getTreeViewer());
    } else {
      finalDescriptors = null;
    }
    setParameters(hostName, domainName, userName, password);

    final IRunnableWithProgress runnable = new IRunnableWithProgress() {
      public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
        monitor.beginTask(RPAUIMessages.wizardImportStatisticalPage3Progress, 1);
        if (finalDescriptors != null && !_restoreDefaultsFlag) {
          setDescriptors(finalDescriptors);
        } else {
          // The flag is cleared once used, so only one refresh resets to the defaults.
          _restoreDefaultsFlag = false;
          setDescriptors(DefaultCounterUtil.getDefaultCountersMap());
        }
        monitor.worked(1);
        monitor.done();
      }
    };

    // WorkbenchJob runs in the UI thread, and setSystem keeps it out of the normal progress
    // display.
    Job refreshJob = new WorkbenchJob("job.refresh.descriptor.tree") { //$NON-NLS-1$

      public IStatus runInUIThread(IProgressMonitor monitor) {

        try {
          // Runs the loader forked and without cancel.
          _runnableContext.run(true, false, runnable);
        } catch (final Exception e) {
          // Errors are both shown in a dialog and logged; the job still returns OK, so the job
          // framework records no failure.
          Display.getDefault().syncExec(new Runnable() {
            public void run() {
              ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(),
                  RPAUIMessages.commonErrorDialogTitle, RPAUIMessages.jobRefreshError4, e);
            }
          });
          RPAUIPlugin.log(RPAUIMessages.jobRefreshError4, e, (short) 50);
        }

        return Status.OK_STATUS;
      }
    };
    refreshJob.setSystem(true);
    refreshJob.schedule();

  }

}
