/*
 * Launches an Oracle database statistical monitor from a launch configuration. It reads polling,
 * timeout, port, cursor, user and database settings, then looks up the stored password and the
 * client jar. It may post metadata to a remote endpoint, then loops, building an OracledbClient
 * and registering a shutdown hook before starting monitoring. When authentication fails and a
 * workbench is running, the user is prompted, the old client is torn down, and the loop retries
 * with the new credentials. The username and password fields are shared between launch and
 * retryNewCredentials and change across retries.
 */
package com.ibm.rpa.rm.oracledb.ui.launching;

import com.ibm.rpa.internal.core.util.HostUtil;
import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.IRPAUIConstants;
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
import com.ibm.rpa.rm.oracledb.runtime.impl.OracledbClient;
import com.ibm.rpa.rm.oracledb.ui.OracledbMessages;
import com.ibm.rpa.rm.oracledb.ui.preferences.OracledbClientPreferences;
import com.ibm.rpa.ui.launching.IResourceMonitorExceptionListener;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class OracledbStatisticalLaunchConfigurationDelegate implements ILaunchConfigurationDelegate {
    
    
    private String username;
    private String password;
    private String host;
    /**
     * The host as read from the configuration, kept for the credential store after host is
     * replaced with its canonical name.
     */
    private String configuredHost;
    private String databaseName;
    private boolean isRemote;
    private String seUrl;
    /**
     * True only for a cloud launch that is neither remote nor located in the public cloud; it
     * turns on the metadata, data and stop posts to seUrl.
     */
    private boolean bSendToSe;

    public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException {

        if(!(configuration instanceof IResourceMonitorConfiguration))
            throw new IllegalArgumentException("'configuration' param must be an instance of IResourceMonitorConfiguration");

        IResourceMonitorConfiguration rconfiguration = (IResourceMonitorConfiguration)configuration;
        boolean bLocationInCloud = ResourceMonitorConfiguration.isConfigInPublicCloud(rconfiguration);
		// Two cases do nothing: a remote configuration not in the public cloud, and a local cloud
		// launch whose location is in the public cloud.
		if((rconfiguration.isRemote() && !bLocationInCloud)|| (rconfiguration.isCloudLaunch() && !rconfiguration.isRemote() && bLocationInCloud))
        	return;		  
		bSendToSe =  !bLocationInCloud&&!rconfiguration.isRemote() && rconfiguration.isCloudLaunch();
        host = rconfiguration.getAttribute(
            "com.ibm.rpa.internal.preference.host.target.name",
            "localhost"
            );
          
        int pollingInterval = rconfiguration.getAttribute(
             "com.ibm.rpa.preference.statistical.oracledb.pollingInterval",
             IRPAUIConstants.DEFAULT_POLLING_INTERVAL
             );
        // For example, a stored interval of 5 seconds becomes 5000 ms here.
        pollingInterval *= 1000; // seconds to milliseconds

        boolean keepCursorsOpen = rconfiguration.getAttribute(
             "com.ibm.rpa.internal.preference.statistical.oracledb.counter.opencursors",
             true
             );

        // Defaults to 1521 when the attribute is unset.
        int portNum = rconfiguration.getAttribute(
            "com.ibm.rpa.preference.statistical.oracledb.portNumber",
            1521
              );
        
        int timeout = rconfiguration.getAttribute(
                "com.ibm.rpa.preference.statistical.oracledb.timeoutInterval",
                10
                );
          // With the default of 10 this gives 10000 ms.
          timeout *= 1000; // seconds to milliseconds

        username = rconfiguration.getAttribute(
            "com.ibm.rpa.internal.preference.statistical.oracledb.userName",
            ""
            );
        // Looked up with the host as configured, as the Location tab stores it; the credential
        // prompt stores it under the same name.
        password =  SecurityUtil.getServerPassword(host, username, "com.ibm.rpa.rm.oracledb.ui.launching.type.statistical.oracledb");
        
        databaseName = rconfiguration.getAttribute(
            "com.ibm.rpa.internal.preference.statistical.oracledb.database.name",
            ""
        );
       
        final IResourceMonitorExceptionListener rpaExceptionListener = rconfiguration.getExceptionListener();
        String clientJarPath = getClientJarPath(rconfiguration);

        // A missing or empty jar path stops the launch with a CoreException before any host lookup
        // or network post.
        if(clientJarPath == null || clientJarPath.length() == 0)
            throw new CoreException(new Status(Status.ERROR, RPAUIPlugin.getUniqueIdentifier(), OracledbMessages.rmOracledbNoClientJar));

        // From here on the canonical name is used for the client, the metadata and stop posts, and
        // the host the credential prompt shows.
        configuredHost = host;
        host = HostUtil.getCanonicalHostName(host);
        
        String dsname =  rconfiguration.getDataSourceName();
        if(bSendToSe){
        	seUrl = rconfiguration.getRemoteSeURL();
        	// The metadata is posted before the descriptors are checked, so it is sent even when
        	// the launch then returns with nothing to monitor.
        	RMPostDataUtil.sendMetaData(seUrl + "/metadata/oracledb", host, dsname, "temp");
        }
        
        
        
        // Adapts the runtime ExceptionListener to the configuration's listener so client errors
        // reach the same place as the launch's own errors.
        ExceptionListener listener = new ExceptionListener() {
            public void notifyException(Throwable t) {
                 rpaExceptionListener.notifyException(t);
            }
        };

        Map descriptors = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.preference.statistical.oracledb.descriptors",(String) null));
        // An empty or absent descriptor string ends the launch without creating a client.
        if (descriptors.isEmpty()) {
            return;  // Nothing to do
        }

        // Each pass builds a fresh client from the current username and password fields; only the
        // credential-retry branches continue the loop, and every other path returns.
        while(true) {

            final OracledbClient client = new OracledbClient(host, portNum, username, password, databaseName, clientJarPath);
            client.setHost(host);
            client.setStatsOutput(rconfiguration.getStatsOutput(), rconfiguration.getDataSourceId());
            client.setSendToSe(bSendToSe);
            client.setRemoteUrl(seUrl + "/data/oracledb");
            client.setMonitoringParams(timeout, pollingInterval, keepCursorsOpen, listener);

            // These finals snapshot the field values for the hook, so it posts to the URL and host
            // that were in effect for this client.
            final boolean hookSendToSe = bSendToSe;
            final String hookSeUrl = seUrl;
            final String hookHost = host;
            ClientShutdownHook csh = new ClientShutdownHook() {
                public void shutdown() {
                    client.stopMonitoring(descriptors);
                    client.close();
                    client.closeStatsOutput();
                    if(hookSendToSe){
    					 RMPostDataUtil.sendStop(hookSeUrl + "/shutdown/oracledb",hookHost);
    				}
                }
            };
            // Set on every pass so the hook refers to the client created in this pass.
            rconfiguration.setShutdownHook(csh);

            try {
                 client.startMonitoring(descriptors);
                 // Returning after a normal start ends launch; the registered hook is what later
                 // stops and closes the client.
                 return;
            }
            catch (AuthenticationException e) {
                 // A rejected login with no username is reported rather than prompted for.
                 if(username != null && username.length() > 0) {
                     if (retryNewCredentials()) {
                         // The rejected client is stopped and closed, and its stats output is
                         // closed, before the next pass creates a replacement.
                         client.stopMonitoring(descriptors);
                         client.close();
                         client.closeStatsOutput();
                         continue;
                     }
                     else rpaExceptionListener.notifyException(e);
                 }
                 else {
                     rpaExceptionListener.notifyException(e);
                 }
            }
            catch (AuthenticationRequiredException e) {
                 // When credentials are required, the user is prompted whether or not a username
                 // was set.
                 if (retryNewCredentials()) {
                     client.stopMonitoring(descriptors);
                     client.close();
                     client.closeStatsOutput();
                     continue;
                 }
                 else rpaExceptionListener.notifyException(e);
            }
            catch (Throwable e) {
                 // Any other failure is reported and the launch returns without retrying.
                 rpaExceptionListener.notifyException(e);
            }
            return;
        } // while
      
    } // launch
    
    /**
     * Prompts for new credentials and stores them in the username and password fields; returns
     * false when no workbench is running or the dialog is not confirmed.
     */
    private boolean retryNewCredentials()  {
        
        if(PlatformUI.isWorkbenchRunning()) { // Only prompt for credentials if workbench available (not headless)
           
           // One-element arrays carry the dialog and its result out of the Runnable, which cannot
           // assign enclosing locals.
           final int[] result = new int[1];
           // Create and open dialog synchronously on main thread
           final AuthenticationDialog[] dialog = new AuthenticationDialog[1];
           // syncExec runs the dialog on the UI thread and blocks this thread until it closes, so
           // result[0] is set before it is read below.
           Display.getDefault().syncExec(new Runnable() {
               public void run() {  
                   // The persisted flag and the saved password are keyed by configuredHost,
                   // matching the lookup in launch, while the dialog displays the canonical host.
                   boolean persisted = SecurityUtil.isServerPasswordPersisted(configuredHost, username, "com.ibm.rpa.rm.oracledb.ui.launching.type.statistical.oracledb");
                   dialog[0] = new AuthenticationDialog(
                       RPAUIPlugin.getActiveWorkbenchShell(),
                       OracledbMessages.rmOracledbAuthenticationRejectedDialog,
                       host,
                       username,
                       password,
                       persisted
                       );
                   result[0] = dialog[0].open();
               }
           });
           
           if(result[0] == Window.OK) {
                 username = dialog[0].getUsername();
                 password = dialog[0].getPassword();
                 // The save choice from the dialog is passed through, so the new password is
                 // stored under the same key used for lookup on the next launch.
                 SecurityUtil.setServerPassword(configuredHost, username, "com.ibm.rpa.rm.oracledb.ui.launching.type.statistical.oracledb", password, dialog[0].getSavePassword());
                 return true;
           }
        }
        return false;
    }
    
    
    /**
     * Takes the jar path from the plugin's client preferences.
     */
    private String getClientJarPath(IResourceMonitorConfiguration rconfiguration) throws CoreException {
        return OracledbClientPreferences.getClientJarPath();
    }
    
}
