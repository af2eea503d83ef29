/*
 * Instruments an application server on a remote host over SSH as a user-visible job. The
 * constructor copies the dialog's server element and SSH settings and adds a progress row on the
 * UI thread. run connects to the host, stops and starts a WAS server, builds and runs the
 * instrument command against the DCI install root, and registers the host. A second phase starts
 * DCI and, for WAS, stops and starts the server again. Commands carrying the server password are
 * built twice so that the logged copy shows "*" instead.
 */
package com.ibm.rpa.install.jobs;

import com.ibm.rpa.install.registry.model.ApplicationServerElement;
import com.ibm.rpa.install.registry.model.WASApplicationServerElement;
import com.ibm.rpa.install.remote.CommandGenerator;
import com.ibm.rpa.install.remote.RemoteRegistry;
import com.ibm.rpa.install.remote.SshConnectionParameter;
import com.ibm.rpa.install.ui.ConsoleAction;
import com.ibm.rpa.install.ui.dialogs.InstrumentRemoteDialog;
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
import org.eclipse.swt.widgets.TableItem;

public class RemoteInstrumentJob extends AbstractJob {
    
    protected ApplicationServerElement _server;
    protected SshConnectionParameter _sshConnParam;
    /**
     * Assigned in the first try block of run and reused by the second one to build the DCI start
     * command.
     */
    protected DciHost host;

    // create a runnable that can be scheduled
    public RemoteInstrumentJob(InstrumentRemoteDialog dialog) throws IOException {
        super(RPAInstrumentMessages.getString("progress.configure"));
        setUser(true);
        
        this._server = dialog.getServerInfo();
        this._sshConnParam = new SshConnectionParameter(dialog.getSshHostname(), dialog.getSshLogin(), dialog.getSshPassword(), 
                                                        dialog.getSshServerPort(), dialog.getTrustUnverifiedHosts(),
                                                        dialog.getKnownHostsFile(), dialog.getPrivateKeyFile(), dialog.getPassphrase());
        
        // when the job is schedule, we need the elements to work with the visual interface
        Display.getDefault().syncExec(new Runnable(){
            public void run() {
                _item = InstrumentUI.addTableItem(_server, RPAInstrumentMessages.getString("progress.configure"), _sshConnParam.get_hostname());
            }
        });		
    }
    
    protected IStatus run(IProgressMonitor monitor) {
        // required commands
        String startServer  = null;
        // stopServer and startServer stay null for servers other than WAS, and the second try
        // block uses that to skip the restart.
        String stopServer   = null;
        String stopServerLog  = null;
        String dciRoot      = null;
        // temp command
        String cmd = null;
        
        // Kept so the real password can be put back after each masked copy of a command is built.
        String serverPassword = _server.getPassword();
        
        try {
            // monitor initialization
            // 21 steps are necessary for the proper configuration of the server.
            monitor.beginTask(RPAInstrumentMessages.getString("progress.configure"), 21);
            
            host = new DciHost(_sshConnParam);

            // stopWAS
            if (this._server instanceof WASApplicationServerElement) {
                // WAS Stop Server        
                monitor.subTask(RPAInstrumentMessages.getString("progress.server.stop"));
                ConsoleAction.getInstance().println(RPAInstrumentMessages.getString("progress.server.stop") + ' ' + _server.getServerName() + "@" + _sshConnParam.get_hostname());
                // The stop command is built twice: once with the real password to run, and once
                // with a non-empty password replaced by "*" as the text to log.
                stopServer = CommandGenerator.createWebSphereStopServerCommand(host.getOs(), (WASApplicationServerElement)_server);
                if (serverPassword != null && serverPassword.length() > 0) {
                	_server.setPassword("*");	// hides the password value
                }
                stopServerLog = CommandGenerator.createWebSphereStopServerCommand(host.getOs(), (WASApplicationServerElement)_server);                
                _server.setPassword(serverPassword);	// restores the real password before executing the command
                CommandGenerator.execSshCmd(stopServer, _sshConnParam, false, stopServerLog);
                monitor.worked(3); 
                // ======== eof WAS Stop Server
                startServer = CommandGenerator.createWebSphereStartServerCommand(host.getOs(), (WASApplicationServerElement)_server);
                // startServer is built before the cancel check so a cancel right after the stop
                // can bring the server back up.
                if (monitor.isCanceled()) {
                    // the server is stopped at this point: start it again
                    CommandGenerator.execSshCmd(startServer, _sshConnParam, true);
                    InstrumentJob.removeItem(_item);
                    return Status.CANCEL_STATUS;
                }
                // WAS Start Server
                monitor.subTask(RPAInstrumentMessages.getString("progress.server.start"));
                ConsoleAction.getInstance().println(RPAInstrumentMessages.getString("progress.server.start") + ' ' + _server.getServerName() + "@" + _sshConnParam.get_hostname());
                CommandGenerator.execSshCmd(startServer, _sshConnParam, true);
                monitor.worked(6); 
                // ======== eof WAS Start Server            	

                if (monitor.isCanceled()) {
                    InstrumentJob.removeItem(_item);
                    return Status.CANCEL_STATUS;
                }
            }
            
            // DCI configure
            // config command
            monitor.subTask(RPAInstrumentMessages.getString("progress.configure"));
            ConsoleAction.getInstance().println(RPAInstrumentMessages.getString("progress.configure") + ' ' + _server.getServerName() + "@" + _sshConnParam.get_hostname());

            // instrument command
            HashMap dciProperties = CommandGenerator.createDciProperties(host.getOs(), _sshConnParam);
            // The install location from the host's DCI properties is the root used both by the
            // instrument command and later by createStartDci.
            dciRoot = (String)dciProperties.get("dci_install_info.installLocation.location");
            // Uses the same masking as the stop command: the real command runs and cmdLog is the
            // logged copy.
            cmd = CommandGenerator.createInstrumentCommand(dciRoot, host.getOs(), _server, true);
            if (serverPassword != null && serverPassword.length() > 0) {
            	_server.setPassword("*");	// hides the password value
            }
            String cmdLog = CommandGenerator.createInstrumentCommand(dciRoot, host.getOs(), _server, true);                
            _server.setPassword(serverPassword);	// restores the real password before executing the command
            CommandGenerator.execSshCmd(cmd, _sshConnParam, true, cmdLog);
            monitor.worked(3);
            
            // Registration happens before the cancel check, so a cancel at this point still leaves
            // the server recorded as instrumented.
            setRemoteServerInstrumented(_sshConnParam, _server, _item);

            if (monitor.isCanceled()) {
                return Status.CANCEL_STATUS;
            }      		
            
        } catch (NotDciHostException e) {
            // A host that is not a DCI host gets an error dialog and loses its row; the job then
            // returns OK because the error has already been reported.
            InstrumentJob.logShowError(RPAInstrumentMessages.getFormattedString("dialog.error.nodci", _sshConnParam.get_hostname()), _item, true);
            return Status.OK_STATUS;
        } catch (Exception e) {
            // Messages without that code are shown as errors and the row is removed. Messages with
            // it keep the row, register the host and only go to the console.
            if (e.getMessage() == null || e.getMessage().indexOf("IWAY0103E") < 0){
                InstrumentJob.logShowError(e.toString(), _item, true);
            } else {
                // IWAY runs at the target server -> existing instrumented WAS
                try {
                    setRemoteServerInstrumented(_sshConnParam, _server, _item);
                } catch (NotDciHostException ex) {
                    // There is no situation in which we would have a not-DCI host here - the first case in the above catch-block would catch it                    
                }
                ConsoleAction.getInstance().println(e.toString());
            }  
            return Status.OK_STATUS;
        }            	

        // alterations made, restart server for the plugin to work
        try {
            // Second phase: start DCI and, for WAS, stop and start the server so the changes take
            // effect. A failure here keeps the row and returns an ERROR status carrying the
            // exception.
            cmd = CommandGenerator.createStartDci(host.getOs(), dciRoot);
            CommandGenerator.execSshCmd(cmd, _sshConnParam, false);

            // Websphere stop server            
            if (stopServer != null) {
                monitor.subTask(RPAInstrumentMessages.getString("progress.server.stop"));
                ConsoleAction.getInstance().println(RPAInstrumentMessages.getString("progress.server.stop") + ' ' + _server.getServerName() + "@" + _sshConnParam.get_hostname());
                // Reuses the stop command and its masked log copy built in the first phase.
                CommandGenerator.execSshCmd(stopServer, _sshConnParam, true, stopServerLog);
                monitor.worked(3);
                
                if (monitor.isCanceled()) {
                    // the server is stopped at this point: start it again
                    CommandGenerator.execSshCmd(startServer, _sshConnParam, true);
                    return Status.CANCEL_STATUS;
                }
            }
            // WAS Start Server
            if (startServer != null) {
                monitor.subTask(RPAInstrumentMessages.getString("progress.server.start"));
                ConsoleAction.getInstance().println(RPAInstrumentMessages.getString("progress.server.start") + ' ' + _server.getServerName() + "@" + _sshConnParam.get_hostname());
                CommandGenerator.execSshCmd(startServer, _sshConnParam, true);
                monitor.worked(6); 
            }
            // warning shown for non-WAS servers
            if (!(this._server instanceof WASApplicationServerElement)) {
                Display.getDefault().syncExec(new Runnable(){
                    public void run() {
                        MessageDialog.openWarning( _item.getParent().getShell(), RPAInstrumentMessages.getString("main.title"), RPAInstrumentMessages.getString("dialog.close.bea"));
                    }
                }); 
            }
            monitor.done();
        } catch (Exception e) {
            ConsoleAction.getInstance().println(e.toString());
            monitor.done();
            return new Status(IStatus.ERROR, RemoteInstrumentJob.class.getName(), 0, e.toString(), e);
        }            	

        return Status.OK_STATUS;
    }
    
    
    public static void setRemoteServerInstrumented(SshConnectionParameter _sshConnParam, ApplicationServerElement _server, TableItem _item) throws NotDciHostException {
        // add remote to DCI host registry
        RemoteRegistry.addToDciHostRegistry(new DciHost(_sshConnParam));
        
        // add remote to SSH host registry
        RemoteRegistry.addToSshHostRegistry(_sshConnParam); 
        RemoteRegistry.saveSshHostRegistry();
        
        // Add label
        _server.setPath("@" + _sshConnParam.get_hostname() + ":" + _server.getPath());
        changeItemStatus(_item, RPAInstrumentMessages.getString("dialog.status.instrumented"));
    }

    // converts a drive prefix such as "D:" to "\D"
    public static String directorizeDrive(String s) {
        // Only a letter followed by ":" qualifies. For example, "D:" becomes "\D" and "C:\Program"
        // becomes "\C\Program", while "1:" and strings shorter than two characters come back
        // unchanged.
        if (s.length() >= 2 && Character.isLetter(s.charAt(0)) && s.charAt(1) == ':') {
            return "\\" + s.charAt(0) + (s.length() == 2 ? "" : s.substring(2));
        } else {
            return s;
        }        
    }	
	
};
