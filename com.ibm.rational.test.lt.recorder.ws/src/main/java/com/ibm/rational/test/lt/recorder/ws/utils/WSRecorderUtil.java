package com.ibm.rational.test.lt.recorder.ws.utils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * Utilities of the web-service recorder.
 */
public final class WSRecorderUtil {

	private WSRecorderUtil() {
	}

	/**
	 * @param path a workspace path such as "/project/folder/service.wsdl"
	 * @return the workspace file at that path (which may not exist)
	 */
	public static IFile getIFileFromWorkspaceResourcePath(String path) {
		return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(path.trim()));
	}
}
