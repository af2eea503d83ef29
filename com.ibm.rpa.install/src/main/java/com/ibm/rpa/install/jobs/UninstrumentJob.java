/*
 * Removes instrumentation from a locally installed application server chosen in a table, as a
 * background user job. The constructor marks the selected row as in progress and reads the server
 * element and shell on the UI thread. run() then loops over verify calls, and checkReturnStatus
 * turns each verify result into a next step: retry, proceed, forced proceed or abort, starting the
 * server or prompting for credentials or a force choice on the way. On success the remaining
 * instrumented servers are saved to the registry, the row is removed and a WebSphere server is
 * restarted; on failure the row goes back to the instrumented text.
 */
package com.ibm.rpa.install.jobs;

import com.ibm.rpa.install.InstrumentManager;
import com.ibm.rpa.install.registry.Registry;
import com.ibm.rpa.install.registry.model.ApplicationServerElement;
import com.ibm.rpa.install.registry.model.WASApplicationServerElement;
import com.ibm.rpa.install.registry.model.WLSApplicationServerElement;
import com.ibm.rpa.install.ui.ConsoleAction;
import com.ibm.rpa.install.ui.dialogs.AuthenticationDialog;
import com.ibm.rpa.install.ui.elements.InstrumentUI;
import com.ibm.rpa.internal.install.RPAInstrumentMessages;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class UninstrumentJob extends AbstractJob {

    protected Table _table;

    protected ApplicationServerElement _server;

    protected Shell _shell;

    /**
     * Kept as a field so the anonymous runnable in checkReturnStatus can store the dialog's return
     * code for the job thread to read once syncExec has returned.
     */
    protected int authResult;

    /**
     * Codes returned by checkReturnStatus, which run() uses to pick its next step.
     */
    private static final int STATUS_RETURN_JOB = 0;

    private static final int STATUS_SERVER_OK = 1;

    private static final int STATUS_SERVER_VERIFY = 2;

    private static final int STATUS_PROFILE_MISSING_FORCE = 3;

    private static final int STATUS_PROFILE_MISSING_ABORT = 4;

    /**
     * Button indexes in the force dialog's options array; MessageDialog.open returns the index of
     * the button that was pressed.
     */
    private static final int FORCE_DIALOG_YES = 0;

    private static final int FORCE_DIALOG_NO = 1;

    /**
     * Cleared when checkReturnStatus had to start a stopped server, and later passed to
     * restartServer after the uninstrument.
     */
    private boolean wasStarted = true;

    public UninstrumentJob(Table table) {
        super(RPAInstrumentMessages.getString("progress.remove")); //$NON-NLS-1$
        _table = table;
        // Requires at least one selected row; with an empty selection, index 0 throws
        // ArrayIndexOutOfBoundsException.
        _item = table.getSelection()[0];
        changeItemStatus(RPAInstrumentMessages.getString("progress.remove")); //$NON-NLS-1$
        // set item
        Display.getDefault().syncExec(new Runnable() {
            // The widget data and shell are read inside syncExec, which blocks, so both fields are
            // set before the constructor goes on.
            public void run() {
                _server = (ApplicationServerElement) _item.getData();
                _shell = _table.getShell();
            }
        });
        // mark job as a user job
        setUser(true);
    }

    private void changeItemStatus(final String text) {
        //set intermediate state;
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                // Column 3 of the row holds the status text.
                _item.setText(3, text);
            }
        });
    }

    /**
     * A null result means verify passed and gives STATUS_SERVER_OK. Each other path that gives
     * STATUS_RETURN_JOB first sets the row back to the instrumented text, so run() does not need
     * to.
     */
    private int checkReturnStatus(String result, IProgressMonitor monitor) {
        if (result != null && result.equals(RPAInstrumentMessages.getString("str.error.not_running"))) { //$NON-NLS-1$
            // A stopped WebLogic server is not started here; the job ends with an error instead.
            if (_server instanceof WLSApplicationServerElement) {
                logShowError(RPAInstrumentMessages.getString("str.error.not_running"), _item); //$NON-NLS-1$
                // set previous state
                changeItemStatus(_item, RPAInstrumentMessages.getString("dialog.status.instrumented")); //$NON-NLS-1$
                return STATUS_RETURN_JOB;
            }
            /*
                     * Start the server so that it can be verified again.
                     */
            if (!InstrumentUI.startServer(_server, monitor)) {
                logShowError(
                        RPAInstrumentMessages.getString("dialog.server.uninstrument.startup.error"), _item); //$NON-NLS-1$
                // set previous state
                changeItemStatus(_item, RPAInstrumentMessages.getString("dialog.status.instrumented")); //$NON-NLS-1$
                return STATUS_RETURN_JOB;
            }
            if (monitor.isCanceled()) {
                // set previous state
                changeItemStatus(_item, RPAInstrumentMessages.getString("dialog.status.instrumented")); //$NON-NLS-1$
                return STATUS_RETURN_JOB;
            }

            // The server was stopped before this job started it, which restartServer is told about
            // later through wasStarted.
            wasStarted = false;
            return STATUS_SERVER_VERIFY;

        } else if (result != null
                && result.equals(RPAInstrumentMessages.getString("str.error.auth_enabled"))) { //$NON-NLS-1$
            // The dialog is built on the job thread but opened on the UI thread; syncExec waits
            // until it closes, so authResult is set before it is read.
            AuthenticationDialog dlg = new AuthenticationDialog(_shell);
            Display.getDefault().syncExec(new Runnable() {

                public void run() {
                    authResult = dlg.open();
                }

            });
            if (authResult == Window.CANCEL) {
                logShowError(result, _item);
                // set previous state
                changeItemStatus(_item, RPAInstrumentMessages.getString("dialog.status.instrumented")); //$NON-NLS-1$
                return STATUS_RETURN_JOB;
            }

            // The trimmed user name and the password as typed are stored on the element, so the
            // next verify in run() uses them. Each rejected login prompts again until the user
            // cancels.
            _server.setUsername(dlg.getUserName().trim());
            _server.setPassword(dlg.getPassword());

            return STATUS_SERVER_VERIFY;
        } else if (result != null && result.startsWith("IWAY0168E")) { //$NON-NLS-1$

            // One-element array so the runnable can write the choice. It starts as No, which is
            // also the dialog's default button, so any result other than index 0 aborts.
            final int[] forceResult = new int[] { FORCE_DIALOG_NO };
            final String[] options = new String[] {
                    RPAInstrumentMessages.getString("dialog.status.uninstrumenting.force.yes"), //$NON-NLS-1$
                    RPAInstrumentMessages.getString("dialog.status.uninstrumenting.force.no") //$NON-NLS-1$
            };

            //show warning message dialog with yes/no buttons
            final MessageDialog message = new MessageDialog(_shell,
                    RPAInstrumentMessages.getString("common.dialog.title.error"), null, //$NON-NLS-1$
                    RPAInstrumentMessages.getString("dialog.status.uninstrumenting.force"), //$NON-NLS-1$
                    MessageDialog.WARNING, options, FORCE_DIALOG_NO);

            Display.getDefault().syncExec(new Runnable() {
                public void run() {
                    forceResult[0] = message.open();
                }
            });
            if (forceResult[0] == FORCE_DIALOG_YES) {
                //return to job and run with --force
                return STATUS_PROFILE_MISSING_FORCE;
            }
            return STATUS_PROFILE_MISSING_ABORT;
        } else if (result != null) {
            // Any other non-null verify result is shown as an error and ends the job.
            logShowError(result, _item);
            // set previous state
            changeItemStatus(_item, RPAInstrumentMessages.getString("dialog.status.instrumented")); //$NON-NLS-1$
            return STATUS_RETURN_JOB;
        }
        //everything ok, run uninstrument
        return STATUS_SERVER_OK;
    }

    protected IStatus run(IProgressMonitor monitor) {

        monitor.beginTask(RPAInstrumentMessages.getString("progress.remove"), 19); //$NON-NLS-1$
        String result, uninstrumentError;
        monitor.subTask(RPAInstrumentMessages.getString("progress.verify")); //$NON-NLS-1$
        // The loop is left only by break (return-job or abort) or by a return inside the proceed
        // branch.
        while (true) { //repeat job if a property of server had been changed

            // Uses the current credentials, which checkReturnStatus may have just replaced after
            // an authentication prompt.
            result = _server.verify(_server.getUsername(), _server.getPassword());

            int verifyResult = checkReturnStatus(result, monitor);
            if (verifyResult == STATUS_RETURN_JOB) {
                //error occurred or dialog was cancelled
                break;
            } else if (verifyResult == STATUS_SERVER_VERIFY) {
                //repeat verification
                continue;
            } else if (verifyResult == STATUS_SERVER_OK
                    || verifyResult == STATUS_PROFILE_MISSING_FORCE) {
                //continue job

                monitor.worked(9);

                monitor.subTask(RPAInstrumentMessages.getString("progress.remove")); //$NON-NLS-1$
                ConsoleAction.getInstance().println(
                        RPAInstrumentMessages.getString("progress.remove") + " " //$NON-NLS-1$ //$NON-NLS-2$
                                + _server.getServerName() + "@localhost"); //$NON-NLS-1$

                // uninstrument the server, forced if the profile is missing
                uninstrumentError = InstrumentManager.uninstrumentServer(_server,
                        (verifyResult == STATUS_PROFILE_MISSING_FORCE));

                // Together with the earlier 9 units this makes 15 of the 19 announced in
                // beginTask.
                monitor.worked(6);

                // A failed uninstrument leaves the registry and the row untouched apart from
                // restoring the status text.
                if (uninstrumentError != null) {
                    logShowError(uninstrumentError, _item);
                    // set previous state
                    changeItemStatus(_item, RPAInstrumentMessages.getString("dialog.status.instrumented")); //$NON-NLS-1$
                    return Status.OK_STATUS;
                }

                // Saves the servers that are still instrumented after the removal, wrapping the
                // returned array in a list.
                Registry.save(new ArrayList(Arrays.asList(InstrumentManager.getInstrumentedServers())));

                // remove from list
                InstrumentJob.removeItem(_item);

                // cancel the job if needed
                if (monitor.isCanceled()) {
                    // Cancellation is checked only after the uninstrument and row removal, so the
                    // instrumented state is not restored here.
                    return Status.CANCEL_STATUS;
                }

                //show message to user, if bea was uninstrumented, for closing the administration console
                if (!(_server instanceof WASApplicationServerElement)) {
                    // Servers other than WebSphere are not restarted; the job ends once the user
                    // has seen the warning about the administration console.
                    Display.getDefault().syncExec(new Runnable() {
                        public void run() {
                            MessageDialog.openWarning(_shell, RPAInstrumentMessages
                                    .getString("main.title"), //$NON-NLS-1$
                                    RPAInstrumentMessages.getString("dialog.close.bea")); //$NON-NLS-1$
                        }
                    });

                    // finish
                    monitor.done();
                    return Status.OK_STATUS;
                }

                //start server
                if (verifyResult == STATUS_PROFILE_MISSING_FORCE) {
                    // After a forced uninstrument the server is not restarted, and monitor.done()
                    // is not called.
                    return Status.OK_STATUS;
                }
                // A null return means the restart succeeded; otherwise the error text is shown,
                // but the job still reports OK.
                String startupError = InstrumentUI.restartServer(_server, wasStarted, monitor);
                if (startupError == null) {
                    monitor.done();
                } else {
                    logShowError(startupError, _item);
                }
                return Status.OK_STATUS;
            } else if (verifyResult == STATUS_PROFILE_MISSING_ABORT) {
                // Declining the force dialog falls through to the status restore below, the same
                // as STATUS_RETURN_JOB.
                break;
            }
        }
        // set previous state
        changeItemStatus(_item, RPAInstrumentMessages.getString("dialog.status.instrumented")); //$NON-NLS-1$
        return Status.OK_STATUS;
    }

    public void logShowError(final String error, final TableItem item) {
        // Runs on the UI thread and blocks the job until the user closes the error dialog.
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                ConsoleAction.getInstance().println(error);
                MessageDialog.openError(_shell,
                        RPAInstrumentMessages.getString("common.dialog.title.error"), error); //$NON-NLS-1$
            }
        });
    }

}
