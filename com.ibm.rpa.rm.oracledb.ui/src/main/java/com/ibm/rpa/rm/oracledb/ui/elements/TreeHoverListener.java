package com.ibm.rpa.rm.oracledb.ui.elements;

import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;

import java.awt.Desktop;
import java.util.regex.Pattern;

import org.eclipse.jface.dialogs.PopupDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Shared tree listener that shows at most one description popup, held in pdialog. Together,
 * popupDisplayed and currentDescription let a second hover over the same item close its popup.
 */
class TreeHoverListener implements Listener {
	PopupDialog pdialog;
	Pattern p; 
	boolean popupDisplayed;
	String currentDescription;
	Desktop desktop;
	final OracledbDescriptorTreeSelectionUI selectionUI;	

	private final Tree tree;
	
	TreeHoverListener(OracledbDescriptorTreeSelectionUI ui, Tree tree) {
		this.selectionUI = ui;
		this.tree = tree;
		pdialog=null;
		// Group 1 captures the text between the first tag and the next one; "<a>target</a>" yields
		// "target".
		p = Pattern.compile("<.*?>(.*?)<.*?>"); //$NON-NLS-1$
		popupDisplayed=false;
		currentDescription = "";//$NON-NLS-1$
        // Where the platform has no desktop support (a headless AWT, for example) desktop stays
        // null and selecting a link opens nothing.
        desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
	}		


	/**
	 * Does nothing when no popup is open. currentDescription is kept, but with popupDisplayed
	 * false, the same item opens again on the next hover.
	 */
	final void closeDialog() {
		if (pdialog != null) {
			popupDisplayed=false;
			pdialog.close();
			pdialog = null;						
		}
	}


	public void handleEvent(Event event) {
		
		switch (event.type) {
			case SWT.KeyDown :
			case SWT.MouseDown :
			case SWT.Dispose :	
				// Any key press, mouse click or tree disposal hides the popup.
				if (pdialog == null) {
					popupDisplayed=false;
				} else {
					closeDialog();
				}
			break;
			
			case SWT.MouseHover :
				
			TreeItem item = tree.getItem(new Point(event.x, event.y));
			
			if(item != null && item.getData() instanceof AbstractTreeUIElement) {
			
				if (pdialog != null && pdialog.getShell()!=null && !pdialog.getShell().isDisposed()) {
					pdialog.getShell().dispose();
				}
				
				String _description=((AbstractTreeUIElement)item.getData()).getDescription();
				// Items with a blank description show no popup. getDescription must not return
				// null here.
				if (_description.trim().length()==0) {
					closeDialog();
					return;
				}
				//hovering again over the description already shown closes the popup
				if (popupDisplayed && currentDescription.equals(_description)) {
					closeDialog();
				} else {
					popupDisplayed=true;
					currentDescription = _description;
					pdialog = new DescriptionPopupDialog(this, tree.getShell(),SWT.TOOL,
							false /* takeFocusOnOpen */, false /* persistBounds */, 
							false /* dialogMenu */, false /* persistActions */,
							null /*title*/, null /*info*/, _description);
					pdialog.create();
					Shell _shell = pdialog.getShell();
					// The width is the natural width capped at 350 pixels, and the height is that
					// of the text wrapped at 350. Text 600 pixels wide gets width 350 and grows
					// downward instead of being cut off.
					Point minSize = _shell.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
					//tail the height as a function of the number of lines needed to cope with the description, to avoid it being cut off when too long.  
					Point size = _shell.computeSize(350, SWT.DEFAULT, true);
					Rectangle rect = item.getBounds(0);
				    Point pt = tree.toDisplay(rect.x, rect.y);
					// Placed one item height below the item's top-left corner, just under the
					// hovered row.
					_shell.setBounds(pt.x, pt.y + tree.getItemHeight(), Math.min(minSize.x, size.x),size.y);
					pdialog.open();
				}
			} else {
				// Hovering over empty space or a non-element item closes the popup.
				closeDialog();
			}
			break;
		}
	}
}
