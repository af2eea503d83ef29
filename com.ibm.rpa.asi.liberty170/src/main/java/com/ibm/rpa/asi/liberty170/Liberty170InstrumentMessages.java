/*
 * Message lookup for the Liberty 17.0 server type, built on the 16.0 messages class.
 */
package com.ibm.rpa.asi.liberty170;

import com.ibm.rpa.asi.liberty160.Liberty160InstrumentMessages;

import java.util.ResourceBundle;

/**
 *	WebSphere Liberty-specific NLS Strings
 */

public class Liberty170InstrumentMessages extends Liberty160InstrumentMessages {
	
	/**
	 * Loads the Liberty 17.0 resource bundle.
	 */
	public Liberty170InstrumentMessages() {
		super();
		// The 16.0 constructor has already loaded its bundle; these two lines replace it, so
		// lookups use the 17.0 bundle.
		RESOURCE_BUNDLE = "com/ibm/rpa/asi/liberty170/Liberty170InstrumentMessages";
		_resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
	}
	
}
