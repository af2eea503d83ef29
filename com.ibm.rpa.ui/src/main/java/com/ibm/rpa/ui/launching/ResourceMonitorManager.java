package com.ibm.rpa.ui.launching;

import com.hcl.test.qs.cmdline.CommandLinePublishOptions;
import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.core.session.ILiveStatsData;
import com.ibm.rational.test.lt.execution.stats.descriptor.definition.AggregationType;
import com.ibm.rational.test.lt.execution.stats.store.value.TextValue;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterFolderHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IFlushableWritableRawStatsStore;
import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import com.ibm.rational.test.lt.execution.ui.controllers.PostRunPublishListener;
import com.ibm.rpa.internal.core.IStatsOutput;
import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.launching.ResourceMonitorConfiguration;
import com.ibm.rpa.internal.ui.model.extensions.DataSource;
import com.ibm.rpa.internal.ui.model.extensions.DataSourcePresentationManager;
import com.ibm.rpa.internal.ui.model.extensions.IDataSource;
import com.ibm.rpa.internal.ui.model.statistical.ConfiguredResourceUIElement;
import com.ibm.rpa.itm.runtime.RPAITMPlugin;
import com.ibm.rpa.rm.common.utils.RMPostDataUtil;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.emf.common.util.URI;

/**
 * Single shared instance whose per-run state is set by initialize and replaced by the next
 * initialize.
 */
public class ResourceMonitorManager {
	
	private static ResourceMonitorManager _manager = null;
	
	private List<ConfiguredResourceUIElement> _resources;
	private List<ResourceMonitorConfiguration> _monitoredResources;
	private IResourceMonitorExceptionListener _exceptionListener;
	private IStatsOutput statsOutput;
	private IProgressMonitor _monitor;
	private boolean _showErrorMessages = true;
	private boolean _isInitialized = false;
	private boolean bIsRemoteWB = false;
	private boolean bCloudLaunch = false;
	private String strRemoteWorkbench;
	/**
	 * Retrieves the instance of this manager.  If it has not already been instantiated, 
	 * then it is done so.
	 * 
	 * @return the singleton instance of this manager
	 */
	public static ResourceMonitorManager getInstance() {
		
		if (_manager == null) {
			_manager =  new ResourceMonitorManager();
		}
		
		return _manager;
	}
	
	/**
	 * Initialize this manager with the given resource URIs, the given
	 * IStatsOutput in which to write the monitored data, and the given 
	 * IResourceMonitorExceptionListener. This must be invoked prior to
	 * calling any other methods of this manager.
	 * 
	 * @param resourceURI the URIs of the configured resources
	 * @param exceptionListener the given IResourceMonitorExceptionListener
	 * which will receive consumers of the exceptions/errors that occur during the monitoring
	 * @param statsOutput  the IStatsOutput which will receive the monitored data
	 * @param monitor the given IProgressMonitor used during execution of the 
	 * Resource Monitor
	 * @param showErrorMessages true to activate error messaging, false otherwise
	 */
	public void initialize(URI[] resourceURI, IResourceMonitorExceptionListener exceptionListener, 
			IStatsOutput statsOutput, IProgressMonitor monitor, boolean showErrorMessages) {
		
		// validate parameters
		if (statsOutput == null || resourceURI == null) {
			// Both checks happen before reset, so a rejected call leaves the previous state
			// intact. exceptionListener is not checked; it is used below only when a resource is
			// unconfigured.
			throw new NullPointerException(RPAUIInternalMessages.loggingError25);
		}
		
		reset();
		
		_resources = new ArrayList<ConfiguredResourceUIElement>();
		for (int i=0;i<resourceURI.length;i++) {
			ConfiguredResourceUIElement _element = new ConfiguredResourceUIElement(resourceURI[i]);
			// A resource without any launch configuration is reported and skipped. Initialization
			// still completes with the remaining resources.
			if (_element.getLaunchConfigurationsByDataSource().size() > 0) {
				_resources.add(_element);
			} else {
				exceptionListener.notifyException(new UnconfiguredResourceException(OsgiStringUtil.getFormattedString(RPAUIMessages.rmExecutionError0, _element.getHostName())));
				continue;
			}
		}
		_exceptionListener = exceptionListener;
		this.statsOutput = statsOutput;
		setMonitor(monitor);
		setShowErrorMessages(showErrorMessages);
		// The initialized flag is set last, after every field it guards has been assigned.
		setInitialized(true);
		
	}
	
	/**
	 * Initialize this manager with the given resource URIs, the given
	 * IStatsOutput in which to write the monitored data, and the given 
	 * IResourceMonitorExceptionListener. This must be invoked prior to
	 * calling any other methods of this manager.
	 * 
	 * @param resourceURI the URIs of the configured resources
	 * @param exceptionListener the given IResourceMonitorExceptionListener
	 * which will receive consumers of the exceptions/errors that occur during the monitoring
	 * @param statsOutput  the IStatsOutput which will receive the monitored data
	 * @param monitor the given IProgressMonitor used during execution of the 
	 * Resource Monitor
	 */
	public void initialize(URI[] resourceURI, IResourceMonitorExceptionListener exceptionListener, 
			IStatsOutput statsOutput, IProgressMonitor monitor) {
		
		initialize(resourceURI, exceptionListener, statsOutput, monitor, true);
		
	}	
	
	/**
	 * Start monitoring each of the resources passed
	 * to the {@link #initialize(URI[], IResourceMonitorExceptionListener, IStatsOutput, IProgressMonitor) initialize} 
	 * method
	 * @param bCloudLaunch boolean if its a local workbench with linked RM worker  
	 * @throws CoreException if an error occurs performing this action 
	 */
	public void startMonitoring(boolean bIsRemoteWB, String strRemoteWorkbench, boolean bCloudLaunch) throws CoreException {
		this.bIsRemoteWB = bIsRemoteWB;
		this.bCloudLaunch = bCloudLaunch;
		this.strRemoteWorkbench = strRemoteWorkbench;
		boolean serverExec = isServerExec();

		if (statsOutput != null)
			setupMetadata(serverExec);

		// In server execution no local monitors are launched; only the metadata above is written.
		if (!serverExec) {
			startMonitoring();
		}

	}
	
	private boolean isServerExec() {
		String autoPublishURL = PostRunPublishListener.CMDLINE_UR_AUTO_PUBLISH;
		// This returns true only when the auto-publish URL parses and carries a result id. A null
		// or malformed URL counts as local execution.
		if (autoPublishURL != null) {
			try {
				CommandLinePublishOptions opts = new CommandLinePublishOptions(autoPublishURL, null);
				// Remote execution detector
				if (opts.getResultId() != null) {
					return true;
				}					
				return false;
			} catch (MalformedURLException e) {
			}
		}
		return false;
	}

	private void setupMetadata(boolean serverExec) {
		ILiveStatsData sessionData = statsOutput.getStatsSessionData();
		IWritableRawStatsStore metadataStore = null;
		try {
			metadataStore = sessionData.createWriter("rm_metadata", "orch", new HashMap(), 0L, false);

			ICounterFolderHandle metadataCounterFolder = metadataStore.addCounterFolder("ResourceMonitoringMetadata",
					null);
			metadataStore.addObservation(System.currentTimeMillis(), new TextValue("true"),
					metadataStore.addCounter("RM_ENABLED", AggregationType.TEXT_NONE, metadataCounterFolder));

			// Server execution adds a second marker counter next to RM_ENABLED in the same folder.
			if (serverExec) {
				metadataStore.addObservation(System.currentTimeMillis(), new TextValue("true"),
						metadataStore.addCounter("RM_LEGACY_NOT_SUPPORTED", AggregationType.TEXT_NONE,
								metadataCounterFolder));
			}
		} catch (PersistenceException e) {
			RPAITMPlugin.log("Creating metadata", e, (short) 30);
		} finally {
			try {
				// A flushable store is flushed instead of closed. When createWriter failed, the
				// store is null and nothing is done.
				if (metadataStore instanceof IFlushableWritableRawStatsStore) {
					((IFlushableWritableRawStatsStore) metadataStore).flush();
				} else if (metadataStore != null) {
					metadataStore.close();
				}
			} catch (PersistenceException e1) {
				RPAITMPlugin.log("Closing metadata", e1, (short) 30);
			}
		}
	}

	private void startMonitoring() throws CoreException {
		
		System.out.println("ResourceMonitorManager startMonitoring");
		
		_monitoredResources = new ArrayList<ResourceMonitorConfiguration>();
		
		// The isInitialized check stops launching if reset runs while the loop is still going.
		for (int i=0;i<_resources.size() && isInitialized();i++) {
			ConfiguredResourceUIElement _element = _resources.get(i);
			Set<IDataSource> extensions =_element.getLaunchConfigurationsByDataSource().keySet();
			Iterator<IDataSource> iter = extensions.iterator();
			while (iter.hasNext()) {
				IDataSource _extension = iter.next();
				String _extensionId = ((DataSource)_extension).getId();
				// Excluded data sources only log a warning; they are still launched below.
				if (DataSourcePresentationManager.getExcludedSystems().contains(_extensionId)) {
					System.out.println("ResourceMonitorManager getExcludedSystems");
					RPAUIPlugin.log(RPAUIInternalMessages.loggingWarn9, new Exception(_extensionId), (short) 30);
				}
				
				ILaunchConfiguration _configuration = _element.getLaunchConfiguration(_extension);
				ResourceMonitorConfiguration _rmConfiguration = new ResourceMonitorConfiguration(_configuration);
				_rmConfiguration.setExceptionListener(_exceptionListener);
				_rmConfiguration.setStatsOutput(statsOutput);
				_rmConfiguration.setDataSourceName(_extension.getName());
				_rmConfiguration.setDataSourceId(_extension.getId());
				_rmConfiguration.setShowErrorMessages(this.showErrorMessages());
				// The URL is built for every data source and always passed to the configuration.
				// It is queried here only for a cloud launch from a local workbench.
				String rUrl ="http://"+this.strRemoteWorkbench+":7080/rptcloudrm2/schexec/rm";
				System.out.println("ResourceMonitorManager rurl"+rUrl);
				long rTime =0;
				if(this.bCloudLaunch && !this.bIsRemoteWB)
				{
					// rTime is the remote clock minus the local clock in milliseconds, fetched per
					// data source. For example, remote 1,000,500 and local 1,000,000 give 500. A
					// result of 0 means no reading, and the offset stays 0.
					long remoteTime = RMPostDataUtil.getTime(rUrl+"/gettime");
					if(remoteTime != 0)
						rTime = (remoteTime-System.currentTimeMillis());
				}
				_rmConfiguration.setSeURL(rUrl);
				_rmConfiguration.setIsRemote(this.bIsRemoteWB);
				_rmConfiguration.setCloudLaunch(this.bCloudLaunch);
				_rmConfiguration.setRTime(rTime);
				_rmConfiguration.launch("resourceMonitoring", getMonitor()); //$NON-NLS-1$
				// A configuration is recorded only after its launch returns. A CoreException ends
				// the loop, so later data sources are not started, while earlier ones remain
				// listed for stopMonitoring.
				_monitoredResources.add(_rmConfiguration);
			}

		}
	}
	
	/**
	 * Stop the monitoring of each of the resources passed
	 * to the {@link #initialize(URI[], IResourceMonitorExceptionListener, IStatsOutput, IProgressMonitor) initialize} 
	 * method
	 */
	public void stopMonitoring() {
		
		// The list is null until local monitoring has started, for example under server execution.
		if(_monitoredResources != null) {
			// After reset nothing is shut down here, but the list is still cleared below.
			for (int i=0;i<_monitoredResources.size() && isInitialized();i++) {
				ResourceMonitorConfiguration _rmConfiguration = _monitoredResources.get(i);
				if (_rmConfiguration != null) {
					// Only configurations with a shutdown hook are shut down and deleted. Failures
					// to delete are ignored so the rest still stop.
					if (_rmConfiguration.getShutdownHook() != null) {
						_rmConfiguration.getShutdownHook().shutdown();
						_rmConfiguration.setShutdownHook(null);
						try {
							_rmConfiguration.delete();
						} catch (CoreException e) {
							
						}
					}
				}
			}
			_monitoredResources.clear();
		}

	}
	
	/**
	 * Resets the state of this manager. Note that this is not meant to be visible externally.
	 */
	private void reset() {
		// Listener, output, progress monitor and monitored list are left as they are; initialize
		// overwrites the first three.
		setInitialized(false);
		_resources = new ArrayList<ConfiguredResourceUIElement>();
	}

	/**
	 * @return the progress monitor in which this manager operates
	 */
	public IProgressMonitor getMonitor() {
		return _monitor;
	}

	/**
	 * Sets the progress monitor in which this manager operates
	 * 
	 * @param monitor the new progress monitor
	 */
	public void setMonitor(IProgressMonitor monitor) {
		_monitor = monitor;
	}

	/**
	 * Notifies whether this monitor has been initialized correctly.
	 * 
	 * @return true if this monitor has been initialized, false otherwise
	 * @see #setInitialized(boolean) setInitialized
	 */
	public boolean isInitialized() {
		return _isInitialized;
	}

	/**
	 * Notifies this manager that it has been initialized.
	 * 
	 * @param state true if this monitor has been initialized, 
	 * false otherwise
	 * @see #isInitialized() isInitialized
	 */
	private void setInitialized(boolean state) {
		_isInitialized = state;
	}

	/**
	 * @return true to activate error messaging, false otherwise
	 */
	public boolean showErrorMessages() {
		return _showErrorMessages;
	}

	/**
	 * @param state true to activate error messaging, false otherwise
	 */
	public void setShowErrorMessages(boolean state) {
		_showErrorMessages = state;
	}

}
