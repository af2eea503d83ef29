package com.ibm.rpa.asi.liberty170.ui.elements;

import com.ibm.rpa.asi.liberty160.ui.elements.Liberty160UninstrumentOptionsUI;
import com.ibm.rpa.asi.liberty170.registry.model.Liberty170ApplicationServerElement;

/**
 * Uninstrument options UI for the Liberty 17.0 server type
 *
 */
public class Liberty170UninstrumentOptionsUI extends Liberty160UninstrumentOptionsUI {

	/**
	 * Class constructor
	 */
	public Liberty170UninstrumentOptionsUI( Liberty170ApplicationServerElement server ) {
		// Inherits the hidden credential controls and the empty server-specific hooks from the
		// Liberty 16.0 UI.
		super( server );
	}
	
}
