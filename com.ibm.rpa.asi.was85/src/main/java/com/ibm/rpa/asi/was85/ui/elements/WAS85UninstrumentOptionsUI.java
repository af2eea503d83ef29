/*
 * Uninstall options view for a WAS85 server. All of its behavior comes from
 * WASUninstrumentOptionsUI, which receives the server element.
 */
package com.ibm.rpa.asi.was85.ui.elements;

import com.ibm.rpa.asi.was.ui.elements.WASUninstrumentOptionsUI;
import com.ibm.rpa.asi.was85.registry.model.WAS85ApplicationServerElement;

public class WAS85UninstrumentOptionsUI extends WASUninstrumentOptionsUI
{
	public WAS85UninstrumentOptionsUI(WAS85ApplicationServerElement server)
	{
		super(server);
	}
}
