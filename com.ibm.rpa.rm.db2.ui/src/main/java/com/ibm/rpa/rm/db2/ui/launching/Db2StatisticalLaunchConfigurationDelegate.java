/*
 * Starts DB2 statistical monitoring for a resource monitor configuration, or returns early when
 * the configuration is run elsewhere. It first uses the remote and cloud flags to decide whether
 * to run here and whether data goes to the SE. It then reads the connection and polling settings,
 * builds a Db2Client, registers a shutdown hook and starts monitoring. The username and password
 * fields are shared with retryNewCredentials, which prompts for new credentials after an
 * authentication failure. The loop then rebuilds the client with those credentials.
 */
package com.ibm.rpa.rm.db2.ui.launching;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.AuthenticationDialog;
import com.ibm.rpa.internal.ui.launching.IResourceMonitorConfiguration;
import com.ibm.rpa.internal.ui.launching.ResourceMonitorConfiguration;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.internal.util.ClientShutdownHook;
import com.ibm.rpa.rm.common.AuthenticationException;
import com.ibm.rpa.rm.common.AuthenticationRequiredException;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.utils.RMPostDataUtil;
import com.ibm.rpa.rm.db2.runtime.impl.Db2Client;
import com.ibm.rpa.rm.db2.ui.Db2Messages;
import com.ibm.rpa.ui.launching.IResourceMonitorExceptionListener;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class Db2StatisticalLaunchConfigurationDelegate implements
		ILaunchConfigurationDelegate {

	private String username;

    private String password;

    private String host;
    
    private String databaseName;
    
    private int partitionNumber;
    
    /**
     * URL used for sending data to SE
     */
    private String seUrl;

    /**
     * Agent is launched from remotely from another agent host
     */
    private boolean isRemote;
    
    /**
     * Send data to the SE
     */
    private boolean bSendToSe;

	public void launch(ILaunchConfiguration configuration, String mode,
			ILaunch launch, IProgressMonitor monitor) throws CoreException {
        // Only IResourceMonitorConfiguration supplies the remote and cloud flags, the stats
        // output, the shutdown hook slot and the exception listener used below.
        if (!(configuration instanceof IResourceMonitorConfiguration)) {
            throw new IllegalArgumentException(
                    "'configuration' param must be an instance of IResourceMonitorConfiguration");
        }
   		IResourceMonitorConfiguration rconfiguration = (IResourceMonitorConfiguration)configuration;
   		
        boolean bLocationInCloud = ResourceMonitorConfiguration.isConfigInPublicCloud(rconfiguration);
            
   		// Example: remote and not in the cloud returns here, while remote and in the cloud falls
   		// through with bSendToSe false.
   		if (rconfiguration.isRemote() && !bLocationInCloud) {
   			return;
   		}
   		else if (rconfiguration.isCloudLaunch() && !rconfiguration.isRemote() && bLocationInCloud) {
   			// if config not of type remote and SE location is in the public cloud, the 
   			// config will be launched on the cloud, so no need to send data locally 
   			return;
   		}
   		
   		// Example: a local cloud launch whose SE is not in the public cloud gives true, and any
   		// other combination that reaches this line gives false.
   		bSendToSe = (!bLocationInCloud) && (!rconfiguration.isRemote()) && (rconfiguration.isCloudLaunch());
   		
        host = rconfiguration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", "localhost");
        int pollingInterval = rconfiguration.getAttribute("com.ibm.rpa.preference.statistical.db2.pollingInterval",
        		5);
        
        // must multiply the interval by 1000 to get milliseconds
        pollingInterval *= 1000;
        // Always false here and passed as is to setMonitoringParams.
        boolean resetCounters = false;
        int portNum = rconfiguration.getAttribute("com.ibm.rpa.preference.statistical.db2.portNumber",
        		50000);
        
        int timeout = rconfiguration.getAttribute("com.ibm.rpa.preference.statistical.db2.timeoutInterval",
        		10);
        
        // must multiply the interval by 1000 to get milliseconds
        timeout *= 1000;
        
        username = rconfiguration.getAttribute("com.ibm.rpa.internal.preference.statistical.db2.userName", "");
        // The secure store key is host, username and this launch type id, the same key
        // retryNewCredentials reads and writes.
        password = SecurityUtil.getServerPassword(host, username, "com.ibm.rpa.rm.db2.ui.launching.type.statistical.db2"); //$NON-NLS-1$ //$NON-NLS-2$

        databaseName = rconfiguration.getAttribute("com.ibm.rpa.internal.preference.statistical.db2.database.name", "");
           
        partitionNumber = rconfiguration.getAttribute("com.ibm.rpa.internal.preference.statistical.db2.partition.number", 0);

        // Receives every failure from this launch, both those thrown by startMonitoring and those
        // the client reports through the adapter below.
        final IResourceMonitorExceptionListener rpaExceptionListener = rconfiguration.getExceptionListener();
        
        String dsname = rconfiguration.getDataSourceName();
        // Metadata is posted to seUrl plus "/metadata/db2" before any client is built; seUrl is
        // assigned only on this path.
        if (bSendToSe) {
            seUrl = rconfiguration.getRemoteSeURL();
            RMPostDataUtil.sendMetaData(seUrl + "/metadata/db2", host, dsname, "temp"); //$NON-NLS-1$
        }

        // Adapts the runtime client's callback to the RPA listener, since Db2Client takes the
        // runtime ExceptionListener type.
        ExceptionListener listener = new ExceptionListener() {
			public void notifyException(Throwable t) {
				rpaExceptionListener.notifyException(t);
			}
        };
		Map descriptors = PreferenceUtility
				.stringToMap(configuration
						.getAttribute(
								"com.ibm.rpa.preference.statistical.db2.descriptors",
								(String) null));
		
		// With no descriptors nothing is monitored, and no client or shutdown hook is created.
		if (descriptors == null || descriptors.isEmpty())
			return;
		
        // Each pass builds a fresh client from the current username and password fields. It
        // continues only after the user accepts new credentials, and otherwise breaks after a
        // successful start or a reported failure.
        while (true) {
  			final Db2Client client = new Db2Client(host, portNum, username, password, databaseName, partitionNumber);
        	client.setMonitoringParams(timeout, pollingInterval, resetCounters, listener);
        	client.setHost(host);
        	client.setStatsOutput(rconfiguration.getStatsOutput(), rconfiguration.getDataSourceId());
            client.setSendToSe(bSendToSe);
            client.setRTime(rconfiguration.getRTime());
            client.setRemoteUrl(seUrl + "/data/db2");

            // These copies of the fields as they stand on this pass are what the hook uses when it
            // runs later.
            final boolean hookSendToSe = bSendToSe;
            final String hookSeUrl = seUrl;
            final String hookHost = host;
        	// The hook stops monitoring, closes the connection and stats output, and posts a stop
        	// to the SE only when this pass sends to it.
        	ClientShutdownHook csh = new ClientShutdownHook()
		    {
				public void shutdown()
				{
		        	client.stopMonitoring(descriptors);
		        	client.close();
		        	client.closeStatsOutput();
		            if (hookSendToSe)
		            	RMPostDataUtil.sendStop(hookSeUrl + "/shutdown/db2", hookHost);
				}
		    };
		    // Each pass replaces the hook set by the previous pass, whose client was already
		    // stopped and closed before the continue.
		    rconfiguration.setShutdownHook(csh);
	        try {
	        	client.startMonitoring(descriptors);
	        	break;
	        } catch (AuthenticationException e) {
	        	// With an empty username a rejected login is reported at once; otherwise the user
	        	// is offered new credentials.
	        	if (username != null && username.length() > 0) {
	        		if (retryNewCredentials()) {
	        			// The failed client is released the same way the hook would release it
	        			// before the next pass builds a new one.
	        			client.stopMonitoring(descriptors);
	        			client.close();
	        			client.closeStatsOutput();
	        			continue;
	        		}
	        		else {
	        			rpaExceptionListener.notifyException(e);
	        		}
	        	} else {
		        	rpaExceptionListener.notifyException(e);
	            }
	        } catch (AuthenticationRequiredException e) {
	        	// Unlike the case above, a required login always offers the dialog, whatever the
	        	// username.
	        	if (retryNewCredentials()) {
	        		client.stopMonitoring(descriptors);
	        		client.close();
	        		client.closeStatsOutput();
	        		continue;
	        	}
	        	else {
                    rpaExceptionListener.notifyException(e);
	        	}
	        } catch (Throwable e) {
	            rpaExceptionListener.notifyException(e);
	        }
            // Reached after any failure has been reported, so one launch makes at most one attempt
            // per accepted dialog.
            break;
        }
	}

    /**
     * Returns false without a running workbench, since there is no UI to ask. Otherwise it opens
     * the dialog on the UI thread with syncExec, which blocks until it closes. The one-element
     * arrays carry the dialog and its return code out of the Runnable. On OK it updates the shared
     * fields, stores the password and returns true.
     */
    private boolean retryNewCredentials() {
        if (PlatformUI.isWorkbenchRunning()) {
            final int[] result = new int[1];
            final AuthenticationDialog[] dialog = new AuthenticationDialog[1];
            Display.getDefault().syncExec(new Runnable() {
                public void run() {
                    boolean persisted = SecurityUtil.isServerPasswordPersisted(host, username, "com.ibm.rpa.rm.db2.ui.launching.type.statistical.db2");    //$NON-NLS-1$
                	dialog[0] = new AuthenticationDialog(RPAUIPlugin.getActiveWorkbenchShell(), Db2Messages.rmDb2AuthenticationRejectedDialog,
                    		host, username, password, persisted);
                    result[0] = dialog[0].open();
                }
            });
            if (result[0] == Window.OK) {
                username = dialog[0].getUsername();
                password = dialog[0].getPassword();
                // Stores the password under the new username, with the dialog's save choice
                // deciding persistence.
                SecurityUtil.setServerPassword(host, username,"com.ibm.rpa.rm.db2.ui.launching.type.statistical.db2", password, dialog[0].getSavePassword()); //$NON-NLS-1$
                return true;
            }
        }
        return false;
    }
}
