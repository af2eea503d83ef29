/*
 * Builds the WMI agent's context menu from the toolbar's monitoring items in WMIAgentToolbar, then
 * adds save, properties, import, export and refresh-views items.
 */
package com.ibm.rpa.internal.ui.launching.controls;

/**
 * <code>WMIAgentContextMenu</code>
 *
 */
public class WMIAgentContextMenu
		extends WMIAgentToolbar {
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.launching.controls.WMIAgentToolbar#initializeControlItems()
	 */
	protected void initializeControlItems() {
		// Adds the inherited toolbar items, including the grouped terminate item.
		super.initializeControlItems();
		addControlItem(createSaveControlItem());
		addControlItem(createPropertiesControlItem());		
		addControlItem(createImportControlItem());
		addControlItem(createExportControlItem());
		addControlItem(createRefreshViewsControlItem());
	}

}
