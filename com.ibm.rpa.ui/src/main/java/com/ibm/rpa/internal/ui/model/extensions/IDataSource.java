package com.ibm.rpa.internal.ui.model.extensions;

import java.util.Locale;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.debug.ui.ILaunchConfigurationTabGroup;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Describes an extension for a particular launch configuration type
 * as defined by the org.eclipse.debug.core.launchConfigurationTypes
 * extension point (attributes, modes, etc.).  This interface makes
 * the following conventions:<br><br>
 * <ul> 
 *   <li>A resource monitoring launch configuration type must have a mode also known as "resourceMonitoring".
 *   <li>A launch configuration's mode may also have a "launchConfigurationTypeImage" and a "launchConfigurationTabGroup" extension to provide additional UI.
 * </ul>
 *
 * @see org.eclipse.debug.core.ILaunchManager
 * @see com.ibm.rpa.internal.ui.model.extensions.DataSourcePresentationManager
 */
public interface IDataSource {
	
	/**
	 * "id" is read from launchConfigurationTypes elements. Its value keys DataSource equality and
	 * the properties written to a location file.
	 */
	public static final String EXTENSION_POINT_ATTR_ID = "id"; //$NON-NLS-1$
	/**
	 * Attribute on launchConfigurationTabGroups contributions that names the launch configuration
	 * type id.
	 */
	public static final String EXTENSION_POINT_ATTR_TYPE = "type"; //$NON-NLS-1$
	public static final String EXTENSION_POINT_ATTR_CLASS = "class"; //$NON-NLS-1$
	/**
	 * Attribute on launchConfigurationTypeImages contributions that names the launch configuration
	 * type id.
	 */
	public static final String EXTENSION_POINT_ATTR_CONFIG_TYPE_ID = "configTypeID"; //$NON-NLS-1$
	public static final String EXTENSION_POINT_ATTR_DESCRIPTION = "description"; //$NON-NLS-1$
	public static final String EXTENSION_POINT_ATTR_ICON = "icon"; //$NON-NLS-1$
	public static final String EXTENSION_POINT_ATTR_HELP_CONTEXT_ID = "helpContextId"; //$NON-NLS-1$
	public static final String EXTENSION_POINT_RESOURCE_MONITORING_MODE = "resourceMonitoring"; //$NON-NLS-1$
	/**
	 * Modes the presentation manager indexes. Launch configuration types supporting none of them
	 * are not loaded as data sources.
	 */
	public static final String[] EXTENSION_POINT_MODES = { EXTENSION_POINT_RESOURCE_MONITORING_MODE };

  /**
	 * Returns the unique identifier for this data source
	 * 
	 * @return
	 */
	public String getId();
	
	/**
	 * Returns the name of the data source
	 * 
	 * @return
	 */
	public String getName();
	
	/**
	 * Returns the name of the data source for the specified locale
	 * 
	 * @return
	 */
	public String getName(Locale locale);
	
	/**
	 * Returns the supported modes of the data source
	 * 
	 * @return
	 */
	public Set getModes();

	/**
	 * Returns the launch configuration type associated with this extension
	 * @return
	 */
	public ILaunchConfigurationType getLaunchConfigurationType();

	/**
	 * Returns the delegate for this data source 
	 * @param mode A member of one of the EXTENSION_POINT_MODES
	 * @return
	 * @throws CoreException
	 */
	public ILaunchConfigurationDelegate getDelegate(String mode) throws CoreException;
	
	/**
	 * Returns the description of the data source
	 * 
	 * @return
	 */
	public String getDescription();

	/**
	 * Returns the UI for this data source.
	 * 
	 * @return
	 * @throws CoreException
	 */
	public ILaunchConfigurationTabGroup getUI() throws CoreException;
	
	/**
	 * Returns the icon image descriptor of the data source or null if no image has been specified.
	 * 
	 * @return
	 */
	public ImageDescriptor getIcon();
        
	/**
	 * Returns the help context id of the data source
	 * 
	 * @return
	 */
	public String getHelpContextId();
		
	/**
	 * Return if the Data Source is gray.
	 * @return
	 */
	public boolean isGrayed();
	
	/**
	 * Release the UI associated with this IDataSource 
	 * @throws CoreException
	 */
	public void releaseUI() throws CoreException;
}
