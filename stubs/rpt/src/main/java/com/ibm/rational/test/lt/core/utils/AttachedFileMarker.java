/*
 * Stand-in, not the real product: the guid that identifies a file attached to a test, kept as a
 * persistent property of the file.
 */
package com.ibm.rational.test.lt.core.utils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class AttachedFileMarker {

	private static final QualifiedName GUID = new QualifiedName("com.ibm.rational.test.lt.core", "attachedFileGuid"); //$NON-NLS-1$ //$NON-NLS-2$

	private AttachedFileMarker() {
	}

	/** @return the file's guid (a file without one gets a new one), or null for a file that is not there */
	public static String getGUID(IFile file) {
		try {
			String guid = file.getPersistentProperty(GUID);
			if (guid == null) {
				guid = EcoreUtil.generateUUID();
				file.setPersistentProperty(GUID, guid);
			}
			return guid;
		} catch (CoreException e) {
			return null;
		}
	}
}
