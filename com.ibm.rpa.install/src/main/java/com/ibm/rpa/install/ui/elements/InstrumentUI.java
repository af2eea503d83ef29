/*
 * Builds and drives the SWT panel that lists instrumented application servers and lets the user
 * instrument local or remote servers and uninstrument a selected one. The table and three buttons
 * are held in static fields that createControl fills. The static helpers (table refresh, row add
 * and remove, enable and disable, shell lookup) therefore work only after createControl has run on
 * the UI thread. Dialog results are turned into background jobs, and the jobs call back into these
 * static helpers to change rows and button state. The start, stop and restart helpers run the
 * server's bin scripts and report success by scanning the script output for fixed marker strings.
 */
package com.ibm.rpa.install.ui.elements;

import com.ibm.rpa.install.InstrumentManager;
import com.ibm.rpa.install.jobs.InstrumentJob;
import com.ibm.rpa.install.jobs.RemoteInstrumentJob;
import com.ibm.rpa.install.jobs.RemoteUninstrumentJob;
import com.ibm.rpa.install.jobs.UninstrumentJob;
import com.ibm.rpa.install.registry.model.ApplicationServerElement;
import com.ibm.rpa.install.registry.model.WASApplicationServerElement;
import com.ibm.rpa.install.registry.model.WLSApplicationServerElement;
import com.ibm.rpa.install.remote.RemoteRegistry;
import com.ibm.rpa.install.ui.ConsoleAction;
import com.ibm.rpa.install.ui.dialogs.InstrumentDialog;
import com.ibm.rpa.install.ui.dialogs.InstrumentRemoteDialog;
import com.ibm.rpa.install.ui.dialogs.UninstrumentDialog;
import com.ibm.rpa.install.util.FileSystem;
import com.ibm.rpa.install.util.Platform;
import com.ibm.rpa.internal.install.RPAInstrumentMessages;
import com.ibm.rpa.internal.install.RPAInstrumentPluginImages;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

/**
 * The <b>InstrumentUI</b> is the main class for the UI layer.
 * 
 */
public class InstrumentUI {
	/**
	 * startServer returns true only when the start script's captured output contains this marker
	 * anywhere.
	 */
	private final static String WAS_START_SUCCESS = "ADMU3000I"; //$NON-NLS-1$
	/**
	 * stopServer returns true only when the stop script's captured output contains this marker
	 * anywhere.
	 */
	private final static String WAS_STOP_SUCCESS = "ADMU4000I"; //$NON-NLS-1$

	/**
	 * Shared by every static helper below, so each of them fails with a NullPointerException until
	 * createControl has assigned it.
	 */
	private static Table _table;
	private static Button _add;
	private static Button _addRemote;
	private static Button _remove;

	/**
	 * Picked once at class load, so the script names below match the host OS, for example
	 * startServer.bat on Windows and startServer.sh elsewhere.
	 */
	private static final String SCRIPT_EXT = Platform.isWindows() ? ".bat" : ".sh"; //$NON-NLS-1$ //$NON-NLS-2$
	private static final String WAS_START_SCRIPT = "startServer" + SCRIPT_EXT; //$NON-NLS-1$
	private static final String WAS_STOP_SCRIPT = "stopServer" + SCRIPT_EXT; //$NON-NLS-1$

	/**
	 * Creates the UI controls
	 * 
	 * @param parent
	 */
	public void createControl(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		contents.setLayout(new GridLayout());
		contents.setLayoutData(new GridData(GridData.FILL_BOTH));

		// main part
		Composite top = new Composite(contents, SWT.NONE);
		// Two columns: the table takes the left cell and the button column the right.
		top.setLayout(new GridLayout(2, false));
		top.setLayoutData(new GridData(GridData.FILL_BOTH));

		// table
		_table = new Table(top, SWT.BORDER | SWT.FULL_SELECTION);
		_table.setLayoutData(new GridData(GridData.FILL_BOTH));
		_table.setHeaderVisible(true);

		final TableColumn c1 = new TableColumn(_table, SWT.NONE);
		c1.setText(RPAInstrumentMessages.getString("main.table.column.1")); //$NON-NLS-1$

		final TableColumn c2 = new TableColumn(_table, SWT.NONE);
		c2.setText(RPAInstrumentMessages.getString("main.table.column.2")); //$NON-NLS-1$

		final TableColumn c3 = new TableColumn(_table, SWT.NONE);
		c3.setText(RPAInstrumentMessages.getString("main.table.column.3")); //$NON-NLS-1$

		final TableColumn c4 = new TableColumn(_table, SWT.NONE);
		c4.setText(RPAInstrumentMessages.getString("main.table.column.4")); //$NON-NLS-1$

		// Splits the client width 1:1:2:1 so the path column gets the most room. For example, a
		// width of 500 gives 100, 100, 200, 100. Integer division can leave a few pixels unused:
		// 503 gives 100, 100, 201, 100.
		_table.addListener(SWT.Resize, new Listener() {
			public void handleEvent(Event e) {
				int width = _table.getClientArea().width;
				c1.setWidth(width / 5);
				c2.setWidth(width / 5);
				c3.setWidth(width * 2 / 5);
				c4.setWidth(width / 5);
			}
		});

		// A row carrying a "busy" data value cannot stay selected, which keeps Remove disabled for
		// it. Any other selection just recomputes button enablement.
		_table.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				TableItem item = (TableItem) e.item;
				if (item.getData("busy") != null) { //$NON-NLS-1$
					_table.deselect(_table.indexOf(item));
				} else {
					updateEnablement();
				}
			}
		});

		// A fresh pop-up menu is built on each right-click. It offers the same three actions as
		// the side buttons.
		_table.addListener(SWT.MenuDetect, new Listener() {
			public void handleEvent(Event event) {
				Menu menu = new Menu(_table.getShell(), SWT.POP_UP);
				MenuItem instrument = new MenuItem(menu, SWT.PUSH);
				instrument.setText(RPAInstrumentMessages.getString("main.button.add")); //$NON-NLS-1$
				instrument.addListener(SWT.Selection, new Listener() {
					public void handleEvent(Event e) {
						instrumentDialog();
					}
				});
				MenuItem instrumentRemote = new MenuItem(menu, SWT.PUSH);
				instrumentRemote.setText(RPAInstrumentMessages.getString("main.button.addRemote")); //$NON-NLS-1$
				instrumentRemote.addListener(SWT.Selection, new Listener() {
					public void handleEvent(Event e) {
						instrumentRemoteDialog();
					}
				});
				MenuItem uninstrument = new MenuItem(menu, SWT.PUSH);
				uninstrument.setText(RPAInstrumentMessages.getString("main.button.remove")); //$NON-NLS-1$
				uninstrument.addListener(SWT.Selection, new Listener() {
					public void handleEvent(Event e) {
						uninstrumentDialog();
					}
				});

				// Ensure there is an application server to uninstrument
				// else deselect table and disable the option
				Display display = Display.getDefault();
				// The pointer location is used rather than the current selection, so the
				// Uninstrument item reflects the row actually under the cursor.
				Point absLocation = display.getCursorLocation();
				Point relLocation = _table.toControl(absLocation);
				TableItem item = _table.getItem(relLocation);
				// Over empty space or a busy row, Uninstrument is disabled and the selection is
				// cleared. The updateEnablement call that follows then disables the Remove button
				// too.
				if (item == null || item.getData("busy") != null) { //$NON-NLS-1$
					uninstrument.setEnabled(false);
					_table.deselectAll();
				}
				updateEnablement();

				menu.setLocation(event.x, event.y);
				menu.setVisible(true);
			}
		});

		// buttons by table
		Composite buttons = new Composite(top, SWT.NONE);
		// Zero margins keep the button column flush with the table's edge.
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		buttons.setLayout(layout);
		buttons.setLayoutData(new GridData(GridData.FILL_VERTICAL));

		_add = new Button(buttons, SWT.PUSH);
		_add.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_add.setText(RPAInstrumentMessages.getString("main.button.add")); //$NON-NLS-1$
		_add.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				instrumentDialog();
			}
		});

		_addRemote = new Button(buttons, SWT.PUSH);
		_addRemote.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_addRemote.setText(RPAInstrumentMessages.getString("main.button.addRemote")); //$NON-NLS-1$
		_addRemote.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				instrumentRemoteDialog();
			}
		});

		_remove = new Button(buttons, SWT.PUSH);
		_remove.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_remove.setText(RPAInstrumentMessages.getString("main.button.remove")); //$NON-NLS-1$
		_remove.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				uninstrumentDialog();
			}
		});

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.rpa.install.welcome"); //$NON-NLS-1$

		// Sets the initial state: with nothing selected yet, Remove starts disabled.
		updateEnablement();
	}

	/**
	 * Fills the table with every instrumented server, local ones first and then remote ones. It
	 * runs through syncExec, so it may be called from a job thread, and the caller blocks until
	 * the rows exist. Rows are appended after any already present, and every row gets the fixed
	 * "instrumented" status.
	 */
	public static void updateInstrumentedServers() {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				// Local servers
				ApplicationServerElement[] localServers = InstrumentManager.getInstrumentedServers();

				// Remote servers
				ArrayList remoteServerList = RemoteRegistry.getApplicationServers();
				// The remote registry returns a raw ArrayList, so it is copied into a typed array
				// before the two sources are joined.
				ApplicationServerElement[] remoteServers = new ApplicationServerElement[remoteServerList
						.size()];
				remoteServerList.toArray(remoteServers);

				// Join the two arrays
				ApplicationServerElement[] allServers = new ApplicationServerElement[localServers.length
						+ remoteServers.length];
				System.arraycopy(localServers, 0, allServers, 0, localServers.length);
				System.arraycopy(remoteServers, 0, allServers, localServers.length,
						remoteServers.length);

				for (int i = 0; i < allServers.length; i++) {
					TableItem item = new TableItem(_table, SWT.NONE);
					String label = allServers[i].getServerName();

					if (allServers[i] instanceof WASApplicationServerElement) {
						// A WAS server with a non-empty profile is shown as profile\server. For
						// example, profile "AppSrv01" and server "server1" give
						// "AppSrv01\server1". An empty profile leaves just the server name.
						if (!"".equals(((WASApplicationServerElement) allServers[i]).getProfileName())) { //$NON-NLS-1$
							label = ((WASApplicationServerElement) allServers[i]).getProfileName()
									+ "\\" + label; //$NON-NLS-1$
						}
					}

					String[] text = new String[] {
							label,
							RPAInstrumentMessages.getString("dialog.serverType." //$NON-NLS-1$
									+ allServers[i].getType()),
							allServers[i].getPath(),
							RPAInstrumentMessages.getString("dialog.status.instrumented") }; //$NON-NLS-1$
					item.setText(text);
					item.setImage(RPAInstrumentPluginImages
							.getImage(RPAInstrumentPluginImages.IMG_SERVER));

					// The server element is kept on the row so uninstrumentDialog can read it back
					// from the selection.
					item.setData(allServers[i]);
				}
			}
		});
	}

	/**
	 * Runs <path>/bin/startServer with the server name and, for types 1 and 2, a -profileName
	 * argument. It blocks until launchScript returns and reports 6 units of work. For example,
	 * path "/opt/WAS" and "server1" on a non-Windows host give the command
	 * ["/opt/WAS/bin/startServer.sh", "server1"]. Non-WAS servers are rejected with an
	 * internal-error console line.
	 */
	public static boolean startServer(ApplicationServerElement server, IProgressMonitor monitor) {
		monitor.subTask(RPAInstrumentMessages.getString("progress.server.start")); //$NON-NLS-1$
		ConsoleAction.getInstance().println(
				RPAInstrumentMessages.getString("progress.server.start") + " " + //$NON-NLS-1$ //$NON-NLS-2$
						server.getServerName() + "@localhost"); //$NON-NLS-1$
		if (server instanceof WASApplicationServerElement) {
			List startScriptList = new ArrayList();
			startScriptList.add(new StringBuilder().append(server.getPath()).append(File.separator)
					.append("bin").append(File.separator).append(WAS_START_SCRIPT).toString()); //$NON-NLS-1$
			startScriptList.add(server.getServerName());
			if (server.getType() == 1 || server.getType() == 2) {
				startScriptList.add("-profileName"); //$NON-NLS-1$
				startScriptList.add(((WASApplicationServerElement) server).getProfileName());
			}
			String[] startScript = new String[startScriptList.size()];
			// Turns the raw list into the String[] that launchScript takes.
			System.arraycopy(startScriptList.toArray(), 0, startScript, 0, startScriptList.size());

			StringBuffer serverStatusOutput = new StringBuffer();
			Platform.launchScript(startScript, serverStatusOutput);
			String serverStatus = serverStatusOutput.toString();
			monitor.worked(6);

			// Success is judged only by the marker text, not by the script's exit status.
			if (serverStatus != null && serverStatus.indexOf(WAS_START_SUCCESS) != -1) {
				return true;
			}
		} else {
			ConsoleAction.getInstance().println(
					RPAInstrumentMessages.getString("validate.error.internal")); //$NON-NLS-1$
			return false;
		}
		return false;
	}

	/**
	 * Mirrors startServer with the stop script and reports 3 units of work. Credentials are
	 * appended only when both username and password are present.
	 */
	public static boolean stopServer(ApplicationServerElement server, IProgressMonitor monitor) {
		monitor.subTask(RPAInstrumentMessages.getString("progress.server.stop")); //$NON-NLS-1$
		ConsoleAction.getInstance().println(
				RPAInstrumentMessages.getString("progress.server.stop") + " " + //$NON-NLS-1$ //$NON-NLS-2$
						server.getServerName() + "@localhost"); //$NON-NLS-1$
		if (server instanceof WASApplicationServerElement) {
			String username = server.getUsername();
			String password = server.getPassword();

			// Both values must be non-null and non-empty. If only one is set, the stop command
			// gets no credentials at all.
			boolean isSecure = (username != null && !username.equals("")) && (password != null //$NON-NLS-1$
					&& !password.equals("")); //$NON-NLS-1$

			List stopScriptList = new ArrayList();
			stopScriptList.add(new StringBuilder().append(server.getPath()).append(File.separator)
					.append("bin").append(File.separator).append(WAS_STOP_SCRIPT).toString()); //$NON-NLS-1$
			stopScriptList.add(server.getServerName());
			if (server.getType() == 1 || server.getType() == 2) {
				stopScriptList.add("-profileName"); //$NON-NLS-1$
				stopScriptList.add(((WASApplicationServerElement) server).getProfileName());
			}
			// The password goes onto the command line as a plain argument, after -password.
			if (isSecure) {
				stopScriptList.add("-username"); //$NON-NLS-1$
				stopScriptList.add(username);
				stopScriptList.add("-password"); //$NON-NLS-1$
				stopScriptList.add(password);
			}
			String[] stopScript = new String[stopScriptList.size()];
			System.arraycopy(stopScriptList.toArray(), 0, stopScript, 0, stopScriptList.size());

			StringBuffer serverStatusOutput = new StringBuffer();
			Platform.launchScript(stopScript, serverStatusOutput);
			String serverStatus = serverStatusOutput.toString();
			monitor.worked(3);

			if (serverStatus != null && serverStatus.indexOf(WAS_STOP_SUCCESS) != -1) {
				return true;
			}
		} else {
			ConsoleAction.getInstance().println(
					RPAInstrumentMessages.getString("validate.error.internal")); //$NON-NLS-1$
			return false;
		}
		return false;
	}

	/**
	 * Stops and then starts the server so the changes take effect. If wasStarted is false, it
	 * stops the server again, leaving it in the state it was found in. It returns null on success,
	 * or the localized message for the first step that failed, and no later step runs after a
	 * failure. A full cycle with wasStarted false reports 3 + 6 + 3 = 12 units to the monitor.
	 */
	public static String restartServer(ApplicationServerElement server, boolean wasStarted,
			IProgressMonitor monitor) {
		if (!stopServer(server, monitor)) {
			return RPAInstrumentMessages.getString("dialog.server.stop.error"); //$NON-NLS-1$
		}
		if (!startServer(server, monitor)) {
			return RPAInstrumentMessages.getString("dialog.server.startup.error"); //$NON-NLS-1$
		}
		if (!wasStarted) {
			if (!stopServer(server, monitor)) {
				return RPAInstrumentMessages.getString("dialog.server.stop.error"); //$NON-NLS-1$
			}
		}
		return null;
	}

	/**
	 * Adds an item to the table.
	 * <p>
	 * The text values of each of the columns in the status table should be:
	 * <ol>
	 * <li>the identifier for the server</li>
	 * <li>the type of server, eg. 'Base Server'</li>
	 * <li>the path to the server on disk</li>
	 * <li>the status of the instrumentation</li>
	 * </ol>
	 * 
	 * @param server
	 *            the server associated with the added item
	 * @param status
	 *            the initial status for the item
	 * @param host
	 *            the remote host of the server, or null for a local server
	 * @return the item created
	 */
	public static TableItem addTableItem(ApplicationServerElement server, String status, String host) {
		// Unlike the other table helpers this runs without syncExec, so the caller must already be
		// on the UI thread, or SWT throws.
		TableItem item = new TableItem(_table, SWT.NONE);
		String label = server.getServerName();
		if (server instanceof WASApplicationServerElement) {
			if (!"".equals(((WASApplicationServerElement) server).getProfileName())) { //$NON-NLS-1$
				label = ((WASApplicationServerElement) server).getProfileName() + "\\" + label; //$NON-NLS-1$
			}
		}

		// A remote server's path column reads "@host:path". For example, host "h1" and path
		// "/opt/was" give "@h1:/opt/was". A local server (null host) shows the bare path.
		String[] text = new String[] { label,
				RPAInstrumentMessages.getString("dialog.serverType." + server.getType()), //$NON-NLS-1$
				host == null ? server.getPath() : "@" + host + ":" + server.getPath(), //$NON-NLS-1$ //$NON-NLS-2$
				status };
		item.setText(text);
		item.setImage(RPAInstrumentPluginImages.getImage(RPAInstrumentPluginImages.IMG_SERVER));
		item.setData(server);
		return item;
	}

	/**
	 * Removes the item from the table
	 * 
	 * @param i
	 *            the index of the item to remove
	 */
	public static void removeServer(int i) {
		// The removal runs on the UI thread, and enablement is recomputed there because the
		// removed row may have been the selected one.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				_table.remove(i);
				updateEnablement();
			}
		});
	}

	/**
	 * Handles local instrumentation. A confirmed dialog is checked for duplicates first, and only
	 * a new server gets its path normalized and an InstrumentJob scheduled. A duplicate shows an
	 * error dialog and schedules nothing.
	 */
	private void instrumentDialog() {
		InstrumentDialog dialog = new InstrumentDialog(_table.getShell());
		int result = dialog.openDialog(true);
		if (result == Dialog.OK) {
			ApplicationServerElement server = dialog.getServerInfo();
			if (!serverExists(server)) {
				server.setPath(FileSystem.normalizePath(server.getPath()));
				// The backup location is passed only for a WAS server that has one. Every other
				// case passes null.
				InstrumentJob job = new InstrumentJob(server, dialog,
						(((server instanceof WASApplicationServerElement)) && (((WASApplicationServerElement) server)
								.getBackupLocation() != null)) ? ((WASApplicationServerElement) server)
								.getBackupLocation()
								: null);
				job.schedule();
			} else {
				MessageDialog.openError(_table.getShell(),
						RPAInstrumentMessages.getString("common.dialog.title.error"), //$NON-NLS-1$
						RPAInstrumentMessages.getString("validate.error.duplicate")); //$NON-NLS-1$
			}
		}
	}

	private void instrumentRemoteDialog() {
		InstrumentRemoteDialog dialog = new InstrumentRemoteDialog(_table.getShell());
		int result = dialog.openDialog(false);
		if (result == Dialog.OK) {
			// Redraw is switched off while the job is built and scheduled, then switched back on
			// whether or not construction threw.
			_table.getShell().setRedraw(false);
			try {
				// Start jobs
				RemoteInstrumentJob job = new RemoteInstrumentJob(dialog);
				job.schedule();
			} catch (IOException e) {
				// An IOException from the job constructor is only echoed to the console, and no
				// job is scheduled.
				ConsoleAction.getInstance().println(e.toString());
			}
			_table.getShell().setRedraw(true);
		}
	}

	/**
	 * Compares the candidate only with the locally instrumented servers from InstrumentManager. A
	 * match needs equal paths (as judged by FileSystem.checkPathEquality) plus the per-kind rules
	 * below, and names are compared case-insensitively. A WAS server never matches a WLS server.
	 */
	private boolean serverExists(ApplicationServerElement newServer) {
		boolean exists = false;
		ApplicationServerElement[] servers = InstrumentManager.getInstrumentedServers();
		// iterate over all instrumented servers
		for (int i = 0; i < servers.length; i++) {
			// The server path exists
			if (FileSystem.checkPathEquality(servers[i].getPath(), newServer.getPath())) {
				String serverName = newServer.getServerName();
				if (newServer instanceof WASApplicationServerElement
						&& servers[i] instanceof WASApplicationServerElement) {
					WASApplicationServerElement serverElement = ((WASApplicationServerElement) servers[i]);
					// When both servers are of type 1 or 2, profile and server name must both
					// match, so "AppSrv01\server1" and "AppSrv02\server1" at one path count as
					// different. In every other WAS case the server name alone decides.
					if ((newServer.getType() == 1 || newServer.getType() == 2)
							&& (serverElement.getType() == 1 || serverElement.getType() == 2)) {
						String profileName = ((WASApplicationServerElement) newServer)
								.getProfileName();
						// If the profile and server names are the same
						if (serverElement.getProfileName().equalsIgnoreCase(profileName)) {
							if (servers[i].getServerName().equalsIgnoreCase(serverName)) {
								exists = true;
								break;
							}
						}
					} else {
						if (servers[i].getServerName().equalsIgnoreCase(serverName)) {
							exists = true;
							break;
						}
					}

				} else if (newServer instanceof WLSApplicationServerElement
						&& servers[i] instanceof WLSApplicationServerElement) {
					WLSApplicationServerElement serverElement = ((WLSApplicationServerElement) servers[i]);
					// For WLS, server name, admin host (case-insensitive) and admin port must all
					// match.
					if (servers[i].getServerName().equalsIgnoreCase(serverName)
							&& serverElement.getAdminServerHost().equalsIgnoreCase(
									((WLSApplicationServerElement) newServer).getAdminServerHost())
							&& serverElement.getAdminServerPort() == ((WLSApplicationServerElement) newServer)
									.getAdminServerPort()) {
						exists = true;
						break;
					}
				}
			}
		}
		return exists;
	}

	/**
	 * Acts only on the first selected row and reads the server element stored on it. A return code
	 * of 0 is the dialog's OK. A path starting with "@" sends the work to RemoteUninstrumentJob,
	 * and any other path goes to UninstrumentJob, which gets the table itself.
	 */
	private void uninstrumentDialog() {
		TableItem[] _items = _table.getSelection();
		if (_items != null && _items.length > 0) {
			ApplicationServerElement server = (ApplicationServerElement) _items[0].getData();
			UninstrumentDialog _dialog = new UninstrumentDialog(_add.getShell(), server);
			int returnCode = _dialog.open();
			if (returnCode == 0) {
				if (server.getPath().startsWith("@")) { //$NON-NLS-1$
					String path = server.getPath();
					try {
						RemoteUninstrumentJob job = new RemoteUninstrumentJob(this, _table, path);
						job.schedule();
					} catch (IOException e) {
						// An IOException from the job constructor is only logged, so nothing is
						// uninstrumented.
						ConsoleAction.getInstance().println(e.toString());
					}
				} else {
					UninstrumentJob job = new UninstrumentJob(_table);
					job.schedule();
				}
			}
		}
	}

	/**
	 * Updates enabled status of buttons and actions based on the current selection in the status
	 * table.
	 */
	private static void updateEnablement() {
		// Only Remove depends on the selection. Add and Add Remote are left as they are.
		boolean selection = _table.getSelectionIndex() != -1;
		_remove.setEnabled(selection);
	}

	/**
	 * Returns the shell associated with the view
	 * 
	 * @return a shell
	 */
	public static Shell getShell() {
		return _table.getShell();
	}

	/**
	 * Locks the whole panel, table included, while a job runs. Blocks the caller until the UI
	 * thread has applied the change.
	 */
	public static void disableButtonsTable() {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				_add.setEnabled(false);
				_addRemote.setEnabled(false);
				_remove.setEnabled(false);
				_table.setEnabled(false);
			}
		});
	}

	public static void enableButtonsTable() {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				_add.setEnabled(true);
				_addRemote.setEnabled(true);
				// Remove is turned on here, and the following updateEnablement turns it back off
				// unless a row is actually selected.
				_remove.setEnabled(true);
				_table.setEnabled(true);
				updateEnablement();
			}
		});
	}
}
