/*
 * Closes the description popup when the mouse leaves its text, going through the hover listener so
 * that its popup state is reset.
 */
package com.ibm.rpa.rm.oracledb.ui.elements;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class LinkDismissListener implements Listener {
	final DescriptionPopupDialog dialog;
	LinkDismissListener(DescriptionPopupDialog dialog) {
		this.dialog=dialog;
	}
	public void handleEvent(Event arg0) {
		dialog.hover.closeDialog();
	}
	
}
