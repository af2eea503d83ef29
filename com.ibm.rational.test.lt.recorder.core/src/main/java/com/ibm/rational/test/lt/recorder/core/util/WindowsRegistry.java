package com.ibm.rational.test.lt.recorder.core.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Reads values of the Windows registry (through the system's "reg" command). Elsewhere no value
 * is found.
 */
public class WindowsRegistry {

	private static final String[] HIVES = { "HKCR", "HKCU", "HKLM", "HKU", "HKCC" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	/**
	 * @param hive 0 HKEY_CLASSES_ROOT, 1 HKEY_CURRENT_USER, 2 HKEY_LOCAL_MACHINE, 3 HKEY_USERS,
	 *            4 HKEY_CURRENT_CONFIG
	 * @return the string value, or null if there is none (or this is not Windows)
	 */
	public static String getStringValue(int hive, String key, String valueName) {
		if (!System.getProperty("os.name", "").startsWith("Windows") || hive < 0 || hive >= HIVES.length) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return null;
		try {
			Process p = new ProcessBuilder("reg", "query", HIVES[hive] + "\\" + key, "/v", valueName).redirectErrorStream(true).start(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			String result = null;
			try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
				String line;
				while ((line = r.readLine()) != null) {
					String t = line.trim();
					if (t.startsWith(valueName + " ")) { //$NON-NLS-1$
						int i = t.indexOf("REG_"); //$NON-NLS-1$
						int sp = i < 0 ? -1 : t.indexOf(' ', i);
						if (sp > 0)
							result = t.substring(sp).trim();
					}
				}
			}
			return p.waitFor() == 0 ? result : null;
		} catch (Exception e) {
			return null;
		}
	}
}
