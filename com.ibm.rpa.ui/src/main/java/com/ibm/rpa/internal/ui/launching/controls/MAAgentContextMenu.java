/*
 * Builds the MA agent context menu from the toolbar's items, plus save, properties, import, export
 * and refresh-views items.
 */
package com.ibm.rpa.internal.ui.launching.controls;

/**
 * An agent toolbar allowing for "Properties".
 */
public class MAAgentContextMenu extends MAAgentToolbar {

	/**
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentControlProvider
	 * #initializeControlItems()
	 */
	protected void initializeControlItems() {
		// The MA toolbar adds no items of its own, so the menu holds just the five added below.
		super.initializeControlItems();
		addControlItem(createSaveControlItem());
		addControlItem(createPropertiesControlItem());
        addControlItem(createImportControlItem());
        addControlItem(createExportControlItem());
		addControlItem(createRefreshViewsControlItem());
	}	
}
