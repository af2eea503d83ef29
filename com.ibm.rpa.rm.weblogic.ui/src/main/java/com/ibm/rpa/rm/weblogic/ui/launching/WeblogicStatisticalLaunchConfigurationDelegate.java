/*
 * Starts WebLogic statistics monitoring for a resource-monitor launch. launch reads connection and
 * polling settings from the configuration, finds the client library location through
 * WebLogicClientPreferences, then builds a WeblogicClient and starts it on the configured
 * descriptors. Before each start it registers a shutdown hook that stops and closes that client.
 * If authentication fails, retryNewCredentials asks the user for new credentials on the UI thread
 * and stores them in the username and password fields, and the loop builds a fresh client with
 * them. When bSendToSe is set, metadata, data and a final stop notice are also posted to a remote
 * URL taken from the configuration.
 */
package com.ibm.rpa.rm.weblogic.ui.launching;

import com.ibm.rpa.internal.core.util.HostUtil;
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
import com.ibm.rpa.rm.weblogic.runtime.impl.WeblogicClient;
import com.ibm.rpa.rm.weblogic.ui.WeblogicMessages;
import com.ibm.rpa.rm.weblogic.ui.preferences.WebLogicClientPreferences;
import com.ibm.rpa.ui.launching.IResourceMonitorExceptionListener;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class WeblogicStatisticalLaunchConfigurationDelegate implements ILaunchConfigurationDelegate {

	/**
	 * username and password are the current credentials; retryNewCredentials rewrites them, and
	 * each pass of the launch loop builds its client from them.
	 */
	private String username;
	private String password;
	private String host;
	/**
	 * Host name as configured, kept before host is canonicalized, because the stored password is
	 * keyed on this name.
	 */
	private String configuredHost;
	private boolean isRemote;
	private String seUrl;
	private boolean bSendToSe;

	/**
	 * @see org.eclipse.debug.core.model.ILaunchConfigurationDelegate#launch(org.eclipse.debug.core.ILaunchConfiguration,
	 *      java.lang.String, org.eclipse.debug.core.ILaunch,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void launch(ILaunchConfiguration configuration, String mode,
			ILaunch launch, IProgressMonitor monitor) throws CoreException {

		// Only IResourceMonitorConfiguration carries the remote, cloud, output and shutdown-hook
		// accessors used below.
		if (!(configuration instanceof IResourceMonitorConfiguration))
			throw new IllegalArgumentException(
					"'configuration' param must be an instance of "
							+ "IResourceMonitorConfiguration");

		final IResourceMonitorConfiguration rconfiguration = (IResourceMonitorConfiguration) configuration;
		final boolean bLocationInCloud = ResourceMonitorConfiguration.isConfigInPublicCloud(rconfiguration);

		// Launch does nothing when the configuration is remote but the location is not in the
		// public cloud, or when it is a local cloud launch whose location is in the public cloud.
		if ((rconfiguration.isRemote() && !bLocationInCloud) ||
			(rconfiguration.isCloudLaunch() && !rconfiguration.isRemote() && bLocationInCloud)) {
			return;
		}
		
		// Data goes to the remote URL only for a local cloud launch whose location is not in the
		// public cloud.
		bSendToSe = (!bLocationInCloud && !rconfiguration.isRemote() &&   
				     rconfiguration.isCloudLaunch());
		host = rconfiguration
				.getAttribute(
						"com.ibm.rpa.internal.preference.host.target.name",
						"localhost");
		// pollingInterval is seconds
		int pollingInterval = rconfiguration
				.getAttribute(
						"com.ibm.rpa.preference.statistical.weblogic.pollingInterval",
						5);
		// Seconds are converted to milliseconds, so the default of 5 becomes 5000.
		pollingInterval = pollingInterval * 1000;
		boolean resetCounters = rconfiguration.getAttribute(
				"com.ibm.rpa.internal.preference.statistical.weblogic.counter.reset",
				true);
		int portNum = rconfiguration.getAttribute(
				"com.ibm.rpa.preference.statistical.weblogic.portNumber",
				7001);
		// timeout value is in seconds
		int timeout = rconfiguration.getAttribute(
				"com.ibm.rpa.preference.statistical.weblogic.timeoutInterval",
				10);
		timeout = timeout * 1000;

		username = rconfiguration
				.getAttribute(
						"com.ibm.rpa.internal.preference.statistical.weblogic.userName",
						"");

		// The password is looked up before the host is canonicalized, so it uses the name exactly
		// as configured.
		password = SecurityUtil.getServerPassword(host, username,
				"com.ibm.rpa.rm.weblogic.ui.launching.type.statistical.weblogic");
		configuredHost = host;

		final IResourceMonitorExceptionListener rpaExceptionListener = rconfiguration
				.getExceptionListener();

		String clientJarPath = getClientJarPath(rconfiguration);
		// An unset preference falls back to a system property; if both are empty, the launch fails
		// with an error status.
		if (clientJarPath == null || clientJarPath.length() == 0) {
			Status s = new Status(
					IStatus.ERROR,
					RPAUIPlugin.getUniqueIdentifier(),
					WeblogicMessages.rmWeblogicNoClientJar);
			throw new CoreException(s);
		}

		// The canonical name is used for the client, the remote metadata and the dialog, but not
		// for password lookups.
		host = HostUtil.getCanonicalHostName(host);
		
		final String dsname = rconfiguration.getDataSourceName();
		if (bSendToSe) {
			seUrl = rconfiguration.getRemoteSeURL();
			RMPostDataUtil.sendMetaData(seUrl + "/metadata/weblogic", host,
					dsname, "temp");
		}

		// Adapts the client's listener type so that its errors reach the configuration's exception
		// listener.
		ExceptionListener listener = new ExceptionListener() {
			public void notifyException(Throwable t) {
				rpaExceptionListener.notifyException(t);
			}
		};
		
		final Map descriptors = PreferenceUtility.stringToMap(
				configuration.getAttribute(
						"com.ibm.rpa.preference.statistical.weblogic.descriptors", (String) null));
		
		// With no descriptors configured, no client is created and no shutdown hook is registered.
		if (!descriptors.isEmpty()) {
			// Each pass ends in a break except the two credential-retry paths, which loop again
			// with the new username and password.
			while (true) {
				// create the client with the current connection parameters
				final WeblogicClient client = new WeblogicClient(host,
						portNum, username, password, clientJarPath);
				client.setHost(host);
				client.setStatsOutput(rconfiguration.getStatsOutput(),
						rconfiguration.getDataSourceId());
				client.setRTime(rconfiguration.getRTime());
				client.setSendToSe(bSendToSe);
				client.setRemoteUrl(seUrl + "/data/weblogic");
				client.setMonitoringParams(timeout, pollingInterval,
						resetCounters, listener);
				// Final copies let the anonymous hook capture the values in effect when this
				// client was created.
				final boolean hookSendToSe = bSendToSe;
				final String hookSeUrl = seUrl;
				final String hookHost = host;
				ClientShutdownHook csh = new ClientShutdownHook() {
					public void shutdown() {
						client.stopMonitoring(descriptors);
						client.close();
						client.closeStatsOutput();
						if (hookSendToSe)
							RMPostDataUtil.sendStop(hookSeUrl + "/shutdown/weblogic",
									hookHost);
					}
				};
				// Each pass registers a hook bound to its own client, so after a retry the hook
				// refers to the new client.
				rconfiguration.setShutdownHook(csh);
				try {
					client.startMonitoring(descriptors);
				} catch (AuthenticationException e) {
					// try for new credentials
					if (username != null && username.length() > 0) {
						if (retryNewCredentials()) {
							// The rejected client is stopped and closed before the next pass
							// creates a replacement.
							client.stopMonitoring(descriptors);
							client.close();
							client.closeStatsOutput();
							continue;
						} else {
							rpaExceptionListener.notifyException(e);
							break;
						}
					}
					rpaExceptionListener.notifyException(e);
				} catch (AuthenticationRequiredException e) {
					// try for new credentials
					if (retryNewCredentials()) {
						client.stopMonitoring(descriptors);
						client.close();
						client.closeStatsOutput();
						continue;
					} else {
						rpaExceptionListener.notifyException(e);
						break;
					}
				} catch (Throwable e) {
					rpaExceptionListener.notifyException(e);
				}
				// break out of the loop
				break;
			}
		}
	}

	/**
	 * Returns true only when the workbench is running and the user confirms the dialog with OK;
	 * only then are username and password replaced. syncExec blocks the launch thread until the
	 * dialog closes. The one-element arrays carry the dialog and its result out of the Runnable.
	 */
	private boolean retryNewCredentials() {
		boolean rc = false;
		if (PlatformUI.isWorkbenchRunning()) {
			final int[] result = new int[1];
			final AuthenticationDialog[] dialog = new AuthenticationDialog[1];
			// wait for the dialog to close before reading its result
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					// Checked against configuredHost because the password was stored under the
					// uncanonicalized name.
					boolean persisted = SecurityUtil
							.isServerPasswordPersisted(
									configuredHost,
									username,
									"com.ibm.rpa.rm.weblogic.ui.launching.type.statistical.weblogic");
					dialog[0] = new AuthenticationDialog(
							RPAUIPlugin.getActiveWorkbenchShell(),
							com.ibm.rpa.rm.weblogic.ui.WeblogicMessages.rmWeblogicAuthenticationRejectedDialog,
							host, username, password, persisted);
					result[0] = dialog[0].open();
				}

			});
			if (result[0] == Window.OK) {
				username = dialog[0].getUsername();
				password = dialog[0].getPassword();
				rc = true;
			}
		}
		return rc;
	}

	/**
	 * The configuration argument is not consulted; the path comes only from the plug-in preference
	 * or its system-property fallback.
	 */
	private String getClientJarPath(IResourceMonitorConfiguration rconfiguration)
			throws CoreException {
		return com.ibm.rpa.rm.weblogic.ui.preferences.WebLogicClientPreferences
				.getClientJarPath();
	}

}
