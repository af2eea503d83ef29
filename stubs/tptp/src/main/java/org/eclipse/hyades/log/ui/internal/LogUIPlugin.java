/*
 * Stand-in for TPTP's log views plug-in: the date and time format of the log views and their
 * folder labels.
 */
package org.eclipse.hyades.log.ui.internal;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.Map;

public class LogUIPlugin {

	private static final Map STRINGS = new HashMap();
	static {
		STRINGS.put("LOG_NAV_LOGFLD", "Logs"); //$NON-NLS-1$ //$NON-NLS-2$
		STRINGS.put("LOG_NAV_CORRFLD", "Correlations"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static DateFormat getDateTimeFormat() {
		return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
	}

	/** @return the text of a key, or the key itself when unknown */
	public static String getResourceString(String key) {
		String text = (String) STRINGS.get(key);
		return text != null ? text : key;
	}
}
