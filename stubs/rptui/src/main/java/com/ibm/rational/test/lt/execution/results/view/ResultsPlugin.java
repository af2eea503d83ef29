/*
 * Stand-in, not the real product: the test workbench's results plug-in, for its texts.
 */
package com.ibm.rational.test.lt.execution.results.view;

import java.text.MessageFormat;

public class ResultsPlugin {

	private ResultsPlugin() {
	}

	/** @return the text of the key with the argument filled in; only the date format is known here */
	public static String getResourceString(String key, String arg) {
		String pattern = "MonitorTreeObject.DATE_FORMAT".equals(key) ? "[{0}]" : key + " {0}"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return MessageFormat.format(pattern, arg);
	}
}
