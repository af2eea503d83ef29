/*
 * Stand-in, not the real product: the test workbench's data transform ids, "<id>" or
 * "<id>VERSION_<n>".
 */
package com.ibm.rational.test.lt.datatransform.adapters;

public class DataTransformerUtil {

	private static final String VERSION = "VERSION_"; //$NON-NLS-1$

	private DataTransformerUtil() {
	}

	/** @return the version of the transform id, 1 when it names none */
	public static int getVersionFromId(String transformId) {
		int idx = transformId.lastIndexOf(VERSION);
		if (idx < 0)
			return 1;
		try {
			return Integer.parseInt(transformId.substring(idx + VERSION.length()));
		} catch (NumberFormatException e) {
			return 1;
		}
	}
}
