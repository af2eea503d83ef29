/*
 * Supplies localized message strings for WAS instrumentation by loading a WAS-specific resource
 * bundle into the inherited message fields.
 */
package com.ibm.rpa.asi.was;

import com.ibm.rpa.asi.RPAInstrumentMessages;

import java.util.ResourceBundle;

public class WASInstrumentMessages extends RPAInstrumentMessages {

	public WASInstrumentMessages() {
		ResourceBundle r;
		RESOURCE_BUNDLE = "com/ibm/rpa/asi/was/WASInstrumentMessages";
		// ResourceBundle.getBundle throws MissingResourceException when no bundle of this name can
		// be found.
		r = ResourceBundle.getBundle(RESOURCE_BUNDLE);
		_resourceBundle = r;
	}
}
