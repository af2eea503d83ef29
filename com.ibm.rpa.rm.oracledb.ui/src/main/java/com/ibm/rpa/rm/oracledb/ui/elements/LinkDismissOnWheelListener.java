/*
 * Closes the description popup on a mouse-wheel event over its text, going through the hover
 * listener so its popup state stays consistent.
 */
package com.ibm.rpa.rm.oracledb.ui.elements;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class LinkDismissOnWheelListener implements Listener {
	final DescriptionPopupDialog dialog; 
	LinkDismissOnWheelListener(DescriptionPopupDialog dialog) {
		this.dialog=dialog;
	}
	
	public void handleEvent(Event arg0) {
	
		dialog.hover.closeDialog();
	}

	
	
}
