/*
 * Stand-in for TPTP's file utilities.
 */
package org.eclipse.hyades.ui.internal.util;

public class FileUtil {

	/** @return the text after the last '.' of the name's last segment, or "" */
	public static String getFileExtension(String fileName) {
		int slash = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
		int dot = fileName.lastIndexOf('.');
		return dot > slash ? fileName.substring(dot + 1) : ""; //$NON-NLS-1$
	}
}
