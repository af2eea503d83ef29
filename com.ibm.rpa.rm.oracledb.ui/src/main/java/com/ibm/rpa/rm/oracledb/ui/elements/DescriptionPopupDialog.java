/*
 * Shows a counter's description in a small popup whose text can contain links. Clicking a link is
 * handed to LinkOpenListener, and moving the mouse off the text or turning the wheel asks the
 * owning TreeHoverListener to close the popup.
 */
package com.ibm.rpa.rm.oracledb.ui.elements;

import org.eclipse.jface.dialogs.PopupDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;

class DescriptionPopupDialog extends PopupDialog {
	/**
	 * The hover listener that opened this popup. The three link listeners reach its closeDialog,
	 * its pattern and its desktop through this field.
	 */
	final TreeHoverListener hover;

	private final String description;
			
	DescriptionPopupDialog(TreeHoverListener hover, Shell parent, int shellStyle, boolean takeFocusOnOpen, 
				boolean persistBounds, boolean showDialogMenu, boolean showPersistActions, 
				String titleText, String infoText, String description) {
		
		super(parent, shellStyle, takeFocusOnOpen, persistBounds, persistBounds, showDialogMenu, showPersistActions, titleText, infoText);
		this.hover = hover;
		this.description = description;
	}

	protected Control createDialogArea(Composite parent) {
		// The description is set as Link text, so its anchor tags become clickable links.
		Link link = new Link(parent,SWT.MULTI | SWT.READ_ONLY | SWT.WRAP);
		link.setText(description);
		link.addListener(SWT.Selection, new LinkOpenListener(this,description));
		link.addListener(SWT.MouseExit, new LinkDismissListener(this));
		link.addListener(SWT.MouseWheel, new LinkDismissOnWheelListener(this));
		
		return link;
	}
}
