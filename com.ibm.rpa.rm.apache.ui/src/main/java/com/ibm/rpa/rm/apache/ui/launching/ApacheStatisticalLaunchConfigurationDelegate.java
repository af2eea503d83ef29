/*
 * Starts statistical monitoring of an Apache server from a launch configuration, and first returns
 * early when the configuration belongs to a different agent location. It reads host, port, polling
 * interval, timeout, counter reset and credential attributes, and when data goes to a remote URL
 * it posts metadata first. It then builds an ApacheClient for the selected descriptors, registers
 * a shutdown hook that stops and closes that client, and starts monitoring. On an authentication
 * failure it may ask for new credentials, close the rejected client and loop with a fresh one. The
 * username, password, host and configuredHost fields are shared between launch and
 * retryNewCredentials.
 */
package com.ibm.rpa.rm.apache.ui.launching;

import com.ibm.rpa.internal.core.util.HostUtil;
import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.IRPAUIConstants;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.AuthenticationDialog;
import com.ibm.rpa.internal.ui.launching.IResourceMonitorConfiguration;
import com.ibm.rpa.internal.ui.launching.ResourceMonitorConfiguration;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.internal.util.ClientShutdownHook;
import com.ibm.rpa.rm.apache.runtime.impl.ApacheClient;
import com.ibm.rpa.rm.apache.ui.ApacheMessages;
import com.ibm.rpa.rm.common.AuthenticationException;
import com.ibm.rpa.rm.common.AuthenticationRequiredException;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.utils.RMPostDataUtil;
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

public class ApacheStatisticalLaunchConfigurationDelegate implements
		ILaunchConfigurationDelegate {

	private String username;
	private String password;
	private String host;
	private String configuredHost;
	private String seUrl;
	private boolean bSendToSe;

	public void launch(ILaunchConfiguration configuration, String mode,
			ILaunch launch, IProgressMonitor monitor) throws CoreException {

		// Precondition: any other configuration type ends the launch with an
		// IllegalArgumentException, before any attribute is read.
		if (!(configuration instanceof IResourceMonitorConfiguration))
			throw new IllegalArgumentException(
					"'configuration' param must be an instance of IResourceMonitorConfiguration");

		final IResourceMonitorConfiguration rconfiguration = (IResourceMonitorConfiguration) configuration;

		//location settings
		boolean bLocationInCloud = ResourceMonitorConfiguration.isConfigInPublicCloud(rconfiguration);
		// A remote configuration whose location is not in the cloud, or a local cloud launch whose
		// location is in the cloud, is left to another agent, so no client or hook is created.
		if( (rconfiguration.isRemote() && !bLocationInCloud ) || (rconfiguration.isCloudLaunch() && !rconfiguration.isRemote() && bLocationInCloud ) ){
			//not this agent launch
			return;
		}
		//whether to send data to cloud
		bSendToSe = (!bLocationInCloud && !rconfiguration.isRemote() && rconfiguration.isCloudLaunch());
		
		host = rconfiguration.getAttribute(
				"com.ibm.rpa.internal.preference.host.target.name", "localhost"); //$NON-NLS-1$ //$NON-NLS-2$
		int pollingInterval = rconfiguration.getAttribute(
			"com.ibm.rpa.preference.statistical.apache.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL); //$NON-NLS-1$
		// The interval is stored in seconds and the client takes milliseconds, so 5 becomes 5000.
		pollingInterval *= 1000;
		boolean resetCounters = rconfiguration.getAttribute(
			"com.ibm.rpa.internal.preference.statistical.apache.counter.reset", true); //$NON-NLS-1$
		int portNum = rconfiguration.getAttribute(
			"com.ibm.rpa.preference.statistical.apache.portNumber", 8880); //$NON-NLS-1$
		int timeout = rconfiguration.getAttribute(
			"com.ibm.rpa.preference.statistical.apache.timeoutInterval", 10); //$NON-NLS-1$
		// The timeout is also converted from seconds to milliseconds, so the default of 10 becomes
		// 10000.
		timeout *= 1000;

		username = rconfiguration
				.getAttribute(
						"com.ibm.rpa.internal.preference.statistical.apache.userName", //$NON-NLS-1$
						""); //$NON-NLS-1$
		// The password is looked up under the host name as configured, before canonicalization
		// below.
		password = SecurityUtil
				.getServerPassword(
						host,
						username,
						"com.ibm.rpa.rm.apache.ui.launching.type.statistical.apache"); //$NON-NLS-1$

		final IResourceMonitorExceptionListener rpaExceptionListener = rconfiguration.getExceptionListener();

		// configuredHost keeps the name as entered, because retryNewCredentials checks the
		// persisted password under that name, while the client and dialog use the canonical name.
		configuredHost = host;
		host = HostUtil.getCanonicalHostName(host);
		
		String dsname = rconfiguration.getDataSourceName();
		if(bSendToSe){
			seUrl = rconfiguration.getRemoteSeURL();
			RMPostDataUtil.sendMetaData(seUrl+"/metadata/apache", host, dsname, "temp");
		}

		// Forwards errors reported by the client to the configuration's exception listener.
		ExceptionListener listener = new ExceptionListener(){
			public void notifyException(Throwable t)
			{
				rpaExceptionListener.notifyException(t);
			}
		};

		
		final Map<String,Map<?,?>> descriptors = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.preference.statistical.apache.descriptors", (String)null)); //$NON-NLS-1$
			
		// With no descriptors (none selected, or the attribute absent), no client or shutdown hook
		// is created.
		if( descriptors == null || descriptors.isEmpty() )
			return;
		
		// Each pass builds a new client from the current username and password, which
		// retryNewCredentials may have replaced.
		outer: while (true) {
			
			final ApacheClient client = new ApacheClient(host, portNum,
					username, password);
			client.setHost(host);
			client.setStatsOutput(rconfiguration.getStatsOutput(), rconfiguration.getDataSourceId());
			client.setRTime(rconfiguration.getRTime());
			client.setSendToSe(bSendToSe);
			client.setRemoteUrl(seUrl+"/data/apache");
			client.setMonitoringParams(timeout, pollingInterval, resetCounters,listener);
			// These final copies fix the values the shutdown hook of this pass will use.
			final boolean hookSendToSe = bSendToSe;
			final String hookSeUrl = seUrl;
			final String hookHost = host;
			ClientShutdownHook csh = new ClientShutdownHook()
			{
				public void shutdown()
				{
					client.stopMonitoring(descriptors);
					client.close();
					client.closeStatsOutput();
					if(hookSendToSe)
						RMPostDataUtil.sendStop(hookSeUrl+"/shutdown/apache", hookHost);
				}
			};
			// The hook is registered before monitoring starts, and each retry pass replaces it so
			// that it refers to the newest client.
			rconfiguration.setShutdownHook(csh);
	
			try {
				client.startMonitoring(descriptors);
				break outer;
			} catch (AuthenticationException e) {
				// Only a rejection of supplied credentials leads to a prompt; with an empty
				// username the error is reported and the loop ends.
				if (username != null && username.length() > 0) { // we started
					// with credentials
					if (retryNewCredentials()) {
						// The rejected client is stopped and closed before the next pass creates
						// its replacement.
						client.stopMonitoring(descriptors);
						client.close();
						client.closeStatsOutput();
						continue outer;
					}
					else {
						rpaExceptionListener.notifyException(e);
						break outer;
					}
				} else {
	
					rpaExceptionListener.notifyException(e);
					break outer;
				}
			} catch (AuthenticationRequiredException e) {
				// A server that demands credentials leads to a prompt whether or not a username
				// was configured.
				if (retryNewCredentials()) {
					client.stopMonitoring(descriptors);
					client.close();
					client.closeStatsOutput();
					continue outer;
				}
				else {
					rpaExceptionListener.notifyException(e);
					break outer;
				}
			} catch (Throwable e) {
				rpaExceptionListener.notifyException(e);
				break outer;
			}
		}
	}

	/**
	 * Returns true only when the workbench is running and the user confirms the dialog, and then
	 * stores the entered credentials in the fields. Without a workbench it returns false, so the
	 * launch reports the error instead of retrying.
	 */
	private boolean retryNewCredentials() {
		if (PlatformUI.isWorkbenchRunning()) {
			// One-element arrays let the runnable hand back its results; syncExec blocks until the
			// runnable finishes, so they are filled when read below.
			final int[] result = new int[1];
			final AuthenticationDialog[] dialog = new AuthenticationDialog[1];
			Display.getDefault().syncExec(new Runnable() {

				public void run() {
					boolean persisted = SecurityUtil
							.isServerPasswordPersisted(
									configuredHost,
									username,
									"com.ibm.rpa.rm.apache.ui.launching.type.statistical.apache"); //$NON-NLS-1$
					dialog[0] = new AuthenticationDialog(RPAUIPlugin
							.getActiveWorkbenchShell(),
							ApacheMessages.rmApacheAuthenticationRejectedDialog,
							host, username, password, persisted);
					result[0] = dialog[0].open(); // OK is 0, CANCEL is 1
				}
			});
			if (result[0] == Window.OK) {
				username = dialog[0].getUsername();
				password = dialog[0].getPassword();
				return true;
			}
		}
		return false;
	};

}
