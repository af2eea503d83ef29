/*
 * Stand-in, not the real product: TPTP's file helpers that the project calls.
 */
package org.eclipse.hyades.models.common.util;

import java.io.File;

public class FileUtil {

	private FileUtil() {
	}

	/** @return the system's folder for temporary files */
	public static File getTempDir() {
		return new File(System.getProperty("java.io.tmpdir")); //$NON-NLS-1$
	}

	/** Deletes the file, or the folder with everything in it. */
	public static boolean deltree(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deltree(child);
			}
		}
		return file.delete();
	}
}
