/*
 * Instruments a local application server as a user-visible job and tracks its progress in one row
 * of the server table. The constructor adds that row on the UI thread and keeps the dialog's
 * shell. run loops over verify and checkReturnStatus until the server answers, optionally backs up
 * the configuration, instruments the server, saves the registry and restarts a WAS server. Between
 * verify attempts, checkReturnStatus may start the server or ask for credentials, which is why it
 * feeds a loop. The static logShowError and removeItem helpers move dialog and table work onto the
 * UI thread, and the remote job reuses them.
 */
package com.ibm.rpa.install.jobs;

import com.ibm.rpa.install.InstrumentManager;
import com.ibm.rpa.install.registry.Registry;
import com.ibm.rpa.install.registry.model.ApplicationServerElement;
import com.ibm.rpa.install.registry.model.WASApplicationServerElement;
import com.ibm.rpa.install.registry.model.WLSApplicationServerElement;
import com.ibm.rpa.install.ui.ConsoleAction;
import com.ibm.rpa.install.ui.dialogs.AuthenticationDialog;
import com.ibm.rpa.install.ui.dialogs.InstrumentDialog;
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

public class InstrumentJob extends AbstractJob {

	protected ApplicationServerElement _server;
	protected Shell _shell;
	/**
	 * Holds the AuthenticationDialog result in a field because the anonymous Runnable cannot
	 * assign a local variable; it starts as OK.
	 */
	protected int _authResult = Window.OK;
	private String _backupConfigLocation = null;

	/**
	 * Result codes of checkReturnStatus: 0 makes run end the job, 1 lets run leave the verify
	 * loop, and 2 makes run call verify again.
	 */
	private static final int STATUS_RETURN_JOB_OK = 0;
	private static final int STATUS_SERVER_OK = 1;
	private static final int STATUS_SERVER_VERIFY = 2;
	/**
	 * Stays true unless checkReturnStatus starts the server itself; run passes the flag to
	 * InstrumentUI.restartServer.
	 */
	private boolean wasStarted = true;

	public InstrumentJob(final ApplicationServerElement server,
			final InstrumentDialog dialog, final String backup) {
		super(RPAInstrumentMessages.getString("progress.configure"));
		_server = server;
		_backupConfigLocation = backup;
		// syncExec makes the constructor wait until the row exists, so _item and _shell are set
		// before the constructor returns and the job can be scheduled.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				_item = InstrumentUI
						.addTableItem(
								_server,
								RPAInstrumentMessages
										.getString("progress.configure"),
								null);
				_shell = dialog.getShell();
			}
		});
		setUser(true);
	}

	/**
	 * Maps the string from verify to a status code. null means the server is running. The
	 * not-running message starts any server that is not a WLS element; a WLS server only gets an
	 * error. The auth-enabled message asks for credentials. Any other text is shown as an error
	 * and the row is removed.
	 */
	private int checkReturnStatus(String r, IProgressMonitor monitor) {
		if (r != null
				&& r.equals(RPAInstrumentMessages
						.getString("str.error.not_running"))) {
			if (_server instanceof WLSApplicationServerElement) {
				logShowError(RPAInstrumentMessages.getString(
						"str.error.not_running"), _item, true);
				return STATUS_RETURN_JOB_OK;
			}

			// start the server
			if (monitor.isCanceled()) {
				removeItem(_item);
				return STATUS_RETURN_JOB_OK;
			}
			if (!InstrumentUI.startServer(_server, monitor)) {
				logShowError(RPAInstrumentMessages.getString("dialog.server.startup.error"), _item, true);
				return STATUS_RETURN_JOB_OK;
			}
			// Records that this job started the server; run later hands the flag to restartServer.
			wasStarted = false;
			return STATUS_SERVER_VERIFY;
		}

		if (r != null
				&& r.equals(RPAInstrumentMessages
						.getString("str.error.auth_enabled"))) {

			// authentication enabled
			final AuthenticationDialog dlg = new AuthenticationDialog(_shell);
			// The dialog opens on the UI thread, and syncExec blocks this job thread until the
			// dialog closes.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					_authResult = dlg.open();
				}
			});

			if (_authResult == Window.CANCEL) {
				logShowError(r, _item, true);
				return STATUS_RETURN_JOB_OK;
			} else {
				// The trimmed user name and the password as typed are stored on the server element
				// and used by the next verify.
				_server.setUsername(dlg.getUserName().trim());
				_server.setPassword(dlg.getPassword());
				return STATUS_SERVER_VERIFY;
			}
		}

		if (r != null) {
			// Results from checking if the application server is running.
			logShowError(r, _item, true);
			return STATUS_RETURN_JOB_OK;
		}
		
		return STATUS_SERVER_OK;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		// monitor initialization
		// 19 steps are necessary for the proper configuration of the server.
		monitor.beginTask(RPAInstrumentMessages
				.getString("progress.configure"), 19);
		int status;
		String r;

		monitor.subTask(RPAInstrumentMessages.getString("progress.verify"));
		ConsoleAction.getInstance().println(
				RPAInstrumentMessages.getString("progress.verify"));

		// Each pass reads the username and password from the server element again, so credentials
		// entered at the prompt are used on the next verify. A server that keeps rejecting them
		// keeps prompting until the user cancels.
		do {
			// verify if application server is running
			r = _server.verify(_server.getUsername(), _server.getPassword());
			status = checkReturnStatus(r, monitor);

			if (status == STATUS_RETURN_JOB_OK) {
				changeItemStatus(_item, RPAInstrumentMessages
						.getString("dialog.status.instrumented"));
				return Status.OK_STATUS;
			}
		} while (status != STATUS_SERVER_OK);
		monitor.worked(1);

		if (monitor.isCanceled()) {
			removeItem(_item);
			return Status.CANCEL_STATUS;
		}
		
		// backup current configuration
		if (_backupConfigLocation != null
				&& !_backupConfigLocation.equals("")) {
			monitor.subTask(RPAInstrumentMessages.getString("progress.backup"));
			ConsoleAction.getInstance().println(
					RPAInstrumentMessages.getString("progress.backup"));
			if (!backupConfiguration(monitor))
				return Status.OK_STATUS;
		}

		// instrument with default dir
		monitor
				.subTask(RPAInstrumentMessages
						.getString("progress.configure"));
		ConsoleAction.getInstance().println(
				RPAInstrumentMessages.getString("progress.configure") + " "
						+ _server.getServerName() + "@" + "localhost");

		// A non-null result is an error message, which is shown and its row removed.
		r = InstrumentManager.instrumentServer(_server);
		monitor.worked(3);

		if (r != null) {
			logShowError(r, _item, true);
			return Status.OK_STATUS;
		}

		// Saves the full list of instrumented servers known to InstrumentManager, not just this
		// one. The list is copied into an ArrayList because Arrays.asList returns a fixed-size
		// view.
		Registry.save(new ArrayList(Arrays
				.asList(InstrumentManager.getInstrumentedServers())));

		changeItemStatus(_item, RPAInstrumentMessages
				.getString("dialog.status.instrumented"));

		if (monitor.isCanceled()) {
			return Status.CANCEL_STATUS;
		}
		// Servers other than WAS get a warning dialog and no restart, and the job ends here.
		if (!(_server instanceof WASApplicationServerElement)) {
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					MessageDialog.openWarning(
							_item.getParent().getShell(),
							RPAInstrumentMessages.getString("main.title"),
							RPAInstrumentMessages.getString("dialog.close.bea"));
				}
			});
			monitor.done();
			return Status.OK_STATUS;
		}
		
		// restarting server
		r = InstrumentUI.restartServer(_server, this.wasStarted, monitor);
		if (r == null) {
			monitor.done();
		} else {
			logShowError(r, _item, false);
		}		
		
		return Status.OK_STATUS;
	}

	// backups the server's configuration
	private boolean backupConfiguration(IProgressMonitor monitor) {
		// A null result means the backup failed; otherwise the result is the backup location,
		// printed in the success message.
		final String backupRes = InstrumentManager.backupWASConfiguration(
				_server, _backupConfigLocation);
		monitor.worked(1);
		if (backupRes == null) {
			// The one-element array carries the user's answer out of the Runnable, which cannot
			// assign a local variable.
			final boolean[] checkContinue = new boolean[1];
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					checkContinue[0] = MessageDialog.openQuestion(_shell,
							RPAInstrumentMessages
									.getString("dialog.label.backup.error"),
							RPAInstrumentMessages
									.getString("dialog.config.backup.failure"));
				}
			});
			if (checkContinue[0] == true) {
				// continue even with backup fail
			} else {
				removeItem(_item);
				return false;
			}
		} else {
			String str[] = { _server.getServerName(), backupRes };
			ConsoleAction.getInstance().println(
					RPAInstrumentMessages.getFormattedString(
							"dialog.config.backup.success", str));
		}

		// starts the server before instrument it
		if (!InstrumentUI.startServer(_server, monitor)) {
			ConsoleAction.getInstance().println(
					RPAInstrumentMessages
							.getString("dialog.config.backup.start.failure"));
			logShowError(
					RPAInstrumentMessages
							.getString("dialog.config.backup.start.failure"),
					_item, true);
			return false;
		}
		monitor.worked(1);
		return true;
	}

	// logs the error message (error console and error dialog window)
	/**
	 * @param removeItemFlag
	 *            if true, removes the server from the list
	 */
	public static void logShowError(final String error, final TableItem item,
			final boolean removeItemFlag) {
		// syncExec lets job threads call this. The error dialog is modal, so the calling thread
		// waits until the user closes it; only then is the row removed and the call returns.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				ConsoleAction.getInstance().println(error);
				MessageDialog.openError(item.getParent().getShell(),
						RPAInstrumentMessages
								.getString("common.dialog.title.error"), error);
				if (removeItemFlag) {
					removeItem(item);
				}
			}
		});
	}

	public static void removeItem(final TableItem item) {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				Table table = item.getParent();
				// The index is looked up at removal time because earlier removals shift the row
				// positions.
				int index = table.indexOf(item);
				table.remove(index);
			}
		});
	}

}
