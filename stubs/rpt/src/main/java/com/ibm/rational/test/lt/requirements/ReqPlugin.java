/*
 * Stand-in for the test workbench's requirements plug-in: its translated strings
 * (ReqPluginResources.properties beside this class). The instance is made on first use, so it also
 * serves outside a running workbench.
 */
package com.ibm.rational.test.lt.requirements;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Plugin;

public class ReqPlugin extends Plugin {

	private static ReqPlugin plugin;

	private final ResourceBundle resources = ResourceBundle.getBundle("com.ibm.rational.test.lt.requirements.ReqPluginResources"); //$NON-NLS-1$

	public static synchronized ReqPlugin getDefault() {
		if (plugin == null) {
			plugin = new ReqPlugin();
		}
		return plugin;
	}

	/** The string for key, or the key itself when there is none. */
	public String getResourceString(String key) {
		try {
			return resources.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/** The string for key with {0}, {1}... filled from args. */
	public String getResourceString(String key, String[] args) {
		return MessageFormat.format(getResourceString(key), (Object[]) args);
	}
}
