package com.ibm.rpa.asi.was90.ui.elements;

import com.ibm.rpa.asi.was.ui.elements.WASUninstrumentOptionsUI;
import com.ibm.rpa.asi.was90.registry.model.WAS90ApplicationServerElement;

/**
 * Uninstrument options UI for the Websphere90 server type
 *
 */
public class WAS90UninstrumentOptionsUI extends WASUninstrumentOptionsUI {

	/**
	 * Class constructor
	 */
	public WAS90UninstrumentOptionsUI( WAS90ApplicationServerElement server ) {
		// Adds nothing to WASUninstrumentOptionsUI except that it accepts only a WAS 9.0 element.
		super( server );
	}
}
