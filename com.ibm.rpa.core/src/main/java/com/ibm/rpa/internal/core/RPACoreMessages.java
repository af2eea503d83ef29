package com.ibm.rpa.internal.core;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Resource bundle of NLS messages for the core plug-in.
 */
public class RPACoreMessages {
	private static final String BUNDLE_NAME = "com.ibm.rpa.internal.core.RPACoreMessages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private RPACoreMessages() {
	}

	/**
	 * @return the message of the key; a missing key comes back wrapped in bangs, e.g. "!Foo!"
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
