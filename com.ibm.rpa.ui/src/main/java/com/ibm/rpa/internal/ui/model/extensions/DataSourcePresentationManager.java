package com.ibm.rpa.internal.ui.model.extensions;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugPlugin;

/**
 * Helper class to dynamically load Data Source extensions.
 * 
 * Data Source extensions have the following attributes:
 * <ul>
 *   <li>"id": a unique id for this launch configuration type
 *   <li>"modes": a collection of supported modes in which a configuration of this type can be launched. Currently supported modes:
 *      <ul>
 *        <li><code>resourceMonitoring </code>: corresponding to monitoring application resources.
 *      </ul>
 * </ul> 
 */
public class DataSourcePresentationManager {
	/**
	 * Windows defaults. The static block below replaces them on other platforms.
	 */
	private static String DEFAULT_DATA_SOURCE_ID = "com.ibm.rpa.internal.ui.launching.type.statistical.wmi";
	private static String[] HISTORICAL_SYSTEMS = {"com.ibm.rpa.internal.ui.launching.type.statistical.itm"};
	private static String[] EXCLUDE_SYSTEMS = {};
	
	static
	{
		// Upper-cased with Locale.ENGLISH so the "WIN" test does not depend on the default
		// locale's case rules.
		String os = System.getProperty("os.name").toUpperCase(Locale.ENGLISH);
	    if (os.startsWith("WIN")==false)
	    {
	    	// On non-Windows systems the default becomes the rstatd source and the wmi source is
	    	// listed as excluded.
	    	DEFAULT_DATA_SOURCE_ID = "com.ibm.rpa.internal.ui.launching.type.statistical.rstatd";
	    	EXCLUDE_SYSTEMS = new String[]{ "com.ibm.rpa.internal.ui.launching.type.statistical.wmi"};
	    }
	}
	
	public static final String getDefaultDataSourceID(){
		return DEFAULT_DATA_SOURCE_ID;
	}
	
	public static final List getHistoricalSystems(){
		// Arrays.asList gives a fixed-size list backed by the array.
		return Arrays.asList(HISTORICAL_SYSTEMS);
	}
	
	public static final List getExcludedSystems(){
		return Arrays.asList(EXCLUDE_SYSTEMS);
	}
	
	private static DataSourcePresentationManager _manager = null;
	
	/**
	 * Mode -> (id -> DataSource). Filled once by initExtensions().
	 */
	protected static HashMap _extensionsByType = null;
	
	protected static HashMap _extensionsById = null;
	
	private DataSourcePresentationManager() {
		initExtensions();
	}
	
	/**
	 * Returns a static accessible instance of the DataSourcePresentationManager
	 * @return
	 */
	public static DataSourcePresentationManager getInstance() {
		if (_manager == null)
			_manager = new DataSourcePresentationManager();
		return _manager;
	}
	/**
	 * Probe the Eclipse extension registry and load all "org.eclipse.debug.core.launchConfigurationTypes" extensions
	 * supporting the "resourceMonitoring" mode
	 * 
	 */
	private void initExtensions() {
		if (_extensionsByType == null || _extensionsById == null){
			_extensionsByType = new HashMap();
			_extensionsById = new HashMap();
			
			// Only types supporting a mode in IDataSource.EXTENSION_POINT_MODES are indexed. A
			// type appears under each mode it supports and once in _extensionsById. A later
			// contribution with the same id replaces an earlier one.
			IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(
					DebugPlugin.getUniqueIdentifier(), 
					DebugPlugin.EXTENSION_POINT_LAUNCH_CONFIGURATION_TYPES);
			
			IConfigurationElement[] contributions = extensionPoint.getConfigurationElements();
			
			HashMap _extensionMap = null;
			IDataSource dsExtension = null;
			String mode = null;
			for (int i = 0; i < contributions.length; i++) {
				dsExtension = new DataSource(contributions[i]);
				
				for (int j = 0; j < IDataSource.EXTENSION_POINT_MODES.length; j++){
					mode = IDataSource.EXTENSION_POINT_MODES[j];
					if (dsExtension.getModes().contains(mode)) {
						if (_extensionsByType.containsKey(mode)){
							_extensionMap = (HashMap) _extensionsByType.get(mode);
							_extensionMap.put(dsExtension.getId(), dsExtension);
						}
						else {
							_extensionMap = new HashMap();
							_extensionMap.put(dsExtension.getId(), dsExtension);
							_extensionsByType.put(mode, _extensionMap);
						}
						_extensionsById.put(dsExtension.getId(), dsExtension);
					}
				}				
			}
		}
	}
	/**
	 * Return the IDataSource matching the provided ID
	 * @param id Unique identifier for the extension instance
	 * @return
	 */
	public IDataSource getDataSource(String id){
		if (_extensionsById != null && _extensionsById.containsKey(id))
			return new DataSource(((DataSource)_extensionsById.get(id)).getLaunchConfigurationTypeElement());
		return null;
	}
	/**
	 * Return a collection of IDataSource instances that match the provided type.
	 * @param typeIdentifier One of IDataSource.EXTENSION_POINT_MODES
	 * @return
	 */
	public IDataSource[] getDataSourceByType(String typeIdentifier){
		// Returns null, not an empty array, when no data source supports the mode. Each entry is a
		// fresh DataSource.
		if (_extensionsByType != null && _extensionsByType.containsKey(typeIdentifier)){
			HashMap _extensionsMap = (HashMap) _extensionsByType.get(typeIdentifier);
			List _extensions = Arrays.asList(_extensionsMap.values().toArray());
			IDataSource[] _extensionsList = new DataSource[_extensions.size()];
			for (int i = 0; i < _extensions.size(); i++)
				_extensionsList[i] = new DataSource(((DataSource) _extensions.get(i)).getLaunchConfigurationTypeElement());
			return _extensionsList;
		}
		return null;
	}
	
	public Set<String> getAllExtensionIds(){
		// Live key set of the id map, which getInstance() fills.
		return _extensionsById.keySet();
	}
}
