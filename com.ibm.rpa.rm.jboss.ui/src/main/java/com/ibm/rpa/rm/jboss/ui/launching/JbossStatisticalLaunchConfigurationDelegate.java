package com.ibm.rpa.rm.jboss.ui.launching;

import com.ibm.rpa.internal.core.util.HostUtil;
import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.IRPAUIConstants;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.launching.IResourceMonitorConfiguration;
import com.ibm.rpa.internal.ui.launching.ResourceMonitorConfiguration;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.internal.util.ClientShutdownHook;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.utils.RMPostDataUtil;
import com.ibm.rpa.rm.jboss.runtime.impl.JbossClient;
import com.ibm.rpa.rm.jboss.ui.JbossMessages;
import com.ibm.rpa.rm.jboss.ui.preferences.JbossClientPreferences;
import com.ibm.rpa.ui.launching.IResourceMonitorExceptionListener;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;

/**
 * Launch delegate for statistical JBoss monitoring. Each launch overwrites host, seUrl and
 * bSendToSe, so the fields hold the most recent launch's values; each shutdown hook keeps copies of
 * its own launch's values.
 */
public class JbossStatisticalLaunchConfigurationDelegate implements ILaunchConfigurationDelegate {  
	private String seUrl;
	private boolean bSendToSe;
	private String host;

	/**
	 * Launches the application.
	 */
	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException {
		
		// Get the RM configuration for the launch.
		if (!(configuration instanceof IResourceMonitorConfiguration))
			throw new IllegalArgumentException("'configuration' param must be an instance of IResourceMonitorConfiguration"); //$NON-NLS-1$
		IResourceMonitorConfiguration rconfiguration = (IResourceMonitorConfiguration) configuration;
		boolean  bLocationInCloud = ResourceMonitorConfiguration.isConfigInPublicCloud(rconfiguration);
		// A remote configuration is handled here only when its location is in the public cloud;
		// otherwise the launch does nothing.
		if (rconfiguration.isRemote() && !bLocationInCloud) return;
		// A local cloud launch whose location is in the public cloud is also skipped.
		if (rconfiguration.isCloudLaunch() && !rconfiguration.isRemote() && bLocationInCloud) { return;}
		// After the two returns above, this is true only for a local cloud launch whose location
		// is not in the public cloud.
		bSendToSe = !bLocationInCloud && !rconfiguration.isRemote() && rconfiguration.isCloudLaunch();
		
		
		////////////////////////
		// JBoss Preferences.
		
		// Get the host to connect to.
		this.host = rconfiguration.getAttribute("com.ibm.rpa.internal.preference.host.target.name", "localhost");
		
		// Get the polling interval and convert it to milliseconds.
		int pollingInterval = rconfiguration.getAttribute("com.ibm.rpa.preference.statistical.jboss.pollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL);
		// Scaled by 1000, so a stored 5 becomes 5000.
		pollingInterval *= 1000;
		
		// Should the counters be reset.
		boolean resetCounters = rconfiguration.getAttribute("com.ibm.rpa.internal.preference.statistical.jboss.counter.reset", true);
		
		// Get the port number and timeout.
		int portNum = rconfiguration.getAttribute("com.ibm.rpa.preference.statistical.jboss.portNumber", 1099);
		int timeout = rconfiguration.getAttribute("com.ibm.rpa.preference.statistical.jboss.timeoutInterval", 10);
		// Same scaling as the polling interval: a stored 10 becomes 10000.
		timeout *= 1000;
		
		// Get the JBoss Client Jar.
		String clientJar = getClientJar(rconfiguration);
		
		// Error if there is no Client Jar.
		if (clientJar == null || clientJar.length() == 0) { 
			// The JBoss client JAR location is set neither in the preferences nor as a system property.
			throw new CoreException(new Status(Status.ERROR, RPAUIPlugin.getUniqueIdentifier(), JbossMessages.rmJbossNoClientJar));
		}
		
		// Get the stored server password; security is only considered when one exists.
		String username = rconfiguration.getAttribute("com.ibm.rpa.internal.preference.statistical.jboss.userName", "");
		// The lookup uses the host as entered, because it runs before the canonical name replaces
		// it below.
		String password = SecurityUtil.getServerPassword(host, username, "com.ibm.rpa.rm.jboss.ui.launching.type.statistical.jboss");
		boolean isSeurityEnabled = false;
		if (password != null && password.trim().length() != 0) {
			// A blank or missing password leaves security off whatever the flag says. A missing
			// flag parses as false.
			isSeurityEnabled = Boolean.parseBoolean(configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.jboss.security", ""));
		}		
		
		
		////////////////////////
		// Jboss Methods.
		
		// Get the exception listener.
		IResourceMonitorExceptionListener rpaExceptionListener = rconfiguration.getExceptionListener();
		
		// Resolve the canonical host name
		this.host = HostUtil.getCanonicalHostName(host);
				
		String dsname = rconfiguration.getDataSourceName();

		// Register monitor
		if (bSendToSe) {
			seUrl = rconfiguration.getRemoteSeURL();
   			// Metadata is sent before any connection is made, so it goes out even when the
   			// descriptors are empty or the client fails.
   			RMPostDataUtil.sendMetaData(seUrl + "/metadata/jboss", host, dsname, "temp");
		}
			
		// Exception Listener
		ExceptionListener listener = new ExceptionListener() {
			// Client errors reach the configuration's exception listener.
			public void notifyException(Throwable t) {
				rpaExceptionListener.notifyException(t);
			}};
		try {
			
	    	// Create the descriptors that defines the metrics.
	    	Map descriptors = PreferenceUtility.stringToMap(configuration.getAttribute("com.ibm.rpa.preference.statistical.jboss.descriptors", (String) null));
	    	// With no descriptors, no client or shutdown hook is created and the launch returns
	    	// normally.
	    	if (!descriptors.isEmpty()) {
				
				// make connection
				final JbossClient client = getJBossClient(host, portNum, isSeurityEnabled, username, password, clientJar);
				// Receives the canonical host name resolved above, not the configured one.
				client.setHost(host);
				client.setStatsOutput(rconfiguration.getStatsOutput(), rconfiguration.getDataSourceId());
				client.setRTime(rconfiguration.getRTime());
				client.setSendToSe(bSendToSe);
				client.setRemoteUrl(seUrl + "/data/jboss");
				client.setMonitoringParams(timeout, pollingInterval, resetCounters, listener);
			   	
				// Register the shutdown hook that will perform all the cleanup.
				final Map cDescriptors = descriptors;
				final boolean hookSendToSe = bSendToSe;
				final String hookSeUrl = seUrl;
				final String hookHost = host;
				// Cleanup order is: stop monitoring, close the connection, close the stats output,
				// then notify the SE.
				ClientShutdownHook csh = new ClientShutdownHook() {
					public void shutdown() {
					
						// Stop monitoring
						client.stopMonitoring(cDescriptors);
					
						// close connection
						client.close();
					
						client.closeStatsOutput();
						
					    // Notify SE of shutdown
					    if (hookSendToSe) {
					    	RMPostDataUtil.sendStop(hookSeUrl + "/shutdown/jboss", hookHost);
					    }
					}};
				// Registered before monitoring starts, so the hook is already in place if
				// startMonitoring throws.
				rconfiguration.setShutdownHook(csh);
		    	
				// Starts the Monitoring 
				client.startMonitoring(descriptors);
			}
		} catch (Exception e) {
			// The listener is told before the cause is rethrown inside a CoreException. The
			// missing-JAR error above is thrown outside this block and skips the listener.
			rpaExceptionListener.notifyException(e);
			throw new CoreException(new Status(Status.ERROR, RPAUIPlugin.getUniqueIdentifier(), 
					JbossMessages.rmJbossGeneralError, e));
		}
	}
	
	
	/**
	 * Creates a client with credentials when security is enabled, a plain one otherwise.
	 */
	private JbossClient getJBossClient(String host, int port, boolean isSeurityEnabled, String username, String password, String clientJar) {
		
		// Get the secure or normal client
		JbossClient jbossclient = null;
		// Only the secured constructor receives the credentials.
		if (isSeurityEnabled) {
			jbossclient = new JbossClient(host, port, username, password, clientJar);
		} else {
			jbossclient = new JbossClient(host, port, clientJar);
		}
		return jbossclient;
	}
	
    
    /**
	 * Returns the JBoss client JAR location from the preferences or the system properties.
	 */
	private String getClientJar(IResourceMonitorConfiguration rconfiguration) throws CoreException {
		// An empty preference falls back to a system property, and the result can still be null.
		return JbossClientPreferences.getClientJar();
	}
}
