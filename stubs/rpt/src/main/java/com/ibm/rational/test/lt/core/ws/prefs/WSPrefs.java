/*
 * Stand-in, not the real product: the test workbench's web-service preferences: call time-out (ms), think time (ms)
 * and whether call URLs match a WSDL's ignoring case (CallUrlCaseSensitiv, 0 or 1).
 */
package com.ibm.rational.test.lt.core.ws.prefs;

import java.util.HashMap;
import java.util.Map;

public class WSPrefs {

	private static final WSPrefs DEFAULT = new WSPrefs();

	private final Map<String, Integer> values = new HashMap<String, Integer>();

	private WSPrefs() {
		values.put("CallTimeOut", 180000); //$NON-NLS-1$
		values.put("CallThinkTime", 0); //$NON-NLS-1$
		values.put("CallUrlCaseSensitiv", 0); //$NON-NLS-1$
	}

	public static WSPrefs getDefault() {
		return DEFAULT;
	}

	public int getInt(String key) {
		Integer v = values.get(key);
		return v == null ? 0 : v.intValue();
	}
}
