/*
 * Stand-in for IBM common logging's plug-in: holds the common logging preferences (the level of
 * each plug-in's log, under "<plug-in id>.level").
 */
package com.ibm.etools.common.logging;

import org.eclipse.core.runtime.Preferences;

public class CommonLoggingPlugin {

	private static final Preferences preferences = new Preferences();

	public static Preferences getCommonLoggingPreferences() {
		return preferences;
	}

	/**
	 * @return whether the bundle's log, at the level set under "<bundle id>.level", takes a record
	 * of the given level (0 ALL ... 8 OFF, as {@link com.ibm.etools.common.logging.util.Level})
	 */
	public static boolean isLoggable(org.osgi.framework.Bundle bundle, int level) {
		int configured = com.ibm.etools.common.logging.util.Level.getLevel(
				preferences.getString(bundle.getSymbolicName() + ".level").trim()); //$NON-NLS-1$
		return configured < 8 && level >= configured;
	}
}
