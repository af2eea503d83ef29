/*
 * Launches statistical SNMP monitoring for a resource monitor configuration. launch reads the
 * polling, timeout, port, MIB path and credential settings into fields, and may post metadata to a
 * remote server URL. It then builds an SnmpClient and starts it on the descriptor map inside a
 * loop. When the agent rejects the credentials, retryNewCredentials prompts on the UI thread and
 * overwrites the credential fields, and the loop builds a fresh client from them. Each attempt
 * registers a shutdown hook that stops and closes the client and, when sending to the server,
 * posts a stop request.
 */
package com.ibm.rpa.rm.snmp.ui.launching;

import com.ibm.rpa.internal.core.util.HostUtil;
import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.IRPAUIConstants;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.launching.IResourceMonitorConfiguration;
import com.ibm.rpa.internal.ui.launching.ResourceMonitorConfiguration;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.internal.util.ClientShutdownHook;
import com.ibm.rpa.rm.common.AuthenticationException;
import com.ibm.rpa.rm.common.AuthenticationRequiredException;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.utils.RMPostDataUtil;
import com.ibm.rpa.rm.snmp.runtime.impl.SnmpClient;
import com.ibm.rpa.rm.snmp.ui.SnmpMessages;
import com.ibm.rpa.rm.snmp.ui.dialogs.SnmpAuthenticationDialog;
import com.ibm.rpa.rm.snmp.ui.dialogs.SnmpV3AuthenticationDialog;
import com.ibm.rpa.ui.launching.IResourceMonitorExceptionListener;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class SnmpStatisticalLaunchConfigurationDelegate implements
		ILaunchConfigurationDelegate {

	/**
	 * Starts as the configured target name and is replaced by its canonical form before any client
	 * is built.
	 */
	private String host;
	/**
	 * The name as configured, kept because stored passwords and the persisted-password check are
	 * keyed by it, not by the canonical name.
	 */
	private String configuredHost;
	/**
	 * Credential used when isSnmpV3 is false; a retry replaces it with the dialog's value.
	 */
	private String communityString;
	private String mibPath;
	/**
	 * Chooses which SnmpClient constructor and which authentication dialog are used.
	 */
	private boolean isSnmpV3;
	private boolean isNoAuthNoPriv;
	private boolean isAuthNoPriv;
	private boolean isMD5;
	private boolean isAES;
	private boolean isRemote;
	private String userName;
	/**
	 * Read from storage for userName; it and the v3 flags above may be overwritten by
	 * retryNewCredentials.
	 */
	private String password;
    private String seUrl;
    /**
     * True only for a cloud launch that is neither remote nor located in a public cloud; gates the
     * metadata post and the shutdown stop request, and is passed to the client.
     */
    private boolean bSendToSe;

	/**
	 * @see ILaunchConfigurationDelegate#launch(ILaunchConfiguration, String,
	 *      ILaunch, IProgressMonitor)
	 */
	public void launch(ILaunchConfiguration configuration, String mode,
			ILaunch launch, IProgressMonitor monitor) throws CoreException {
		// Fails fast for any other configuration type, since every attribute read below goes
		// through IResourceMonitorConfiguration.
		if (!(configuration instanceof IResourceMonitorConfiguration)) {
			throw new IllegalArgumentException(
					"'configuration' param must be an instance of IResourceMonitorConfiguration"); //$NON-NLS-1$
		}
		
		IResourceMonitorConfiguration rconfiguration = (IResourceMonitorConfiguration) configuration;
	    boolean bLocationInCloud = ResourceMonitorConfiguration.isConfigInPublicCloud(rconfiguration);
	    
		// only go forward if it's a launch to the appropriate location
	    if ((rconfiguration.isRemote() && bLocationInCloud == false) ||
            (rconfiguration.isCloudLaunch() && !rconfiguration.isRemote() && bLocationInCloud == true)) {
            return;
        }
	    
	    // Example: a cloud launch that is not remote and not in a public cloud gives true; the
	    // same launch located in a public cloud has already returned above.
	    bSendToSe = bLocationInCloud == false && rconfiguration.isRemote() == false && rconfiguration.isCloudLaunch();

		host = rconfiguration
				.getAttribute(
						"com.ibm.rpa.internal.preference.host.target.name",
						"localhost"); //$NON-NLS-1$
		int pollingInterval = rconfiguration
				.getAttribute(
						"com.ibm.rpa.preference.statistical.snmp.pollingInterval",
						IRPAUIConstants.DEFAULT_POLLING_INTERVAL); //$NON-NLS-1$
		// Scaled by 1000 before it reaches setMonitoringParams, so a setting of 5 becomes 5000.
		pollingInterval = pollingInterval * 1000;
		boolean resetCounters = rconfiguration
				.getAttribute(
						"com.ibm.rpa.internal.preference.statistical.snmp.counter.reset",
						true); //$NON-NLS-1$
		int portNum = rconfiguration
				.getAttribute(
						"com.ibm.rpa.preference.statistical.snmp.portNumber",
						161); //$NON-NLS-1$
		int timeout = rconfiguration
		.getAttribute(
				"com.ibm.rpa.preference.statistical.snmp.timeoutInterval",
				10); //$NON-NLS-1$
		// Scaled by 1000, so the default 10 becomes 10000.
		timeout = timeout * 1000;
		mibPath = rconfiguration
				.getAttribute(
						"com.ibm.rpa.internal.preference.statistical.snmp.mibPath",
						""); //$NON-NLS-1$

		// Looked up with the name as configured, because canonicalization happens only further
		// down.
		communityString = SecurityUtil
				.getServerPassword(
						host,
						"rpt_snmp_default_user_name", //$NON-NLS-1$
						"com.ibm.rpa.rm.snmp.ui.launching.type.statistical.snmp"); //$NON-NLS-1$

		String value = rconfiguration
				.getAttribute(
						"com.ibm.rpa.internal.preference.statistical.snmp.v3", ""); //$NON-NLS-1$ //$NON-NLS-2$
		// Boolean.parseBoolean yields true only for "true" in any case, so the empty default and
		// any other text mean false.
		isSnmpV3 = Boolean.parseBoolean(value);
		value = rconfiguration
				.getAttribute(
						"com.ibm.rpa.internal.preference.statistical.snmp.noAuthNoPriv", ""); //$NON-NLS-1$ //$NON-NLS-2$
		isNoAuthNoPriv = Boolean.parseBoolean(value);
		value = rconfiguration
				.getAttribute(
						"com.ibm.rpa.internal.preference.statistical.snmp.authNoPriv", ""); //$NON-NLS-1$ //$NON-NLS-2$
		isAuthNoPriv = Boolean.parseBoolean(value);
		userName = rconfiguration
				.getAttribute(
						"com.ibm.rpa.internal.preference.statistical.snmp.userName", ""); //$NON-NLS-1$ //$NON-NLS-2$
		password = SecurityUtil
				.getServerPassword(
						host,
						userName,
						"com.ibm.rpa.rm.snmp.ui.launching.type.statistical.snmp"); //$NON-NLS-1$
		value = rconfiguration
				.getAttribute(
						"com.ibm.rpa.internal.preference.statistical.snmp.md5", ""); //$NON-NLS-1$ //$NON-NLS-2$
		isMD5 = Boolean.parseBoolean(value);
		value = rconfiguration
				.getAttribute(
						"com.ibm.rpa.internal.preference.statistical.snmp.aes", ""); //$NON-NLS-1$ //$NON-NLS-2$
		isAES = Boolean.parseBoolean(value);
		// Saved before canonicalization so the retry dialogs check persisted passwords under the
		// same key the lookups above used.
		configuredHost = host;
		final IResourceMonitorExceptionListener rpaExceptionListener = rconfiguration
				.getExceptionListener();
		host = HostUtil.getCanonicalHostName(host);
		
		// send the data source metadata to the server
        final String dsname = rconfiguration.getDataSourceName();
        if (bSendToSe) {
            seUrl = rconfiguration.getRemoteSeURL();
            RMPostDataUtil.sendMetaData(seUrl + "/metadata/snmp", host, dsname, "temp");
        }
		// Adapts the runtime listener type so client errors reach the configuration's exception
		// listener.
		ExceptionListener listener = new ExceptionListener() {
		
		public void notifyException(Throwable t) {
			rpaExceptionListener.notifyException(t);
		}			
	};

		final Map descriptors = PreferenceUtility.stringToMap(configuration
				.getAttribute(
						"com.ibm.rpa.preference.statistical.snmp.descriptors", //$NON-NLS-1$
						(String) null));
		// With no descriptors, no client is created and no shutdown hook is registered.
		if (!descriptors.isEmpty()) {
			// Retry logic when bad credentials
			while (true) {
				// Each pass builds a client from the current credential fields, so values entered
				// in a retry dialog take effect here.
				SnmpClient client = null;
				if (isSnmpV3 == false) {
					client = new SnmpClient(host, portNum, mibPath,
							communityString);
				} else {
					client = new SnmpClient(host, portNum, mibPath,
							isNoAuthNoPriv, isAuthNoPriv, isMD5, isAES,
							userName, password);
				}

				// Final copy so the anonymous shutdown hook can refer to this attempt's client.
				final SnmpClient finalClient = client;
				finalClient.setHost(host);
				
				finalClient.setStatsOutput(rconfiguration.getStatsOutput(), rconfiguration.getDataSourceId());				
				finalClient.setRTime(rconfiguration.getRTime());		
				finalClient.setSendToSe(bSendToSe);				
				finalClient.setRemoteUrl(seUrl + "/data/snmp");
				
				finalClient.setMonitoringParams(timeout, pollingInterval,
						resetCounters, listener);
				
				// Snapshots taken so the hook uses this attempt's values instead of reading the
				// fields when it runs.
				final boolean hookSendToSe = bSendToSe;
				final String hookSeUrl = seUrl;
				final String hookHost = host;
				ClientShutdownHook csh = new ClientShutdownHook() {
					public void shutdown() {
						finalClient.stopMonitoring(descriptors);
						finalClient.close();
						finalClient.closeStatsOutput();
						
						// send the request to the server to shut us down
						if (hookSendToSe) {
						       RMPostDataUtil.sendStop(hookSeUrl + "/shutdown/snmp", hookHost);
						}
					}
				};
				
			    // Registered before starting, so this attempt's client has a hook even if
			    // startMonitoring throws.
			    rconfiguration.setShutdownHook(csh);
			    
				try {
					finalClient.startMonitoring(descriptors);
					break;
				} catch (AuthenticationException e) {
					// Both authentication exception types take this path: the user is prompted,
					// and the error is reported only if no new credentials are given.
					if (!retryNewCredentials()) {
						rpaExceptionListener.notifyException(e);
						break;
					}
				} catch (AuthenticationRequiredException e) {
					if (!retryNewCredentials()) {
						rpaExceptionListener.notifyException(e);
						break;
					}
				} catch (Throwable e) {
					// Any other failure is reported and ends the loop without a retry.
					rpaExceptionListener.notifyException(e);
					break;
				}
				// new credentials were entered: release the rejected client before the next attempt
				finalClient.stopMonitoring(descriptors);
				finalClient.close();
				finalClient.closeStatsOutput();
			}
		}
	}

    /**
     * Returns true after the user confirms new credentials, having written them into the fields
     * the next loop pass reads. Returns false when no workbench is running or the dialog ends with
     * anything but OK. The dialog is built and opened through Display.syncExec, so this call
     * blocks until it closes; the one-element arrays carry the dialog and its return code out of
     * the Runnable.
     */
    private boolean retryNewCredentials() {
        if (PlatformUI.isWorkbenchRunning()) {
        
            // prompt user for new credentials, retry logic when bad credentials
            int result[] = new int[1];
            if (isSnmpV3 == false) {
                final SnmpAuthenticationDialog[] dialog = new SnmpAuthenticationDialog[1];
                Display.getDefault().syncExec(new Runnable() {
                    public void run() {
                        boolean persisted = SecurityUtil.isServerPasswordPersisted(
                                configuredHost,
                                "rpt_snmp_default_user_name", //$NON-NLS-1$
                                "com.ibm.rpa.rm.snmp.ui.launching.type.statistical.snmp"); //$NON-NLS-1$
                        // Pre-filled with the current community string and shown with the
                        // canonical host.
                        dialog[0] = new SnmpAuthenticationDialog(RPAUIPlugin.getActiveWorkbenchShell(), SnmpMessages.rmSnmpAuthenticationRejectedDialog, host, communityString, persisted);
                        result[0] = dialog[0].open();
                    }
                });
                if (result[0] == Dialog.OK) {
                    communityString = dialog[0].getPassword();
                    return true;
                }
            } else {
                final SnmpV3AuthenticationDialog[] dialog = new SnmpV3AuthenticationDialog[1];
                Display.getDefault().syncExec(new Runnable() {
                    public void run() {
                        boolean persisted = SecurityUtil.isServerPasswordPersisted(
                                configuredHost,
                                userName,
                                "com.ibm.rpa.rm.snmp.ui.launching.type.statistical.snmp"); //$NON-NLS-1$
                        dialog[0] = new SnmpV3AuthenticationDialog(RPAUIPlugin.getActiveWorkbenchShell(), SnmpMessages.rmSnmpV3AuthenticationRejectedDialog, host,
                                isNoAuthNoPriv, isAuthNoPriv, userName, isMD5, password, isAES, persisted);
                        result[0] = dialog[0].open();
                    }
                });
                if (result[0] == Dialog.OK) {
                    // All six v3 settings are replaced, so the user can change the user name,
                    // security level and MD5 and AES flags as well as the password.
                    userName = dialog[0].getUsername();
                    password = dialog[0].getPassword();
                    isNoAuthNoPriv = dialog[0].getNoAuthNoPriv();
                    isAuthNoPriv = dialog[0].getAuthNoPriv();
                    isMD5 = dialog[0].getMD5();
                    isAES = dialog[0].getAES();
                    return true;
                }
            }
        }
        return false;
    }

}
