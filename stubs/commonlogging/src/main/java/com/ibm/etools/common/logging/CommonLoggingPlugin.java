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
}
