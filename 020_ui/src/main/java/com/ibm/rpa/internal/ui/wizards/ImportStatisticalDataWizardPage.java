package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.AuthenticationDialog;
import com.ibm.rpa.webservices.exceptions.NoDataException;
import com.ibm.rpa.webservices.exceptions.TimeoutException;

import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.rmi.RemoteException;

import javax.naming.AuthenticationException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

/**
 * This class contains the base functionality for the Import Statistical Data wizard pages.
 */
public abstract class ImportStatisticalDataWizardPage extends DynamicWizardPage {

    /**
     * Creates a new IWizardPage with the specified name.
     *
     * @param name The ImportStatisticalDataWizardPage name.
     */
    public ImportStatisticalDataWizardPage(String name) {
        super(name);
    }

    /**
     * Any subclasses that need to load their UIs with new data overrides
     * this method.
     *
     * @param params Hold data and UI specific parameters to uniquely
     * define an individual wizard instance.
     * @throws RemoteException If an RMI failure occurs.
     * @throws AuthenticationException If authentication fails.
     * @throws ConnectException If it fails to connect to a disconnected
     * node.
     * @throws TimeoutException If it times out while contacting a server.
     * @throws NoDataException If the requested data is unavailable.
     */
    protected void populateList(
            ImportPerformanceDataParameters params)
            throws ConnectException, AuthenticationException,
            RemoteException, NoDataException, TimeoutException {
        // Base class implementation to do nothing.
    }

    /**
     * Loads new data from the server.
     *
     * @param params A unique set of parameters that describe the current
     * loading context.
     */
    protected void refreshContent(
            final ImportPerformanceDataParameters params) {
        // Any InterruptedException or InvocationTargetException from the forked run is swallowed
        // below, so a failed load leaves the page as it was, with no message.
        try {
            // Retrieve new data from the server to build up our selection
            // list.
            getWizard().getContainer().run(true, false, new IRunnableWithProgress() {

                public void run(IProgressMonitor monitor) throws InvocationTargetException,
                        InterruptedException {
                    // The progress label key comes from the page name. For example, "page1" gives
                    // "wizard.import.performance.page1.progress".
                    monitor.beginTask(RPAUIMessages.getString(new StringBuffer(
                            "wizard.import.performance.").append(getName())
                            .append(".progress").toString()), 1);
                    // Retry the operation until it succeeds or fails because
                    // of anything besides an authentication failure.
                    do {
                        try {
                            // This loop only repeats after an AuthenticationException that the
                            // user answers with OK. Every other outcome ends with a break.
                            populateList(params);
                            break;
                        }
                        // On a timeout, display a warning and exit leaving
                        // the list empty.
                        catch (TimeoutException e) {
                            // Log warning indicating server contact timed out.
                            RPAUIPlugin.log(RPAUIInternalMessages
                                .getString("logging.warn.1"), e, (short) 30);
                            // asyncExec does not wait for the timeout warning, so the empty-list
                            // fallback below runs while the dialog is still open.
                            Display.getDefault().asyncExec(new Runnable() {

                                public void run() {
                                    MessageDialog.openWarning(RPAUIPlugin.getActiveWorkbenchShell(),
                                            RPAUIMessages.getString("wizard.import.performance.timeout.title"),
                                            RPAUIMessages.getString("wizard.import.performance.timeout.error.msg"));
                                }
                            });
                            // Populate with an empty list if we can.
                            try {
                                // Subclasses must accept null parameters as a request for an empty
                                // list. Any exception from that call is ignored.
                                populateList(null);
                            } catch (Exception ex) {
                                // Nothing to do.
                            }
                            // Cancel.
                            break;
                        }
                        // On a connection failure, display an error and exit
                        // leaving the list empty.
                        catch (ConnectException e) {
                            // Log warning.
                            RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.warn.2"), e, (short) 30);
                            // syncExec blocks this worker until the user closes the connection
                            // error dialog.
                            Display.getDefault().syncExec(new Runnable() {

                                public void run() {
                                    MessageDialog.openError(getShell(),
                                            RPAUIMessages.getString("dialog.connect.title"),
                                            RPAUIMessages.getString("dialog.connect.error.message"));
                                }
                            });
                            // Populate with an empty list if we can.
                            try {
                                populateList(null);
                            } catch (Exception ex) {
                                // Nothing to do.
                            }
                            // Cancel.
                            break;
                        }
                        // Authentication failure.
                        // Prompt for new user, password and retry operation
                        // with new credentials
                        catch (AuthenticationException e) {
                            // Log
                            RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.info.3"), e, (short) 10);
                            // Set up the authentication dialog.
                            final AuthenticationDialog dialog =
                                new AuthenticationDialog(
                                                         getShell(),
                                                         RPAUIMessages.getString("dialog.authentication.message"),
                                                         params.getHostName(),
                                                         params.getUserName(),
                                                         params.getPassword(),
                                                         params.getSavePassword());
                            // A one-element array lets the UI-thread Runnable hand the dialog
                            // result back to this worker thread.
                            final int[] result = new int[1];
                            // Open the dialog from the UI thread.
                            Display.getDefault().syncExec(new Runnable() {

                                public void run() {
                                    // Open dialog.
                                    result[0] = dialog.open();
                                }
                            });
                            // If the user pushed Ok to re-authenticate
                            if (result[0] == Window.OK) {
                                // Update authentication data.
                                params.setUserName(dialog.getUsername());
                                // The new credentials are written into params, so the next pass of
                                // the loop retries populateList with them. They also stay in
                                // params for later pages.
                                params.setPassword(dialog.getPassword());
                                params.setSavePassword(dialog.getSavePassword());
                            }
                            // If the user pushed Cancel.
                            else {
                                // Populate with an empty list if we can.
                                try {
                                    // Any result other than OK, including closing the dialog,
                                    // gives up and leaves an empty list.
                                    populateList(null);
                                } catch (Exception ex) {
                                    // Nothing to do.
                                }
                                // Cancel.
                                break;
                            }
                        }
                        // Unexpected exception error.
                        catch (Throwable e) {
                            // Log error indicating server had an unexpected exception.
                            RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.error.10"), e, (short) 50);
                            // Issue the message from the UI thread.
                            Display.getDefault().syncExec(new Runnable() {

                                // This branch handles RemoteException, NoDataException and
                                // anything else not caught above. All of them get the same remote
                                // error message.
                                public void run() {
                                    // Warn user of failure.
                                    MessageDialog.openError(getShell(),
                                            RPAUIMessages.getString("dialog.connect.title"),
                                            RPAUIMessages.getString("dialog.remote.error.message"));
                                }
                            });
                            // Populate with an empty list if we can.
                            try {
                                populateList(null);
                            } catch (Exception ex) {
                                // Nothing to do.
                            }
                            // Cancel.
                            break;
                        }
                    } while (true);
                }
            });
        }
        // Ignored.
        catch (InterruptedException e) {
            // Interruption is ignored, and the page keeps whatever content it had.
            return;
        }
        // Ignored.
        catch (InvocationTargetException e) {
            // Failures from the runnable are already logged and shown inside the loop, so nothing
            // more is reported here.
            return;
        }
    }
}
