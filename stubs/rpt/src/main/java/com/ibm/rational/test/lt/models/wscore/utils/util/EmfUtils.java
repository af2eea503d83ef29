/*
 * Stand-in, not the real product: the test workbench's web-service model helpers that write a
 * model object to a stream and read model objects back, as XMI (handing on to EMF).
 */
package com.ibm.rational.test.lt.models.wscore.utils.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class EmfUtils {

	private static Resource newResource(String kind) {
		ResourceSetImpl set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put(kind, new XMIResourceFactoryImpl());
		return set.createResource(URI.createURI("stream." + kind)); //$NON-NLS-1$
	}

	/** Writes a copy of the object (so it stays where it is) as an XMI document. */
	public static void serializeEObject(EObject object, OutputStream os) throws IOException {
		Resource r = newResource("xmi"); //$NON-NLS-1$
		r.getContents().add(EcoreUtil.copy(object));
		r.save(os, null);
	}

	/** @return the root objects of a document of that kind ("xmi") */
	public static EObject[] loadAsUriKind(InputStream is, String kind) throws IOException {
		Resource r = newResource(kind);
		r.load(is, null);
		return r.getContents().toArray(new EObject[0]);
	}
}
