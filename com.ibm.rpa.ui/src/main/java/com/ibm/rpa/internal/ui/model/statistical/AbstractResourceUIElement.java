/*
 * Holds a machine location and the launch configuration chosen for it per data source, and
 * persists both as a location file. Each configuration is stored as a comparable property in the
 * location's attributes property group: the property's name is the data source id and its value is
 * the serialized configuration. Construction either loads such a file, rebuilding the map from
 * properties whose id the DataSourcePresentationManager knows, or starts from an empty location.
 * save writes the map back into those properties and then writes the location to the file, so a
 * file must already be set, by a constructor or by save(IContainer, String).
 */
package com.ibm.rpa.internal.ui.model.statistical;

import com.ibm.rpa.internal.core.util.LocationUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.model.extensions.DataSource;
import com.ibm.rpa.internal.ui.model.extensions.DataSourcePresentationManager;
import com.ibm.rpa.internal.ui.model.extensions.IDataSource;
import com.ibm.rpa.rm.common.utils.LaunchConfigurationUtil;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.models.common.configuration.CFGComparableProperty;
import org.eclipse.hyades.models.common.configuration.CFGMachineConstraint;
import org.eclipse.hyades.models.common.configuration.CFGPropertyGroup;
import org.eclipse.hyades.models.common.configuration.Common_ConfigurationFactory;
import org.eclipse.hyades.models.common.configuration.util.ConfigurationUtil;
import org.eclipse.hyades.models.common.interactions.BVRProperty;
import org.eclipse.hyades.test.core.util.EMFUtil;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class AbstractResourceUIElement {
	/**
	 * The mapping between data source and its launch configuration
	 */
	private Map<IDataSource, ILaunchConfiguration> _launchConfigurations = null;
	/**
	 * The location constraint file
	 */
	private IFile _file = null;
	/**
	 * The location constraint for this element
	 */
	private CFGMachineConstraint _location;
	/**
	 * The properties for this element
	 */
	private EList<CFGComparableProperty> _properties;
	
	/**
	 * The workspace path to the resource
	 */
	private URI _resourcePath;

	public AbstractResourceUIElement() {
		init(null);
	}

	public AbstractResourceUIElement(IFile file) {
		init(file);
	}

	/**
	 * If resolving the workspace file throws NullPointerException, the element starts empty, as if
	 * no file had been given.
	 */
	public AbstractResourceUIElement(URI uri) {
		try {
			init(EMFUtil.getWorkspaceFile(uri));
		} catch (NullPointerException e) {
			init(null);
		}
	}

	
	private void init(IFile file){
		// The map is keyed by data source; because DataSource equality uses the id, any instance
		// with the same id finds or replaces an existing entry.
		_launchConfigurations = new HashMap<IDataSource, ILaunchConfiguration>();
		if (file != null){
			setFile(file);
			load();
		}
		else {
			// With no file, the location starts with empty fields and a fresh attributes group;
			// _properties is that group's live list, so properties added later end up inside
			// _location.
			_location = (CFGMachineConstraint)LocationUtil.createLocation("", "", "");
			CFGPropertyGroup group = Common_ConfigurationFactory.eINSTANCE.createCFGPropertyGroup();
			group.setPropertyGroupID("org.eclipse.hyades.test.configuration.location.attributes");
			_location.getPropertyGroups().add(group);
			_properties = group.getProperties();
		}
	}
	
	public String getHostName() {
		return _location.getHostname();
	}
	
	public void setHostName(String hostname) {
		_location.setHostname(hostname);
	}
	/**
	 * Returns the name of the host that has been registered
	 * or if that name is not defined, then return the hostname.
	 * @return
	 */
	public String getLabel() {
		try {
			// A null or blank location name is replaced by the host name and written back, so
			// later calls return the stored label.
			if (_location.getName()==null || _location.getName().trim().length() == 0) {
				setLabel(getHostName());
				return getHostName();
			}
			return _location.getName();
		} catch (NullPointerException e) {
			return getHostName();
		}
	}

	public void setLabel(String label) {
		_location.setName(label);
	}

	public void add(IDataSource source, ILaunchConfiguration config) {
		_launchConfigurations.put(source, config);
	}

	public ILaunchConfiguration remove(IDataSource source) {
		// Also removes the persisted properties for this source's id, so a later save does not
		// write them back; the map entry is removed even when no property matched.
		if (_properties != null && _properties.size() > 0){
			BVRProperty[] matchedProperties = ConfigurationUtil.searchPropertiesByName(_properties, source.getId(), true);
			for (int i = 0; i < matchedProperties.length; i++)
				_properties.remove(matchedProperties[i]);
		}
		return _launchConfigurations.remove(source);
	}

	public IDataSource[] getDataSources() {
		Set<IDataSource> keys = _launchConfigurations.keySet();
		int length = keys.size();
		// The result array's runtime type is DataSource[], so each key stored in the map must be a
		// DataSource.
		IDataSource[] sources = new DataSource[length];
		System.arraycopy(keys.toArray(), 0, sources, 0, length);
		return sources;
	}

	public ILaunchConfiguration getLaunchConfiguration(IDataSource source) {
		return _launchConfigurations.get(source);
	}

	public Map<IDataSource, ILaunchConfiguration> getLaunchConfigurationsByDataSource() {
		// Returns the live map, not a copy, so changes made through it change what save writes.
		return _launchConfigurations;
	}
	
	public ImageDescriptor getImageDescriptor(Object object) {
		return null;
	}

	public URI save() throws Exception {
		Set<IDataSource> keys = _launchConfigurations.keySet();
		IDataSource dataSource;
		ILaunchConfiguration config;
		for (Iterator<IDataSource> i = keys.iterator(); i.hasNext();) {
			dataSource = i.next();
			config = _launchConfigurations.get(dataSource);
			try {
				String stringConfig = null;
				stringConfig = LaunchConfigurationUtil
						.serializeLaunchConfiguration(config);
				
				// The first property with this id is overwritten; when none exists, a new property
				// with operator = is appended to the attributes group.
				BVRProperty[] matchedProperties = ConfigurationUtil.searchPropertiesByName(_properties, dataSource.getId(), true);

				if (matchedProperties == null || matchedProperties.length == 0){
					CFGComparableProperty property = Common_ConfigurationFactory.eINSTANCE.createCFGComparableProperty();
					property.setName(dataSource.getId());
					property.setOperator("=");
					property.setValue(stringConfig);
					_properties.add(property);
				}
				else {
					matchedProperties[0].setValue(stringConfig);
				}
			} catch (FileNotFoundException e) {
				throw e;
			}
		}
		
		// Properties are updated before the location is added to a new resource for _file and
		// saved, so the file reflects the map as it is now; the returned URI is the path derived
		// from that file.
		Resource resource = LocationUtil.createResource(_file);
		resource.getContents().add(_location);
		EMFUtil.save(resource);
		return getResourcePath();
	}

	public URI save(IContainer project, String fileNameBase) throws Exception {
		if (project == null)
			throw new Exception(RPAUIInternalMessages.loggingError43);
		
		// For a base name of run1, the file is run1.location directly in the given container, and
		// run1 also becomes the location's label before saving.
		String fileName = fileNameBase;
		StringBuilder localFileName = new StringBuilder();
		localFileName.append(fileNameBase);
		localFileName.append(".location");
		IFile file = project.getFile(new Path(localFileName.toString()));
		setFile(file);
		setLabel(fileName);
		return save();
	}

	private void load() {
		ResourceSet set = new ResourceSetImpl();
		// Loads the resource through a fresh ResourceSet; an empty resource yields a new empty
		// location, otherwise its first root object is cast to CFGMachineConstraint.
		Resource resource = set.getResource(getResourcePath(), true);
		EList<?> contents = resource.getContents();
		_location = (CFGMachineConstraint) (contents.isEmpty() ? LocationUtil.createLocation("", "",
				"") : contents.iterator().next());
		EList<CFGPropertyGroup> groups = _location.getPropertyGroups();
		CFGPropertyGroup group = ConfigurationUtil.searchPropertyGroupById(groups, "org.eclipse.hyades.test.configuration.location.attributes");
		// A file without the attributes group gets one added in memory, so save always has a
		// property list to write into.
		if (group == null){
			group = Common_ConfigurationFactory.eINSTANCE.createCFGPropertyGroup();
			group.setPropertyGroupID("org.eclipse.hyades.test.configuration.location.attributes");
			groups.add(group);			
		}
		_properties = group.getProperties();
		
		Iterator<CFGComparableProperty> i = _properties.iterator();
		String key = null;
		String stringConfig = null;
		ILaunchConfiguration launchConfiguration = null;
		while (i.hasNext()){
			CFGComparableProperty property = i.next();
			key = property.getName();
			stringConfig = property.getValue();
			// Each property name is looked up as a data source id; names the manager does not know
			// are skipped, and configurations that fail to deserialize are left out of the map
			// without notice.
			IDataSource dataSource = DataSourcePresentationManager.getInstance().getDataSource(key);
			if (dataSource != null){
				try {
					launchConfiguration = LaunchConfigurationUtil.deserializeLaunchConfiguration(stringConfig);
					_launchConfigurations.put(dataSource, launchConfiguration);
				} catch (Exception e) {
				}			
			}
		}
	}
	
	/**
	 * Returns the resource path
	 * 
	 * @return
	 */
	public URI getResourcePath() {
		// Derived from the current file on first use; setFile refreshes it whenever the file
		// changes.
		if (_resourcePath == null)
			setResourcePath(LocationUtil.createResourceURI(getFile()));
		return _resourcePath;
	}

	/**
	 * Sets the resource path
	 * 
	 * @param path
	 */
	private void setResourcePath(URI path) {
		_resourcePath = path;
	}

	public IFile getFile() {
		return _file;
	}

	private void setFile(IFile file) {
		_file = file;
		setResourcePath(LocationUtil.createResourceURI(_file));
	}
	
	public void removeLaunchConfigurations() throws CoreException{
		Iterator<ILaunchConfiguration> i = _launchConfigurations.values().iterator();
		while (i.hasNext()){
			// Deletes every stored launch configuration; the map still holds the deleted handles
			// afterwards.
			i.next().delete();
		}
	}
	
	/**
	 * Method to release the UI of the data source extensions being
	 * managed by this AbstractResourceUIElement.
	 */
	public void dispose() {		
		Set<IDataSource> extensions = getLaunchConfigurationsByDataSource().keySet();
		Iterator<IDataSource> iter = extensions.iterator();
		while (iter.hasNext()) {
			IDataSource _extension = iter.next();
			try {
				// A failure to release one data source's UI is logged, and the loop goes on with
				// the rest.
				_extension.releaseUI();
			} catch (CoreException e) {
				RPAUIPlugin.log(
						RPAUIInternalMessages.loggingWarn7,
						e, (short) 30);
			}
		}
	}
}
