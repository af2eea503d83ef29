/*
 * Wraps an Eclipse launch configuration so that one object carries both the stored attributes and
 * per-run resource-monitoring state: the shutdown hook, exception listener, data source name and
 * id, stats output, remote and cloud flags, remote host list and a time value. Most
 * ILaunchConfiguration calls are forwarded unchanged to the wrapped configuration. The three
 * launch overloads all reach the four-argument one, which runs the wrapped type's delegate with
 * this wrapper as the configuration, so the delegate can read the extra state. The extra state is
 * plain setter and getter pairs with no validation. Several newer interface methods answer with
 * fixed values instead of forwarding.
 */
package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.core.IStatsOutput;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.util.ClientShutdownHook;
import com.ibm.rpa.ui.launching.IResourceMonitorExceptionListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchDelegate;
import org.eclipse.debug.core.Launch;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate2;

/**
 * Only the configuration given to the constructor is fixed. Every other field keeps its Java
 * default (null, false or 0) until a setter runs, except _showErrorMessages, which starts true.
 */
public class ResourceMonitorConfiguration implements IResourceMonitorConfiguration {
	private ClientShutdownHook _hook;
	private IResourceMonitorExceptionListener _exceptionListener;
	private ILaunchConfiguration _configuration;
	private String _dataSourceName;
	private String _dataSourceId;
	/**
	 * Starts true, so error messages stay on unless setShowErrorMessages(false) is called.
	 */
	private boolean _showErrorMessages = true;
	private boolean isRemote;
	private String seURL;
	private ArrayList<String> remoteHosts; 
	
	private boolean bCloudLaunch;
	private boolean bSendToSe;
	private boolean bSUTInCloud = false;
	
	private long rTime;
    
    private IStatsOutput statsOutput;
	
	/**
	 * The configuration is stored as given, with no null check. Every delegating method
	 * dereferences it, so a null here only shows up as a NullPointerException on the first
	 * forwarded call.
	 */
	public ResourceMonitorConfiguration(ILaunchConfiguration configuration) {
		_configuration = configuration;
	}
	
	/**
	 * Single access point to the wrapped configuration; every forwarding method below goes through
	 * it.
	 */
	private ILaunchConfiguration getLaunchConfiguration() {
		return _configuration;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.launching.IResourceMonitorConfiguration#setShutdownHook(com.ibm.rpa.internal.util.ClientShutdownHook)
	 */
	public void setShutdownHook(ClientShutdownHook hook) {
		_hook = hook;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.launching.IResourceMonitorConfiguration#getShutdownHook()
	 */
	public ClientShutdownHook getShutdownHook() {
		return _hook;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.launching.IResourceMonitorConfiguration#getExceptionListener()
	 */
	public IResourceMonitorExceptionListener getExceptionListener() {
		return _exceptionListener;
	}
	
	public void setExceptionListener(IResourceMonitorExceptionListener _listener) {
		_exceptionListener = _listener;
	}

	//
	// -- DELEGATION TO ACTUAL LAUNCH CONFIGURATION
	// instance.
	//

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#contentsEqual(org.eclipse.debug.core.ILaunchConfiguration)
	 */
	public boolean contentsEqual(ILaunchConfiguration configuration) {
		// Compares the wrapped configuration's stored contents, so the run state held in this
		// wrapper plays no part in equality.
		return getLaunchConfiguration().contentsEqual(configuration);
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#copy(java.lang.String)
	 */
	public ILaunchConfigurationWorkingCopy copy(String name) throws CoreException {
		// The copy comes from the wrapped configuration, so it has none of the hook, listener,
		// data source or flag values held only in this wrapper.
		return getLaunchConfiguration().copy(name);
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#delete()
	 */
	public void delete() throws CoreException {
		// Deletes the stored wrapped configuration; the wrapper's own fields are untouched and
		// exists() then reports the wrapped configuration's state.
		getLaunchConfiguration().delete();
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#exists()
	 */
	public boolean exists() {
		return getLaunchConfiguration().exists();
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#getAttribute(java.lang.String, boolean)
	 */
	public boolean getAttribute(String attributeName, boolean defaultValue) throws CoreException {
		// All typed attribute reads are answered from the wrapped configuration, which returns the
		// default when the attribute is absent.
		return getLaunchConfiguration().getAttribute(attributeName, defaultValue);
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#getAttribute(java.lang.String, int)
	 */
	public int getAttribute(String attributeName, int defaultValue) throws CoreException {
		return getLaunchConfiguration().getAttribute(attributeName, defaultValue);
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#getAttribute(java.lang.String, java.util.List)
	 */
	public List getAttribute(String attributeName, List defaultValue) throws CoreException {
		return getLaunchConfiguration().getAttribute(attributeName, defaultValue);
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#getAttribute(java.lang.String, java.util.Map)
	 */
	public Map getAttribute(String attributeName, Map defaultValue) throws CoreException {
		return getLaunchConfiguration().getAttribute(attributeName, defaultValue);
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#getAttribute(java.lang.String, java.lang.String)
	 */
	public String getAttribute(String attributeName, String defaultValue) throws CoreException {
		return getLaunchConfiguration().getAttribute(attributeName, defaultValue);
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#getAttributes()
	 */
	public Map getAttributes() throws CoreException {
		return getLaunchConfiguration().getAttributes();
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#getCategory()
	 */
	public String getCategory() throws CoreException {
		return getLaunchConfiguration().getCategory();
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#getFile()
	 */
	public IFile getFile() {
		return getLaunchConfiguration().getFile();
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#getLocation()
	 */
	public IPath getLocation() {
		return getLaunchConfiguration().getLocation();
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#getMappedResources()
	 */
	public IResource[] getMappedResources() throws CoreException {
		return getLaunchConfiguration().getMappedResources();
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#getMemento()
	 */
	public String getMemento() throws CoreException {
		return getLaunchConfiguration().getMemento();
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#getName()
	 */
	public String getName() {
		return getLaunchConfiguration().getName();
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#getType()
	 */
	public ILaunchConfigurationType getType() throws CoreException {
		return getLaunchConfiguration().getType();
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#getWorkingCopy()
	 */
	public ILaunchConfigurationWorkingCopy getWorkingCopy() throws CoreException {
		// Saving this working copy changes the stored configuration but not the extra state kept
		// in this wrapper.
		return getLaunchConfiguration().getWorkingCopy();
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#isLocal()
	 */
	public boolean isLocal() {
		return getLaunchConfiguration().isLocal();
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#isMigrationCandidate()
	 */
	public boolean isMigrationCandidate() throws CoreException {
		return getLaunchConfiguration().isMigrationCandidate();
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#isWorkingCopy()
	 */
	public boolean isWorkingCopy() {
		return getLaunchConfiguration().isWorkingCopy();
	}

	/**
	 * Override launch which calls the overload.
	 * @see org.eclipse.debug.core.ILaunchConfiguration#launch(java.lang.String, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public ILaunch launch(String mode, IProgressMonitor monitor) throws CoreException {
		// Defaults build to false.
		return launch(mode, monitor, false);
	}

	/**
	 * Override launch which calls the overload.
	 * @see org.eclipse.debug.core.ILaunchConfiguration#launch(java.lang.String, org.eclipse.core.runtime.IProgressMonitor, boolean)
	 */
	public ILaunch launch(String mode, IProgressMonitor monitor, boolean build) throws CoreException {
		// Defaults register to true and passes everything on.
		return launch(mode, monitor, build, true);
	}

	/**
	 * Override launch.  Launches this configuration itself through the
	 * delegate of the wrapped configuration's type.
	 * @see org.eclipse.debug.core.ILaunchConfiguration#launch(java.lang.String, org.eclipse.core.runtime.IProgressMonitor, boolean, boolean)
	 */
	public ILaunch launch(String mode, IProgressMonitor monitor, boolean build, boolean register) throws CoreException {
		// A null monitor is replaced so that the delegate calls and setCanceled below can use it
		// without null checks.
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		// This Launch refers to the wrapped configuration (a Launch compares its configuration
		// with the launch manager's own, which cannot take the wrapper) and has no source locator.
		// It is the launch used unless an ILaunchConfigurationDelegate2 supplies a non-null one
		// from getLaunch.
		ILaunch launch = new Launch(getLaunchConfiguration(), mode, null);
		// The delegate is looked up through the wrapped configuration's type for the given mode,
		// but it is handed this wrapper, not the wrapped configuration.
		ILaunchConfigurationDelegate _delegate = getType().getDelegate(mode);
		// Only an ILaunchConfigurationDelegate2 can supply its own launch object or veto the
		// launch; any other delegate goes straight to registration.
		if (_delegate instanceof ILaunchConfigurationDelegate2) {
			ILaunch l = ((ILaunchConfigurationDelegate2)_delegate).getLaunch(this, mode);
			if (l != null) {
				launch = l;
			}
			// finalLaunchCheck runs only if preLaunchCheck passed. If either check fails, the
			// monitor is marked cancelled and the launch is returned without being registered or
			// run.
			if (!((ILaunchConfigurationDelegate2)_delegate).preLaunchCheck(this, mode, monitor)
					|| !((ILaunchConfigurationDelegate2)_delegate).finalLaunchCheck(this, mode, monitor)) {
				monitor.setCanceled(true);
				return launch;
			}
		}
		// The launch is registered just before the delegate runs. The finally block removes it
		// whether the delegate returns or throws, so the launch manager holds it only for the
		// length of that call.
		RPAUIPlugin.getLaunchManager().addLaunch(launch);
		try {
			_delegate.launch(this, mode, launch, monitor);
		} catch (CoreException e1) {
			throw e1;
		} finally {
			RPAUIPlugin.getLaunchManager().removeLaunch(launch);
		}
		// By the time it is returned, the launch has already been removed from the launch manager.
		return launch;
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#migrate()
	 */
	public void migrate() throws CoreException {
		getLaunchConfiguration().migrate();
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchConfiguration#supportsMode(java.lang.String)
	 */
	public boolean supportsMode(String mode) throws CoreException {
		return getLaunchConfiguration().supportsMode(mode);
	}
	

	/**
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		// Adapters come from the wrapped configuration, so asking for this wrapper's own type does
		// not yield the wrapper.
		return getLaunchConfiguration().getAdapter(adapter);
	}
	
	/**
	 * Stored as given; getStatsOutput returns the same instance.
	 */
	public void setStatsOutput(IStatsOutput statsOutput)
	{
		this.statsOutput = statsOutput;
	}
	
	public IStatsOutput getStatsOutput()
	{
		return statsOutput;
	}

	public String getDataSourceName()
	{
		return _dataSourceName;
	}

	public void setDataSourceName(String name)
	{
		_dataSourceName = name;
	}
	
	public String getDataSourceId()
	{
		return _dataSourceId;
	}

	public void setDataSourceId(String id)
	{
		_dataSourceId = id;
	}
    public boolean showErrorMessages()
    {
    	return _showErrorMessages;
    }
    public void setShowErrorMessages(boolean value)
    {
    	_showErrorMessages = value;
    }
    
	/**
	 * From here to setPrototypeAttributeVisibility, each method returns a fixed answer (false,
	 * null, 0 or a new empty set) or does nothing, and none of them consults the wrapped
	 * configuration.
	 */
	public boolean isReadOnly() {
		return false;
	}
	
	public Set getAttribute(String attributeName, Set defaultValue) throws CoreException {
		return null;
	}
	
	public ILaunchDelegate getPreferredDelegate(Set modes) throws CoreException {
		return null;
	}

	public Set getModes() throws CoreException {
		return new HashSet();
	}

	public boolean hasAttribute(String attributeName) throws CoreException {
		return false;
	}

	public void delete(int flag) throws CoreException {
		
	}

	public ILaunchConfiguration getPrototype() throws CoreException {
		return null;
	}

	public boolean isAttributeModified(String attribute) throws CoreException {
		return false;
	}

	public boolean isPrototype() {
		return false;
	}

	public Collection<ILaunchConfiguration> getPrototypeChildren()
			throws CoreException {
		return null;
	}

	public int getKind() throws CoreException {
		return 0;
	}

	public Set<String> getPrototypeVisibleAttributes() throws CoreException {
		return null;
	}

	public void setPrototypeAttributeVisibility(String attribute, boolean visible)
			throws CoreException {
		
	}

	/**
	 * The remote, SE URL, cloud and send-to-SE values are plain flags and strings, used only
	 * through their getters.
	 */
	public void setIsRemote(boolean isRemote) {
		this.isRemote = isRemote;
	}
	
	@Override
	public boolean isRemote() {
		return isRemote;
	}
	
	public void setSeURL(String seURL) {
		this.seURL = seURL;
	}

	@Override
	public String getRemoteSeURL() {
		return seURL;
	}
	
	/**
	 * The list reference itself is kept, not a copy, so later changes made by the caller show
	 * through getRemoteHosts.
	 */
	public void setRemoteHosts(ArrayList<String> _remoteHosts) {
		this.remoteHosts = _remoteHosts;
	}

	public ArrayList<String> getRemoteHosts() {
		return remoteHosts;
	}

	@Override
	public void setCloudLaunch(boolean isCloudLaunch) {
		this.bCloudLaunch = isCloudLaunch;
	}
	
	@Override
	public boolean isCloudLaunch() {
		return bCloudLaunch;
	}

	@Override
	public boolean isSendToSe() {
		return bSendToSe;
	}

	@Override
	public void setSendToSe(boolean isSendToSe) {
		this.bSendToSe = isSendToSe;
	}

	/**
	 * Stored and returned unchanged; no unit is applied here.
	 */
	@Override
	public void setRTime(long rTime) {
		this.rTime = rTime;
	}

	@Override
	public long getRTime() {
		return rTime;
	}
		
	/**
	 * Reads the public-cloud flag from any configuration. It returns false when the attribute is
	 * absent and also when the read throws CoreException, which is swallowed, so callers cannot
	 * tell a failed read from an explicit false.
	 */
	public static boolean isConfigInPublicCloud(ILaunchConfiguration config){
		try {
			boolean isInPublic = config.getAttribute("com.ibm.rpa.internal.preference.cloud.public", false);
			return isInPublic;
		} catch (CoreException e) {
		}
		return false;
	}
}
