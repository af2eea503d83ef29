/*
 * Stand-in for IBM common logging's levels: the java.util.logging level names numbered from
 * ALL (0) to OFF (8).
 */
package com.ibm.etools.common.logging.util;

public class Level {

	private static final String[] NAMES = { "ALL", "FINEST", "FINER", "FINE", "CONFIG", "INFO", "WARNING", "SEVERE", "OFF" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$

	/**
	 * @return the number of the level name (case ignored); 0 (ALL) for a name that is no level,
	 * such as an unset preference
	 */
	public static int getLevel(String name) {
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equalsIgnoreCase(name)) {
				return i;
			}
		}
		return 0;
	}
}
