package com.ibm.rpa.asi.table.model;

import com.ibm.rpa.asi.RPAInstrumentMessages;

/**
 * Placeholder tree element shown while a fetch is pending
 * 
 */
public class TreePendingElement {
	public String getName() {
		// Looks up the localized text on every call; nothing is cached.
		return new RPAInstrumentMessages().getString("main.table.fetch.pending");
	}
}
