/*
 * Starts a statistical monitoring session against a NetWeaver host from a launch configuration,
 * unless the remote and cloud settings say the launch belongs elsewhere. launch reads the host,
 * port, timing and descriptor attributes, builds a client and registers a shutdown hook that stops
 * it. It then calls startMonitoring inside a retry loop. When the server rejects or demands
 * credentials, retryNewCredentials shows a dialog on the UI thread and writes the new username and
 * password into the shared fields, which the next loop pass reads. When the data goes to a remote
 * server, metadata is posted before monitoring starts and the hook posts a stop notice.
 */
package com.ibm.rpa.rm.netweaver.ui.launching;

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
import com.ibm.rpa.rm.netweaver.runtime.impl.SapnetweaverClient;
import com.ibm.rpa.rm.netweaver.ui.SapnetweaverMessages;
import com.ibm.rpa.rm.netweaver.ui.preferences.SapnetweaverClientPreferences;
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

public class SapnetweaverStatisticalLaunchConfigurationDelegate implements ILaunchConfigurationDelegate {

	private String username;
	private String password;
	private String host;
	private String configuredHost;
	private boolean isRemote;
	private String seUrl;
	private boolean bSendToSe;

	public void launch(final ILaunchConfiguration configuration, String mode,
			ILaunch launch, IProgressMonitor monitor) throws CoreException {

		// The cast below needs the resource monitor interface; any other configuration type fails
		// fast instead of with a ClassCastException.
		if (!(configuration instanceof IResourceMonitorConfiguration))
			throw new IllegalArgumentException(
					"'configuration' param must be an instance of IResourceMonitorConfiguration");
		final IResourceMonitorConfiguration rconfiguration = (IResourceMonitorConfiguration) configuration;
		
		boolean bLocationInCloud = ResourceMonitorConfiguration.isConfigInPublicCloud(rconfiguration);
		// Nothing is started in two cases: a remote launch whose location is not the public cloud,
		// or a non-remote cloud launch whose location is the public cloud.
		if ((rconfiguration.isRemote() && !bLocationInCloud)
				|| ((rconfiguration.isCloudLaunch() && (rconfiguration
						.isRemote() == false)) && bLocationInCloud))
			return;
		// True only for a non-remote cloud launch located outside the public cloud; this flag
		// decides whether data and metadata are posted to the remote URL.
		bSendToSe = !bLocationInCloud && !rconfiguration.isRemote()
				&& rconfiguration.isCloudLaunch();

		// get the config

		host = rconfiguration.getAttribute(
				"com.ibm.rpa.internal.preference.host.target.name", "localhost");

		// Get the polling thread options
		int pollingInterval = rconfiguration
				.getAttribute(
						"com.ibm.rpa.preference.statistical.sapnetweaver.pollingInterval",
						IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
		// multiply the pollingInterval by 1000, since the rest of the code
		// expects the value in milliseconds
		pollingInterval *= 1000;
		
		// Counters are reset by default when the attribute is absent.
		boolean resetCounters = rconfiguration.getAttribute("com.ibm.rpa.internal.preference.statistical.sapnetweaver.counter.reset", true);

		final int portNum = rconfiguration.getAttribute(
				"com.ibm.rpa.preference.statistical.sapnetweaver.portNumber",
				50004);
		
		// With the default of 10 seconds, the client receives 10000 milliseconds.
		int timeout = rconfiguration.getAttribute("com.ibm.rpa.preference.statistical.sapnetweaver.timeoutInterval", 10);
		timeout *= 1000; //timeout is set in seconds
		
		username = rconfiguration.getAttribute(
				"com.ibm.rpa.internal.preference.statistical.sapnetweaver.userName",
				"");
		// The password is looked up with the host as configured, before it is made canonical
		// below, so the stored key matches what the user entered.
		password = SecurityUtil.getServerPassword(host, username,
				"com.ibm.rpa.rm.netweaver.ui.launching.type.statistical.sapnetweaver");

		final IResourceMonitorExceptionListener rpaExceptionListener = rconfiguration
				.getExceptionListener();

		// get the class path for Netweaver
		final String clientJarPath = getClientJarPath(rconfiguration);
		// configuredHost keeps the typed name because retryNewCredentials checks persistence under
		// it, while the canonical name goes to the client and the posted data.
		configuredHost = host;
		host = HostUtil.getCanonicalHostName(host);
		String dsname = rconfiguration.getDataSourceName();
		if (bSendToSe) {
			seUrl = rconfiguration.getRemoteSeURL();
			// Send some meta data to the remote server
			RMPostDataUtil.sendMetaData(seUrl + "/metadata/netweaver", host,
					dsname, "temp");
		}
		// Forwards client errors to the configuration's listener, so failures during polling reach
		// the same place as startup failures.
		ExceptionListener listener = new ExceptionListener() {
			@Override
			public void notifyException(Throwable t) {
				rpaExceptionListener.notifyException(t);
			}
		};
		final Map descriptors = PreferenceUtility
				.stringToMap(configuration
						.getAttribute(
								"com.ibm.rpa.preference.statistical.sapnetweaver.descriptors",
								(String) null));
		// With no descriptors there is nothing to monitor, so the launch returns before any client
		// is built or any hook is set.
		if (descriptors.isEmpty()) { // Invalid
			// attributes.
			return;
		}

		// Each pass builds a fresh client from the current username and password, which a
		// successful credentials dialog has just replaced.
		RETRYLOOP: while (true) {
			final SapnetweaverClient client = new SapnetweaverClient(host,
					portNum, username, password, clientJarPath);
			client.setHost(host);
			client.setStatsOutput(rconfiguration.getStatsOutput(),
					rconfiguration.getDataSourceId());
			client.setRTime(rconfiguration.getRTime());
			client.setSendToSe(bSendToSe);
			client.setRemoteUrl(seUrl + "/data/netweaver");
			client.setMonitoringParams(timeout, pollingInterval,resetCounters,
					listener);

			// Snapshots for the hook, so it posts the stop notice with this pass's URL and host.
			final boolean hookSendToSe = bSendToSe;
			final String hookSeUrl = seUrl;
			final String hookHost = host;
			ClientShutdownHook csh = new ClientShutdownHook() {
				public void shutdown() {
					client.stopMonitoring(descriptors);
					client.close();
					client.closeStatsOutput();
					if (hookSendToSe) {
						RMPostDataUtil.sendStop(hookSeUrl + "/shutdown/netweaver",
								hookHost);
					}

				}
			};
			// Each pass replaces the hook, so the registered hook always refers to the latest
			// client.
			rconfiguration.setShutdownHook(csh);

			try {
				client.startMonitoring(descriptors);
				break RETRYLOOP;
			} catch (AuthenticationException e) {
				// no user name was specified
				if (username == null || username.length() <= 0) {
					rpaExceptionListener.notifyException(e);
					break RETRYLOOP;
				} else if (retryNewCredentials() == false) {
					rpaExceptionListener.notifyException(e);
					break RETRYLOOP;
				}
				// just fall out to go thru retry loop again with new
				// credentials
			} catch (AuthenticationRequiredException e) {
				// Unlike a rejection, a demand for credentials prompts even when no username was
				// configured.
				if (retryNewCredentials() == false) {
					rpaExceptionListener.notifyException(e);
					break RETRYLOOP;
				}
				// just fall out to go thru retry loop again with new
				// credentials
			} catch (Throwable e) {
				// Any other failure is reported once, and the loop ends without a retry.
				rpaExceptionListener.notifyException(e);
				break RETRYLOOP;
			}
			// new credentials were entered: release the rejected client before the next attempt
			client.stopMonitoring(descriptors);
			client.close();
			client.closeStatsOutput();
		}

	}

	/**
	 * Returns true only when the user confirms the dialog. Without a running workbench it returns
	 * false at once, and the caller then reports the original failure. The one-element arrays
	 * carry the dialog and its return code out of the Runnable, because an anonymous class can
	 * only capture final locals.
	 */
	private boolean retryNewCredentials() {
		if (PlatformUI.isWorkbenchRunning() == false) {
			return false;
		}

		final int[] result = new int[1];
		final AuthenticationDialog[] dialog = new AuthenticationDialog[1];
		// syncExec blocks this launch thread until the dialog closes, so the result is set before
		// it is read.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				boolean persisted = SecurityUtil
						.isServerPasswordPersisted(
								configuredHost,
								username,
								"com.ibm.rpa.rm.netweaver.ui.launching.type.statistical.sapnetweaver");
				dialog[0] = new AuthenticationDialog(RPAUIPlugin
						.getActiveWorkbenchShell(),
						SapnetweaverMessages.rmSapnetweaverAuthenticationRejectedDialog,
						host, username, password, persisted);
				result[0] = dialog[0].open();
			}
		});

		// Cancel or close leaves the stored credentials unchanged.
		if (result[0] != Window.OK) {
			return false;
		}
		// save off the new username and password
		username = dialog[0].getUsername();
		password = dialog[0].getPassword();
		return true;

	}

	/**
	 * Defers to the preference page, which falls back to a system property when no location is
	 * saved.
	 */
	private String getClientJarPath(IResourceMonitorConfiguration rconfiguration)
			throws CoreException {
		String clientJar = SapnetweaverClientPreferences.getClientJarPath();

		return clientJar;
	}
	
	

}
