/*
 * Stand-in for TPTP's resource utilities: the workspace files of given extensions.
 */
package org.eclipse.hyades.ui.internal.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class ResourceUtil {

	/**
	 * @return a list of the IFile below the container per extension (every extension has a list)
	 */
	public static Map getFiles(IContainer container, String[] extensions, Object filter) {
		Map files = new HashMap();
		for (int i = 0; i < extensions.length; i++)
			files.put(extensions[i], new ArrayList());
		collect(container, files);
		return files;
	}

	private static void collect(IContainer container, Map files) {
		IResource[] members;
		try {
			members = container.members();
		} catch (CoreException e) {
			return;
		}
		for (int i = 0; i < members.length; i++) {
			if (members[i] instanceof IContainer) {
				if (members[i].isAccessible())
					collect((IContainer) members[i], files);
			} else if (members[i] instanceof IFile) {
				List list = (List) files.get(members[i].getFileExtension());
				if (list != null)
					list.add(members[i]);
			}
		}
	}
}
