/*
 * Stand-in for IBM common logging's converter between CBE severities and java.util.logging levels.
 */
package com.ibm.etools.common.logging.internal.util;

import java.util.logging.Level;

public class Converter {

	/**
	 * 60 (fatal) and 50 (critical) are SEVERE, 40 (minor) and 30 (warning) WARNING, 20 (harmless)
	 * and 10 (information) INFO, lower values FINE.
	 */
	public static Level convertCommonBaseEventSeverityToLevel(short severity) {
		if (severity >= 50) {
			return Level.SEVERE;
		}
		if (severity >= 30) {
			return Level.WARNING;
		}
		if (severity >= 10) {
			return Level.INFO;
		}
		return Level.FINE;
	}
}
