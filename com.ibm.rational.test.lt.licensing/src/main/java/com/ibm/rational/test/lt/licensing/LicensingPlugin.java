package com.ibm.rational.test.lt.licensing;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Plugin;

/**
 * The licensing plug-in. Its messages (log and exception texts, keyed by message id) are in
 * PDLogMessages.properties beside this class.
 */
public class LicensingPlugin extends Plugin {

	private static LicensingPlugin plugin;

	private static final String MESSAGES = "com.ibm.rational.test.lt.licensing.PDLogMessages"; //$NON-NLS-1$

	public LicensingPlugin() {
		super();
		plugin = this;
	}

	public static LicensingPlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the text of the message id, or the id itself when there is no such message
	 */
	public String getTranslatedString(String key) {
		try {
			return ResourceBundle.getBundle(MESSAGES).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
