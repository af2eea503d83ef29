/*
 * Builds the Rstat agent context menu by appending save, properties, import, export and
 * refresh-views items to the toolbar's own items.
 */
package com.ibm.rpa.internal.ui.launching.controls;

/**
 * An agent toolbar allowing for "Properties".
 */
public class RstatAgentContextMenu extends RstatAgentToolbar {

	/**
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentControlProvider
	 * #initializeControlItems()
	 */
	protected void initializeControlItems() {
		// Super runs first so the toolbar's items come before the menu-only ones added below.
		super.initializeControlItems();
		addControlItem(createSaveControlItem());
		addControlItem(createPropertiesControlItem());
        addControlItem(createImportControlItem());
        addControlItem(createExportControlItem());
		addControlItem(createRefreshViewsControlItem());
	}	
}
