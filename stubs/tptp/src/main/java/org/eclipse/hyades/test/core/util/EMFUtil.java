/*
 * Stand-in for TPTP's test EMFUtil: loads and saves the XMI resources of the stand-in models.
 */
package org.eclipse.hyades.test.core.util;

import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.hyades.models.common.configuration.impl.ConfigurationModel;

public class EMFUtil {

	public static void save(Resource resource) throws Exception {
		resource.save(Collections.EMPTY_MAP);
		resource.setModified(false);
	}

	/**
	 * @param load whether the resource is loaded when it is not loaded yet
	 * @return the root objects of the resource at this URI, or null when it cannot be read
	 */
	public static EObject[] getEObjects(URI uri, boolean load) {
		// the models of the files must be registered before their objects are read
		ConfigurationModel.MODEL.getEPackage();
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(Resource.Factory.Registry.DEFAULT_EXTENSION, new XMIResourceFactoryImpl());
		try {
			Resource resource = resourceSet.getResource(uri, load);
			if (resource == null) {
				return null;
			}
			return resource.getContents().toArray(new EObject[resource.getContents().size()]);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** @return the workspace file of a platform resource URI, or null when it is not one that exists */
	public static IFile getWorkspaceFile(URI uri) {
		if (uri == null || !uri.isPlatformResource()) {
			return null;
		}
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
		return file.exists() ? file : null;
	}
}
