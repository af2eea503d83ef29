package com.ibm.rpa.asi.was80;

import com.ibm.rpa.asi.was.WASInstrumentMessages;

import java.util.ResourceBundle;

/**
 * This class inherits from the WASInstrumentMessages class and uses the WAS80InstrumentMessages
 * resource bundle for the text specific to WebSphere Application Server 8.0.
 */
public class WAS80InstrumentMessages extends WASInstrumentMessages {

	/**
	 * Construct the resource bundle.
	 */
	public WAS80InstrumentMessages () {
		// Set before getBundle is called, because the lookup on the next line reads this path.
		RESOURCE_BUNDLE = "com/ibm/rpa/asi/was80/WAS80InstrumentMessages";
		_resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
	}
}
