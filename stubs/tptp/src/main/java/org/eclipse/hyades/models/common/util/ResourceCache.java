/*
 * Stand-in for TPTP's shared resource cache: loads an EMF resource once per URI into one resource
 * set, counts its users, and unloads it when the last user releases it.
 */
package org.eclipse.hyades.models.common.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class ResourceCache {

	private static final ResourceCache INSTANCE = new ResourceCache();

	private final ResourceSet resourceSet = new ResourceSetImpl();
	private final Map<URI, Integer> users = new HashMap<URI, Integer>();

	private ResourceCache() {
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(Resource.Factory.Registry.DEFAULT_EXTENSION, new XMIResourceFactoryImpl());
	}

	public static ResourceCache getInstance() {
		return INSTANCE;
	}

	/**
	 * The loaded resource of uri, or null if it cannot be loaded. Each non-null answer must be
	 * paired with a releaseSharedResource.
	 */
	public synchronized Resource getSharedResource(URI uri) {
		Resource resource;
		try {
			resource = resourceSet.getResource(uri, true);
		} catch (RuntimeException e) {
			Resource failed = resourceSet.getResource(uri, false);
			if (failed != null) {
				resourceSet.getResources().remove(failed);
			}
			return null;
		}
		Integer count = users.get(uri);
		users.put(uri, count == null ? 1 : count + 1);
		return resource;
	}

	public synchronized void releaseSharedResource(URI uri) {
		Integer count = users.get(uri);
		if (count == null) {
			return;
		}
		if (count > 1) {
			users.put(uri, count - 1);
		} else {
			users.remove(uri);
			Resource resource = resourceSet.getResource(uri, false);
			if (resource != null) {
				resource.unload();
				resourceSet.getResources().remove(resource);
			}
		}
	}
}
