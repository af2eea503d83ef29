/*
 * Base for the import wizard pages that query a remote performance data source. A page hands an
 * IDataQueryInvocation to invokeDataQueryClient, which runs it in the wizard container on a worker
 * thread with a progress bar and turns each kind of failure into a log entry and a dialog.
 * Operations call ensureConnected first, which reconnects the shared client only when it is
 * disconnected or the connection parameters differ from those of the last connect that returned
 * without throwing. refreshContent wraps the populateList hook, which is empty here, in such an
 * invocation. A failure sets a flag that keeps canFlipToNextPage false until a later attempt
 * clears it.
 */
package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.core.exceptions.NoDataException;
import com.ibm.rpa.internal.core.exceptions.TimeoutException;
import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.AuthenticationDialog;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.webservices.dataquery.impl.IDataQueryClient;

import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.rmi.RemoteException;

import javax.naming.AuthenticationException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

public abstract class ImportPerformanceDataWizardPage extends
        DynamicWizardPage {

    /**
     * Client shared with subclasses; operations run through invokeDataQueryClient use it after
     * ensureConnected has run.
     */
    protected IDataQueryClient _client;

    /**
     * _hostName through _password hold the parameters of the last connect call that returned
     * without throwing; parametersChanged compares against them to decide whether a reconnect is
     * needed.
     */
    private String _hostName;

    private int _portNumber;

    private boolean _security;

    private String _userName;

    private String _password;

    /**
     * Set when the latest attempt failed in one of the handled ways and cleared at the start of
     * each connect or invocation attempt; canFlipToNextPage reads it.
     */
    private boolean _connectFailure;

    public ImportPerformanceDataWizardPage(IDataQueryClient client, String name) {
        super(name);
        _client = client;
    }

    /**
     * The preference holds seconds, so a stored value of 30 gives a timeout of 30000.
     */
    private int getUserSpecifiedTimeOut() {
        return RPAUIPlugin.getDefault().getPreferenceStore().getInt(
                "com.ibm.rpa.internal.preference.connection.timeout") * 1000; // we
        // have
        // to
        // multiply
        // by
        // 1000
        // to
        // convert
        // the
        // seconds
        // into
        // milliseconds
    }

    /**
     * Ensure the data query client is connected to the datasource as specified
     * in the parameters.
     * 
     * @param params
     *            The parameters describing the datasource
     * @throws AuthenticationException
     * @throws ConnectException
     */
    protected void ensureConnected(ImportPerformanceDataParameters params)
            throws AuthenticationException, ConnectException {
        // Reconnects when the client has lost its connection or the caller now targets a different
        // host, port, security mode or credentials.
        if (!_client.isConnected() || parametersChanged(params)) {
            _connectFailure = false;
            String user = params.getUserName();
            String password = params.getPassword();
            // A user name and password that are both blank after trimming select the connect
            // overload without credentials; any other combination, including only one of them
            // blank, sends both.
            if (user.trim().length() == 0 && password.trim().length() == 0) {
                _client.connect(params.getHostName(),
                        params.getPortNumber(), params.getSecurity(),
                        this.getUserSpecifiedTimeOut());
            }
            else {
                _client.connect(params.getHostName(),
                        params.getPortNumber(), params.getSecurity(),
                        user, password, this.getUserSpecifiedTimeOut());
            }
            // These are recorded only after connect returns, so a connect that throws leaves the
            // old values in place and the next call tries again.
            _hostName = params.getHostName();
            _portNumber = params.getPortNumber();
            _security = params.getSecurity();
            _userName = params.getUserName();
            _password = params.getPassword();
        }
    }

    /**
     * Hook run by refreshContent inside the progress runnable; it does nothing here, and its
     * monitor is a 400-unit slice of the parent task.
     */
    protected void populateList(ImportPerformanceDataParameters params,
            SubProgressMonitor monitor) throws ConnectException,
            AuthenticationException, java.rmi.RemoteException,
            NoDataException, TimeoutException {
    }

    /**
     * Invoke the specified operation with progress monitor.
     * 
     * @param op
     *            The operation to be invoked
     */
    protected void invokeDataQueryClient(
            final ImportPerformanceDataParameters params,
            final IDataQueryInvocation op) {
        // Delegates with an empty suffix, so the progress label key ends in just Progress.
        invokeDataQueryClient(params, op, "");
    }


    protected void invokeDataQueryClient(
            final ImportPerformanceDataParameters params,
            final IDataQueryInvocation op, String typeSuffix) {
        try {
            // fork is true and cancelable is false, so the runnable runs on a worker thread that
            // the user cannot cancel; the dialogs opened inside it are therefore posted to the
            // display thread.
            getWizard().getContainer().run(true, false,
                    new IRunnableWithProgress() {
                        public void run(IProgressMonitor monitor)
                                throws InvocationTargetException,
                                InterruptedException {
                            // The label key is built from the page name: for the name page2 and an
                            // empty suffix it is wizardImportPerformancePage2Progress, and the
                            // total of 500 splits into 100 marked per pass plus 400 handed to the
                            // operation.
                            monitor
                                    .beginTask(
                                            OsgiStringUtil
                                                    .getDynamicString(
                                                            RPAUIMessages.class,
                                                            "wizardImportPerformance"
                                                                    + Character
                                                                            .toUpperCase(getName()
                                                                                    .charAt(
                                                                                            0))
                                                                    + getName()
                                                                            .substring(
                                                                                    1)
                                                                    + "Progress"
                                                                    + typeSuffix),
                                            500);
                            // Only the authentication path can loop: every other outcome breaks
                            // after one pass, while a confirmed authentication dialog falls
                            // through so the operation is invoked again with the updated
                            // parameters.
                            for (;;)
                                try {
                                    monitor.worked(100);
                                    _connectFailure = false;
                                    op.invoke(params,
                                            new SubProgressMonitor(monitor,
                                                    400));
                                    break;
                                } catch (TimeoutException e) {
                                    // Timeouts are logged as warnings, and the dialog is queued
                                    // with asyncExec, so the worker does not wait for the user
                                    // before continuing.
                                    _connectFailure = true;
                                    RPAUIPlugin.log(
                                            RPAUIInternalMessages.loggingWarn1a,
                                            e, (short) 30);
                                    Display.getDefault().asyncExec(
                                            new Runnable() {
                                                public void run() {
                                                    MessageDialog
                                                            .openWarning(
                                                                    RPAUIPlugin
                                                                            .getActiveWorkbenchShell(),
                                                                    RPAUIMessages.wizardImportPerformanceTimeoutTitle,
                                                                    RPAUIMessages.wizardImportPerformanceTimeoutErrorMsg1);
                                                }
                                            });
                                    // On each failure path the operation is called once more with
                                    // null parameters and any exception from that call is
                                    // swallowed; tailorPageWithProduct in the second page returns
                                    // at once on null.
                                    try {
                                        op
                                                .invoke(
                                                        null,
                                                        new SubProgressMonitor(
                                                                monitor,
                                                                400));
                                    } catch (Exception e1) {
                                        // allow this to submerge
                                    }
                                    break;
                                } catch (ConnectException e) {
                                    _connectFailure = true;
                                    RPAUIPlugin.log(
                                            RPAUIInternalMessages.loggingWarn2a,
                                            e, (short) 30);
                                    // Unlike the timeout case, syncExec blocks the worker until
                                    // the connection error dialog is closed.
                                    Display.getDefault().syncExec(
                                            new Runnable() {
                                                public void run() {
                                                    MessageDialog
                                                            .openError(
                                                                    getShell(),
                                                                    RPAUIMessages.dialogConnectTitle,
                                                                    RPAUIMessages.dialogConnectErrorMessage);
                                                }
                                            });
                                    try {
                                        op
                                                .invoke(
                                                        null,
                                                        new SubProgressMonitor(
                                                                monitor,
                                                                400));
                                    } catch (Exception e1) {
                                        // allow this to submerge
                                    }
                                    break;
                                } catch (AuthenticationException e) {
                                    _connectFailure = true;
                                    RPAUIPlugin.log(
                                            RPAUIInternalMessages.loggingInfo3,
                                            e, (short) 10);
                                    // The one-element arrays carry the dialog and its return code
                                    // out of the runnable that syncExec runs on the display
                                    // thread.
                                    final AuthenticationDialog[] dialogHolder = new AuthenticationDialog[1];
                                    final int[] result = new int[1];
                                    Display.getDefault().syncExec(
                                            new Runnable() {
                                                public void run() {
                                                    // The dialog is filled with the current host, user
                                                    // name, password and save-password choice from
                                                    // params.
                                                    dialogHolder[0] = new AuthenticationDialog(
                                                            getShell(),
                                                            RPAUIMessages.dialogAuthenticationMessage,
                                                            params.getHostName(), params
                                                                    .getUserName(), params
                                                                    .getPassword(), params
                                                                    .getSavePassword());
                                                    result[0] = dialogHolder[0]
                                                            .open();
                                                }
                                            });
                                    final AuthenticationDialog dialog = dialogHolder[0];
                                    // On OK the new credentials go into params, which the next
                                    // loop pass hands to the operation; when they differ from the
                                    // last connected ones, ensureConnected sees changed parameters
                                    // and reconnects with them.
                                    if (result[0] == Window.OK) {
                                        params.setUserName(dialog
                                                .getUsername());
                                        params.setPassword(dialog
                                                .getPassword());
                                        params.setSavePassword(dialog
                                                .getSavePassword());
                                        // The password is also stored for this host and user, but
                                        // only when the user chose to save it.
                                        if (dialog.getSavePassword()) {
                                            SecurityUtil
                                                    .setServerPassword(
                                                            params
                                                                    .getHostName(),
                                                            dialog
                                                                    .getUsername(),
                                                            "com.ibm.rpa.ui.password",
                                                            dialog
                                                                    .getPassword(),
                                                            dialog
                                                                    .getSavePassword());
                                        }
                                    } else {
                                        // Cancelling the dialog ends the loop the same way as the
                                        // other failures.
                                        try {
                                            op
                                                    .invoke(
                                                            null,
                                                            new SubProgressMonitor(
                                                                    monitor,
                                                                    400));
                                        } catch (Exception e1) {
                                            // allow this to submerge
                                        }
                                        break;
                                    }
                                } catch (final Throwable e) {
                                    _connectFailure = true;
                                    RPAUIPlugin.log(
                                            RPAUIInternalMessages.loggingError10,
                                            e, (short) 50);
                                    Display.getDefault().syncExec(
                                            new Runnable() {
                                                public void run() {
                                                    ExceptionDialog
                                                            .openException(
                                                                    getShell(),
                                                                    RPAUIMessages.dialogConnectTitle,
                                                                    RPAUIMessages.dialogRemoteErrorMessage,
                                                                    e);
                                                }
                                            });
                                    try {
                                        op
                                                .invoke(
                                                        null,
                                                        new SubProgressMonitor(
                                                                monitor,
                                                                400));
                                    } catch (Exception e1) {
                                        // allow this to submerge
                                    }
                                    break;
                                } finally {
                                    // Ends the task when the pass finishes, whether it left by
                                    // break or by an exception.
                                    monitor.done();
                                }
                        }
                    });
        }
        // cancellation is unexpected; an exception escaping the operation is logged and shown
        catch (InterruptedException e) {
            // ignore
        } catch (InvocationTargetException e) {
            // This code runs on the thread that called run, so the dialog is opened directly
            // rather than through a display runnable.
            _connectFailure = true;
            RPAUIPlugin.log(RPAUIInternalMessages.loggingError10,
                    e.getTargetException(), (short) 50);
            ExceptionDialog.openException(getShell(),
                    RPAUIMessages.dialogConnectTitle,
                    RPAUIMessages.dialogRemoteErrorMessage,
                    e.getTargetException());
        }
    }


    /**
     * Refreshes through the variant with an empty suffix.
     */
    protected void refreshContent(ImportPerformanceDataParameters params) {
        refreshContent(params, "");
    }

    protected void refreshContent(final ImportPerformanceDataParameters params, String typeSuffix) {
        // Wraps populateList so that its failures get the handling and retry of
        // invokeDataQueryClient; typeSuffix is appended to the progress label key.
        invokeDataQueryClient(params,
                new IDataQueryInvocation() {
                    public void invoke(
                            ImportPerformanceDataParameters params,
                            SubProgressMonitor monitor) throws Exception {
                        populateList(params, monitor);
                    }
                }, typeSuffix);
    }

    /**
     * The comparison covers the password too, so changing only the password forces a reconnect.
     */
    private boolean parametersChanged(ImportPerformanceDataParameters params) {
        if (stringsEqual(params.getHostName(), _hostName)
                && params.getPortNumber() == _portNumber
                && params.getSecurity() == _security
                && stringsEqual(params.getUserName(), _userName)
                && stringsEqual(params.getPassword(), _password)) {
            return false;
        }
        return true;
    }

    public boolean canFlipToNextPage() {
        // Next stays disabled while the last attempt has failed, even when the superclass would
        // allow it.
        if (!_connectFailure && super.canFlipToNextPage()) {
            return true;
        }
        return false;
    }
}
