package com.ibm.rational.test.lt.recorder.core.internal.recmodel;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class Utils {

	/** Refreshes the workspace files a writer produced, so the workspace sees them. */
	public static void refreshRecmodelFiles(RecmodelWriter writer) throws CoreException {
		if (ResourcesPlugin.getPlugin() == null)
			return; // no workspace: out of the OSGi framework
		for (File f : writer.getProducedFiles()) {
			for (IFile file : ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(f.toURI()))
				file.refreshLocal(IResource.DEPTH_ZERO, null);
		}
	}
}
