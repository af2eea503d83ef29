/*
 * Stand-in for TPTP's test LocationUtil: creates locations (machine constraints) and the XMI resources they are kept in.
 */
package org.eclipse.hyades.test.core.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.configuration.Common_ConfigurationFactory;

public class LocationUtil {

	public static CFGLocation createLocation(String name, String description, String hostname) {
		CFGLocation location = Common_ConfigurationFactory.eINSTANCE.createCFGMachineConstraint();
		location.setName(name);
		location.setDescription(description);
		location.setHostname(hostname);
		return location;
	}

	public static Resource createResource(IFile file) {
		return new XMIResourceImpl(URI.createPlatformResourceURI(file.getFullPath().toString(), false));
	}
}
