/*
 * Builds, edits, saves and loads configuration location model objects, delegating creation and
 * resource handling to the test core library's class of the same simple name and to EMFUtil.
 * setAttribute stores key/value properties in a property group of a location. save adds a location
 * to a new resource for a workspace file and writes it; loadLocation reads back the first root
 * object from a file or URI.
 */
package com.ibm.rpa.internal.core.util;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.models.common.configuration.CFGComparableProperty;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.configuration.CFGPropertyGroup;
import org.eclipse.hyades.models.common.configuration.Common_ConfigurationFactory;
import org.eclipse.hyades.models.common.configuration.util.ConfigurationUtil;
import org.eclipse.hyades.models.common.interactions.BVRProperty;
import org.eclipse.hyades.test.core.util.EMFUtil;

public class LocationUtil {
	
	public static CFGLocation createLocation(String name, String description, String hostname) {
		// The fully qualified name is required because this class has the same simple name as the
		// library class.
		return org.eclipse.hyades.test.core.util.LocationUtil.createLocation(name, description, hostname);
	}
	

	public static void setAttribute(CFGLocation location, String propertyGroupId, String key, String value ) {
		// A null location or key makes the call a no-op.
		if (location != null && key != null) {
			
			CFGPropertyGroup group = ConfigurationUtil.searchPropertyGroupById(location.getPropertyGroups(), propertyGroupId);
			
			if(group == null){
				// When no group with the requested ID exists, a new group is created and appended
				// to the location so the property below has a place to live.
				group = Common_ConfigurationFactory.eINSTANCE.createCFGPropertyGroup();
				group.setPropertyGroupID("org.eclipse.hyades.test.configuration.location.attributes"); //$NON-NLS-1$
				location.getPropertyGroups().add(group);
			}
			
			BVRProperty[] property = ConfigurationUtil.searchPropertiesByName(group.getProperties(), key, false);

			// When the search returns an array, the first entry whose name equals key receives the
			// new value and the method returns.
			if (property != null) {
				for (int i = 0; i < property.length; i++) {
					if (property[i].getName().equals(key)) {
						property[i].setValue(value);
						return;
					}
				}
				return;
			}
			
			// A new comparable property with operator "=" is added only when the search returned
			// null.
			CFGComparableProperty newProperty = Common_ConfigurationFactory.eINSTANCE.createCFGComparableProperty();
			newProperty.setName(key);
			newProperty.setOperator("="); //$NON-NLS-1$
			newProperty.setValue(value);
			
			group.getProperties().add(newProperty);
			
		}
	}

	public static void save(IFile container, CFGLocation location) throws Exception {
		// The location is attached to a fresh resource for the given file and then written by
		// EMFUtil.save, which can throw.
		Resource resource = org.eclipse.hyades.test.core.util.LocationUtil.createResource(container);
		resource.getContents().add(location);
		EMFUtil.save(resource);
	}

	public static CFGLocation loadLocation(URI resource) {
		EObject location = null;
		
		if (resource != null) {
			EObject[] eObject = EMFUtil.getEObjects(resource, true);
			// Only the first root object is considered; if it is missing or not a CFGLocation,
			// null is returned.
			if (eObject != null && eObject.length > 0 && eObject[0] instanceof CFGLocation)
				location = eObject[0];
		}
		
		return (CFGLocation) location;
	}
	
	public static CFGLocation loadLocation(IFile resource) {
		// A null or unusable file makes createResourceURI return null, which in turn makes this
		// return null.
		return loadLocation(createResourceURI(resource));
	}
	
	public static URI createResourceURI(IFile file) {
		URI _uri = null;
		
		try{
			IPath path= file.getFullPath();
			// Builds a platform resource URI from the full workspace path, so "/proj/a" becomes
			// "platform:/resource/proj/a"; any exception leaves the result null.
			_uri = URI.createPlatformResourceURI(path.toString());
		}catch(Exception e){
		}
		return _uri;
	}
	
	public static URI[] createResourceURIList(List elements){
		URI[]resourceURI =  new URI[elements.size()];
		
		for(int i=0; i< elements.size(); i++){
			// Every element must be a String or the cast throws ClassCastException; an empty list
			// gives an empty array.
			resourceURI[i] = URI.createURI((String)elements.get(i));
		}
		return resourceURI;
	}
	
	public static Resource createResource(IFile file) {
		return org.eclipse.hyades.test.core.util.LocationUtil.createResource(file);
	}
}
