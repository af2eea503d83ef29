/*
 * Uninstrument options UI for a was61 application server element; the constructor only passes that
 * server to the parent UI.
 */
package com.ibm.rpa.asi.was61.ui.elements;

import com.ibm.rpa.asi.was.ui.elements.WASUninstrumentOptionsUI;
import com.ibm.rpa.asi.was61.registry.model.WAS61ApplicationServerElement;

public class WAS61UninstrumentOptionsUI extends WASUninstrumentOptionsUI {

	public WAS61UninstrumentOptionsUI(WAS61ApplicationServerElement server) {
		super(server);
	}
}
