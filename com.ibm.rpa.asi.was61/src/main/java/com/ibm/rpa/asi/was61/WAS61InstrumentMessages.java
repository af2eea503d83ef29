/*
 * Loads message text from the was61 resource bundle, replacing the bundle path and bundle the
 * parent class holds.
 */
package com.ibm.rpa.asi.was61;

import com.ibm.rpa.asi.was.WASInstrumentMessages;

import java.util.ResourceBundle;

public class WAS61InstrumentMessages extends WASInstrumentMessages {

	public WAS61InstrumentMessages() {
		super();
		RESOURCE_BUNDLE = "com/ibm/rpa/asi/was61/WAS61InstrumentMessages"; //$NON-NLS-1$
		// Must follow the path assignment, since the bundle is looked up by RESOURCE_BUNDLE.
		_resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
	}

}
