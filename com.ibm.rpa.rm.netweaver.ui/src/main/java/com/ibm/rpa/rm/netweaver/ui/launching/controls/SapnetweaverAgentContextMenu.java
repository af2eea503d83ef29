/*
 * Builds the agent context menu from the toolbar's items, then appends save, properties, import,
 * export and refresh-views items.
 */
package com.ibm.rpa.rm.netweaver.ui.launching.controls;

/**
 * Netweaver Agent Context menu provider
 */
public class SapnetweaverAgentContextMenu extends SapnetweaverAgentToolbar
{
	protected void initializeControlItems()
	{
		super.initializeControlItems();
		addControlItem(createSaveControlItem());
		addControlItem(createPropertiesControlItem());
		addControlItem(createImportControlItem());
		addControlItem(createExportControlItem());
		addControlItem(createRefreshViewsControlItem());
	}
}
