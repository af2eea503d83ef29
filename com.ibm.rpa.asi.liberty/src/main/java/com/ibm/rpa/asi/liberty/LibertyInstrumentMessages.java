package com.ibm.rpa.asi.liberty;

import com.ibm.rpa.asi.RPAInstrumentMessages;

import java.util.ResourceBundle;

/**
 * This class provides translated messages for key Liberty Instrument strings
 */
public class LibertyInstrumentMessages extends RPAInstrumentMessages {

	/**
	 * Constructor
	 */
	public LibertyInstrumentMessages() {
		RESOURCE_BUNDLE = "com/ibm/rpa/asi/liberty/LibertyInstrumentMessages";
		// getBundle throws MissingResourceException here if no bundle exists at this path.
		_resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
	}
	
}
