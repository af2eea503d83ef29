package com.ibm.rpa.install.jobs;

import com.ibm.rpa.install.registry.model.ApplicationServerElement;
import com.ibm.rpa.install.registry.model.WASApplicationServerElement;
import com.ibm.rpa.install.remote.CommandGenerator;
import com.ibm.rpa.install.remote.RemoteRegistry;
import com.ibm.rpa.install.remote.SshConnectionParameter;
import com.ibm.rpa.install.ui.ConsoleAction;
import com.ibm.rpa.install.ui.elements.InstrumentUI;
import com.ibm.rpa.install.util.DciHost;
import com.ibm.rpa.install.util.NotDciHostException;
import com.ibm.rpa.internal.install.RPAInstrumentMessages;

import java.io.IOException;
import java.util.HashMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Background uninstrument Job for removing instrumentation on remote hosts.
 * 
 */
public class RemoteUninstrumentJob extends AbstractJob {
    private String path;

    private SshConnectionParameter sshConnParam;

    private DciHost host;

    private ApplicationServerElement _server;

    /**
     * Expects at least one selected row and a path of the form "<x><host>:<server path>". The text
     * before the first colon, minus its first character, names the DciHost. A path with no colon
     * fails on parts[1].
     */
    public RemoteUninstrumentJob(InstrumentUI caller, Table table, String filePath)
            throws IOException {
        super(RPAInstrumentMessages.getString("progress.remove")); //$NON-NLS-1$
        // mark job as a user job
        setUser(true);

        path = filePath;
        _item = table.getSelection()[0];
        // A limit of 2 splits only at the first colon, so any further colons stay inside the
        // server path.
        String[] parts = path.split(":", 2); //$NON-NLS-1$
        host = RemoteRegistry.getDciHost(parts[0].substring(1));
        sshConnParam = host.getSshConnectionParameter();

        TableItem _selectedItem = table.getSelection()[0];
        _server = (ApplicationServerElement) _selectedItem.getData();
        // This overwrites the path on the element the table row holds, so the row's data now
        // carries the remote path too.
        _server.setPath(parts[1]);
    }

    @Override
    protected IStatus run(IProgressMonitor monitor) {
        String startServer = null;
        String stopServer = null;
        String stopServerLog = null;
        String serverPassword = _server.getPassword();

        try {
            monitor.beginTask(RPAInstrumentMessages.getString("progress.remove"), 21); //$NON-NLS-1$

            // Table items may only be touched on the UI thread, so the status column is set
            // through syncExec.
            Display.getDefault().syncExec(new Runnable() {
                public void run() {
                    _item.setText(3, RPAInstrumentMessages.getString("progress.remove")); //$NON-NLS-1$
                }
            });

            /*
                 * WebSphere: stop and restart the server before removing instrumentation.
                 */
            if (_server instanceof WASApplicationServerElement) {
                /* Stop the profile server */
                monitor.subTask(RPAInstrumentMessages.getString("progress.server.stop")); //$NON-NLS-1$
                ConsoleAction.getInstance().println(
                        RPAInstrumentMessages.getString("progress.server.stop") + " " //$NON-NLS-1$ //$NON-NLS-2$
                                + _server.getServerName() + "@" + sshConnParam.get_hostname()); //$NON-NLS-1$
                stopServer = CommandGenerator.createWebSphereStopServerCommand(host.getOs(),
                        (WASApplicationServerElement) _server);

                // build a masked copy of the command for logging
                if (serverPassword != null && serverPassword.length() > 0) {
                    // The command is built a second time with the password shown as "*", and that
                    // copy is what gets logged. The real password is put back right after, before
                    // the restart command is built from the same element.
                    _server.setPassword("*"); //$NON-NLS-1$
                }
                stopServerLog = CommandGenerator.createWebSphereStopServerCommand(host.getOs(),
                        (WASApplicationServerElement) _server);
                _server.setPassword(serverPassword);

                CommandGenerator.execSshCmd(stopServer, sshConnParam, false, stopServerLog);
                monitor.worked(3);

                // Built once for the start on cancel and the restart below. A later stop/start pair
                // after the uninstrument depends on stopServer and startServer being set here.
                startServer = CommandGenerator.createWebSphereStartServerCommand(host.getOs(),
                        (WASApplicationServerElement) _server);

                // The server is already stopped at this point. Cancelling starts it again and
                // sets the row back to instrumented.
                if (monitor.isCanceled()) {
                    CommandGenerator.execSshCmd(startServer, sshConnParam, true);
                    // restore the instrumented state
                    RemoteInstrumentJob.setRemoteServerInstrumented(sshConnParam, _server, _item);
                    return Status.CANCEL_STATUS;
                }

                // re-start the server in order to do the uninstrument
                monitor.subTask(RPAInstrumentMessages.getString("progress.server.start")); //$NON-NLS-1$
                ConsoleAction.getInstance().println(
                        RPAInstrumentMessages.getString("progress.server.start") + " " //$NON-NLS-1$ //$NON-NLS-2$
                                + _server.getServerName() + "@" + sshConnParam.get_hostname()); //$NON-NLS-1$
                // The server is started again so the uninstrument command can run against it.
                CommandGenerator.execSshCmd(startServer, sshConnParam, true);
                monitor.worked(6);

                if (monitor.isCanceled()) {
                    // restore the instrumented state
                    RemoteInstrumentJob.setRemoteServerInstrumented(sshConnParam, _server, _item);
                    return Status.CANCEL_STATUS;
                }
            }

            /*
                 * Run the 'uninstrument' command remotely over SSH.
                 */
            monitor.subTask(RPAInstrumentMessages.getString("progress.remove")); //$NON-NLS-1$
            ConsoleAction.getInstance().println(
                    RPAInstrumentMessages.getString("progress.remove") + " " //$NON-NLS-1$ //$NON-NLS-2$
                            + _server.getServerName() + "@" + sshConnParam.get_hostname()); //$NON-NLS-1$

            // create uninstrument command
            HashMap dciProperties = host.getDciProperties();
            // The install root comes from the host's DCI properties under this key. If the key is
            // absent, dciRoot is null and is passed on as is.
            String dciRoot = (String) dciProperties.get("dci_install_info.installLocation.location"); //$NON-NLS-1$
            String cmd = CommandGenerator.createInstrumentCommand(dciRoot, host.getOs(), _server,
                    false);
            // Same masking as the stop command: cmd runs the real command and cmdLog is what gets
            // logged.
            if (serverPassword != null && serverPassword.length() > 0) {
                _server.setPassword("*"); //$NON-NLS-1$
            }
            String cmdLog = CommandGenerator.createInstrumentCommand(dciRoot, host.getOs(),
                    _server, false);
            _server.setPassword(serverPassword);

            // execute command remotely
            CommandGenerator.execSshCmd(cmd, sshConnParam, true, cmdLog);
            monitor.worked(3);

            // Remove the old entry from the DciHost registry
            RemoteRegistry.removeFromDciHostRegistry(sshConnParam.get_hostname());

            // create a new DciHost to get the resulting list of instrumented servers
            DciHost updatedDciHost = new DciHost(sshConnParam);
            //if new DciHost has no instrumented servers then remove this host entry
            if (updatedDciHost.getInstrumentationRegistry().isEmpty()) {
                //remove the key from the ssh host registry
                RemoteRegistry.removeFromSshHostRegistry(sshConnParam.get_hostname());
            } else {
                //add new DciHost to the registry
                RemoteRegistry.addToDciHostRegistry(updatedDciHost);
            }

            // Save the ssh host registry
            RemoteRegistry.saveSshHostRegistry();

            //show message to user, if bea was uninstrumented, for closing the administration console
            if (!(_server instanceof WASApplicationServerElement)) {
                // Only non-WebSphere servers reach this warning. It opens on the UI thread because
                // a job thread cannot open dialogs.
                Display.getDefault().syncExec(new Runnable() {
                    public void run() {
                        MessageDialog.openWarning(_item.getParent().getShell(),
                                RPAInstrumentMessages.getString("main.title"), //$NON-NLS-1$
                                RPAInstrumentMessages.getString("dialog.close.bea")); //$NON-NLS-1$
                    }
                });
            }

            // remove from GUI
            InstrumentJob.removeItem(_item);

            // cancel the background job
            if (monitor.isCanceled()) {
                // The uninstrument and the registry update are already done, so cancelling here
                // only skips the closing stop/start.
                return Status.CANCEL_STATUS;
            }
        } catch (Exception e) {
            // check if the server was already uninstrumented
            if (e.getMessage() != null && e.getMessage().indexOf("IWAY0245E") >= 0) { //$NON-NLS-1$
                // remove from GUI
                InstrumentJob.removeItem(_item);
            } else {
                // only setting the previous status will be done here
                try {
                    // A message containing IWAY0245E is treated as already uninstrumented, so the
                    // row is removed. Any other failure restores the instrumented status, and a
                    // NotDciHostException during that restore is dropped.
                    RemoteInstrumentJob.setRemoteServerInstrumented(sshConnParam, _server, _item);
                } catch (NotDciHostException e1) {
                    // ignored
                }
            }

            // a failed un-instrument is reported on the console
            ConsoleAction.getInstance().println(e.toString());

            // Failures still return OK_STATUS, so the job itself never reports an error. The
            // exception text only goes to the console.
            return Status.OK_STATUS;
        }

        // Runs only when the try block above finished without an exception. stopServer and
        // startServer are non-null only on the WebSphere path, so other servers skip this block.
        try {
            // stop and start the server again if it was restarted above
            if (stopServer != null) {
                monitor.subTask(RPAInstrumentMessages.getString("progress.server.stop")); //$NON-NLS-1$
                ConsoleAction.getInstance().println(
                        RPAInstrumentMessages.getString("progress.server.stop") + " " //$NON-NLS-1$ //$NON-NLS-2$
                                + _server.getServerName() + "@" + sshConnParam.get_hostname()); //$NON-NLS-1$
                // The stop command used earlier is reused here, with the masked copy for the log.
                CommandGenerator.execSshCmd(stopServer, sshConnParam, true, stopServerLog);
                monitor.worked(1);
            }
            if (startServer != null) {
                monitor.subTask(RPAInstrumentMessages.getString("progress.server.start")); //$NON-NLS-1$
                ConsoleAction.getInstance().println(
                        RPAInstrumentMessages.getString("progress.server.start") + " " //$NON-NLS-1$ //$NON-NLS-2$
                                + _server.getServerName() + "@" + sshConnParam.get_hostname()); //$NON-NLS-1$
                CommandGenerator.execSshCmd(startServer, sshConnParam, true);
                monitor.worked(2);
            }
            // The uninstrument has already succeeded and the row is already gone; an error in
            // this block is printed and reported as the job's result.
            monitor.done();
        } catch (Exception e) {
            ConsoleAction.getInstance().println(e.toString());
            monitor.done();
            return new Status(IStatus.ERROR, RemoteUninstrumentJob.class.getName(), 0, e.toString(), e);
        }
        return Status.OK_STATUS;
    }
}
