/*
 * Stand-in for TPTP's test UI EMFUtil: the resource set the test UI shares, and the loading of a
 * workspace file's objects.
 */
package org.eclipse.hyades.test.ui.internal.model;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.models.common.testprofile.impl.TestprofileModel;

public class EMFUtil {

	private static ResourceSet resourceSet;

	public static synchronized ResourceSet getResourceSet() {
		if (resourceSet == null) {
			resourceSet = new ResourceSetImpl();
		}
		return resourceSet;
	}

	/**
	 * @return the root objects of the file, loaded into the resource set; none when it cannot be
	 *         read
	 */
	public static EObject[] load(ResourceSet resourceSet, IFile file) {
		// the model of the files must be registered before their objects are read
		TestprofileModel.MODEL.getEPackage();
		try {
			Resource resource = resourceSet.getResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true), true);
			return resource.getContents().toArray(new EObject[resource.getContents().size()]);
		} catch (RuntimeException e) {
			return new EObject[0];
		}
	}
}
