package com.ibm.rpa.rm.oracledb.ui.elements;

import java.net.URI;
import java.util.regex.Matcher;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class LinkOpenListener implements Listener {
	final DescriptionPopupDialog dialog; 
	private final String description;
	
	LinkOpenListener(DescriptionPopupDialog dialog, String description) {
		this.dialog=dialog;
		this.description=description;
	}
	/**
	 * Opens the text captured by group 1 of the hover pattern in the system browser;
	 * "<a>target</a>" opens "target". The link text itself must therefore be a URI. Any failure is
	 * ignored.
	 */
	public void handleEvent(Event event) {
		Matcher m=
			dialog.hover.p.matcher(description);
		while (m.find() && !m.group(1).equals(event.text)) {
			//skip links before the one that was clicked
		}
		try {
			dialog.hover.desktop.browse(new URI(m.group(1)));
		} catch (Exception e) {
			//should not send anything to the user
		}
	}
	
}
