package com.ibm.rpa.asi.was90;

import com.ibm.rpa.asi.was.WASInstrumentMessages;

import java.util.ResourceBundle;

/**
 *	WebSphere 90-specific NLS Strings
 */

public class WAS90InstrumentMessages extends WASInstrumentMessages {

	/**
	 * Loads the WebSphere 9.0 resource bundle.
	 */
	public WAS90InstrumentMessages() {
		// getBundle throws MissingResourceException if this bundle is not on the classpath.
		RESOURCE_BUNDLE = "com/ibm/rpa/asi/was90/WAS90InstrumentMessages";
		_resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
	}
}
