package com.ibm.rpa.asi.liberty160;

import com.ibm.rpa.asi.was.WASInstrumentMessages;

import java.util.ResourceBundle;

/**
 *	WebSphere Liberty-specific NLS Strings
 */

public class Liberty160InstrumentMessages extends WASInstrumentMessages {

	/**
	 * Loads the Liberty 16.0 resource bundle.
	 */
	public Liberty160InstrumentMessages() {
		// getBundle throws MissingResourceException if this bundle is not on the classpath.
		RESOURCE_BUNDLE = "com/ibm/rpa/asi/liberty160/Liberty160InstrumentMessages";
		_resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
	}
}
