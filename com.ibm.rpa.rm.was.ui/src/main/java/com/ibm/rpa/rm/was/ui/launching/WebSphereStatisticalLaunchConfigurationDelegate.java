/*
 * Starts WebSphere statistics monitoring for a resource monitor launch. launch reads the host,
 * port, polling, timeout and credential attributes, may announce the data source to a remote URL,
 * then builds a WebSphereJMXClient and starts monitoring the configured descriptors.
 * Authentication failures go to retryNewCredentials, which shows a dialog on the UI thread. On OK
 * it stores the new credentials in the shared fields, so the loop in launch can build a fresh
 * client with them. Each attempt registers a shutdown hook that stops and closes that attempt's
 * client.
 */
package com.ibm.rpa.rm.was.ui.launching;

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
import com.ibm.rpa.rm.was.runtime.impl.WebSphereJMXClient;
import com.ibm.rpa.rm.was.ui.WebSphereMessages;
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

/**
 *  A WebSphere launch configuration delegate for statistical data sources.
 */
public class WebSphereStatisticalLaunchConfigurationDelegate implements ILaunchConfigurationDelegate 
{
	/**
	 * Current credentials, read by each client built in launch and replaced by retryNewCredentials
	 * when the user enters new ones.
	 */
	private String username;
	private String password;
	private String host;
	/**
	 * Host as configured, before canonicalization; it is the key for the stored password.
	 */
	private String configuredHost;
	private String seUrl;
	private boolean bSendToSe;
	
	/**
	 *  @see org.eclipse.debug.core.model.ILaunchConfigurationDelegate#launch(org.eclipse.debug.core.ILaunchConfiguration, java.lang.String, org.eclipse.debug.core.ILaunch, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException 
	{
		// The cast below needs the resource monitor interface, so any other configuration is
		// rejected before any attribute is read.
		if (!(configuration instanceof IResourceMonitorConfiguration))
			throw new IllegalArgumentException("'configuration' param must be an instance of IResourceMonitorConfiguration");
		
		IResourceMonitorConfiguration rconfiguration = (IResourceMonitorConfiguration)configuration;
		boolean bLocationInCloud = ResourceMonitorConfiguration.isConfigInPublicCloud(rconfiguration);
		// Skips a remote configuration whose location is not in the public cloud, and a local
		// cloud launch whose location is in the cloud; all other combinations continue.
		if (rconfiguration.isRemote() && !bLocationInCloud ||
			rconfiguration.isCloudLaunch() && !rconfiguration.isRemote() && bLocationInCloud)
			return;

		// Reset on every launch because the field outlives one call; only a local cloud launch to
		// a location outside the public cloud sends data to the remote URL.
		bSendToSe = false;

		if (!bLocationInCloud && !rconfiguration.isRemote() && rconfiguration.isCloudLaunch())
			bSendToSe = true;
				
		host = rconfiguration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", "localhost");
		int pollingInterval = rconfiguration.getAttribute("com.ibm.rpa.preference.statistical.websphere.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
		// Attributes hold seconds, e.g. a polling interval of 5 becomes 5000 ms and the default
		// timeout of 10 becomes 10000 ms.
		pollingInterval *= 1000; // convert time into milliseconds
		boolean resetCounters = rconfiguration.getAttribute("com.ibm.rpa.internal.preference.statistical.websphere.counter.reset", true);
		int portNum = rconfiguration.getAttribute("com.ibm.rpa.preference.statistical.websphere.portNumber", 8880);
		int timeout = rconfiguration.getAttribute("com.ibm.rpa.preference.statistical.websphere.timeoutInterval", 10);
		timeout *= 1000; // convert time into milliseconds
		username = rconfiguration.getAttribute("com.ibm.rpa.internal.preference.statistical.websphere.userName", ""); //$NON-NLS-1$
		password = SecurityUtil.getServerPassword(host, username, "com.ibm.rpa.rm.was.ui.launching.type.statistical.websphere");
		// Kept so retryNewCredentials checks password persistence under the same host key used for
		// the lookup above, since host is replaced by its canonical name below.
		configuredHost = host;
		final IResourceMonitorExceptionListener rpaExceptionListener = rconfiguration.getExceptionListener();
		
		host = HostUtil.getCanonicalHostName(host);
				
		String dsname = rconfiguration.getDataSourceName();
		// Example: data source name Server and port 8880 give Server (8880).
		dsname += " ("+portNum+")";
		if (bSendToSe)
		{
			seUrl = rconfiguration.getRemoteSeURL();
			RMPostDataUtil.sendMetaData(seUrl + "/metadata/websphere", host, dsname, "temp");			
		}
		
		// Adapts the client's exception callback to the configuration's listener so monitoring
		// errors reach the launch.
		ExceptionListener listener = new ExceptionListener() 
		{
			public void notifyException(Throwable t) 
			{
	 			rpaExceptionListener.notifyException(t);
			}
		};
		
		Map descriptors;
		String descriptorsStr = configuration.getAttribute("com.ibm.rpa.preference.statistical.websphere.descriptors", (String)null);

		// With no descriptors (none selected, or the attribute absent) the launch does nothing, and
		// no shutdown hook is registered.
		descriptors = PreferenceUtility.stringToMap(descriptorsStr);
		if (descriptors != null && !descriptors.isEmpty())
		{
			// Each pass builds a new client from the current username and password fields;
			// continue happens only after retryNewCredentials replaced them, and every other
			// outcome returns.
			while (true) // repeats only when new credentials were entered
			{
				final WebSphereJMXClient client = new WebSphereJMXClient(host, portNum, username, password);
				client.setHost(host);
				client.setStatsOutput(rconfiguration.getStatsOutput(), rconfiguration.getDataSourceId());
				client.setRTime(rconfiguration.getRTime());
				client.setSendToSe(bSendToSe);
				client.setRemoteUrl(seUrl + "/data/websphere");	
				client.setMonitoringParams(timeout, pollingInterval, resetCounters, listener);
				
				// Copied into final locals because the anonymous hook captures them, so the hook
				// uses this attempt's values.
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
							if (hookSendToSe)
								RMPostDataUtil.sendStop(hookSeUrl + "/shutdown/websphere", hookHost);
						}
					};		
				rconfiguration.setShutdownHook(csh);

				try
				{
					client.startMonitoring(descriptors);
					return;  //everything went as planned, so
					         //we can simply return;
								             						
				}
				catch (AuthenticationException e)
				{
					// password authentication failure
					if (username != null && username.length() > 0)
					{
						// Reached only with a non-empty username; with an empty one the failure is
						// reported. On OK the failed client is released before the next pass
						// builds a new one.
						if (retryNewCredentials())
						{
							client.stopMonitoring(descriptors);
							client.close();
							client.closeStatsOutput();
							continue;
						}
						else
						{
							rpaExceptionListener.notifyException(e);
							return;
						}
					}
					else
					{
						rpaExceptionListener.notifyException(e);
						return;
					}
				}
				catch (AuthenticationRequiredException e)
				{
					// authentication required; prompt for credentials
					if (retryNewCredentials())
					{
						client.stopMonitoring(descriptors);
						client.close();
						client.closeStatsOutput();
						continue;
					}
					else
					{
						rpaExceptionListener.notifyException(e);
						return;
					}
				}
				catch (Throwable e)
				{
					// non-authentication failure; simply notify exception listener
					rpaExceptionListener.notifyException(e);
					return;
				}
			} // end of while loop
		}  //end of if empty descriptors
	}

	private boolean retryNewCredentials()
	{
		// Without a running workbench no dialog can be shown, so this returns false and launch
		// reports the failure.
		if (PlatformUI.isWorkbenchRunning())
		{
			// Single-element arrays carry the dialog and its return code out of the Runnable,
			// which can only capture final locals.
			final int[] result = new int[1];
			final AuthenticationDialog[] dialog = new AuthenticationDialog[1];
			// syncExec runs the dialog on the UI thread and blocks until it returns, so result[0]
			// is set before it is read below.
			Display.getDefault().syncExec(new Runnable()
				{
					public void run()
					{
						boolean persisted = SecurityUtil.isServerPasswordPersisted(configuredHost, username, "com.ibm.rpa.rm.was.ui.launching.type.statistical.websphere");
						dialog[0] = new AuthenticationDialog(RPAUIPlugin.getActiveWorkbenchShell(), WebSphereMessages.rmWebSphereAuthenticationRejectedDialog, host, username, password, persisted);
						result[0] = dialog[0].open();
					}
				});
				
			// Only OK replaces the stored credentials; cancelling leaves them unchanged and
			// returns false.
			if (result[0] == Window.OK)
			{
				username = dialog[0].getUsername();
				password = dialog[0].getPassword();
				return true;
			}
		}
		return false;
	}
}
