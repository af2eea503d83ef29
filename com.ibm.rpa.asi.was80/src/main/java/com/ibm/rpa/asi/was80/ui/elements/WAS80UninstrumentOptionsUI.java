/*
 * Uninstrument options panel that accepts only WebSphere 8.0 server elements and otherwise behaves
 * exactly like WASUninstrumentOptionsUI.
 */
package com.ibm.rpa.asi.was80.ui.elements;

import com.ibm.rpa.asi.was.ui.elements.WASUninstrumentOptionsUI;
import com.ibm.rpa.asi.was80.registry.model.WAS80ApplicationServerElement;

public class WAS80UninstrumentOptionsUI extends WASUninstrumentOptionsUI {

	public WAS80UninstrumentOptionsUI(WAS80ApplicationServerElement server) {
		super(server);
	}
}
