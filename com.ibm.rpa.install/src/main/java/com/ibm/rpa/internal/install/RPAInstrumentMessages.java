package com.ibm.rpa.internal.install;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Looks up localized text of the install plug-in. A lookup failure never throws; the key comes
 * back wrapped as "!key!".
 */
public class RPAInstrumentMessages {

	/* resource file path */
	private static final String RESOURCE_BUNDLE = "com.ibm.rpa.internal.install.RPAInstrumentMessages"; //$NON-NLS-1$

	/* resource bundle */
	private static final ResourceBundle _resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);

	private RPAInstrumentMessages() {
	}

	/**
	 * Returns the formatted string of the specified key identifier in the resource bundle
	 * @param key The key into the resource bundle.
	 * @param arg1 The argument object.
	 * @return The text associated with the key if the key is valid, or '!key!' string if the key is an invalid one.
	 */
	public static String getFormattedString(String key, String arg1) {
		return getFormattedString(key, new String[] { arg1 });
	}

	/**
	 * Returns the formatted string of the specified key identifier in the resource bundle
	 * @param key The key into the resource bundle.
	 * @param args The array of arguments.
	 * @return The text associated with the key if the key is valid, or '!key!' string if the key is an invalid one.
	 */
	public static String getFormattedString(String key, String[] args) {
		return MessageFormat.format(getString(key), (Object[]) args);
	}

	/**
	 * Returns the string of the specified key identifier in the resource bundle.
	 * @param key The key into the resource bundle.
	 * @return The value associated with the key if the key is valid, or '!key!' string if the key is an invalid one.
	 */
	public static String getString(String key) {
		try {
			return _resourceBundle.getString(key);
		} catch (Exception e) {
			return new StringBuilder().append('!').append(key).append('!').toString();
		}
	}
}
