/*
 * Builds the context menu from the toolbar's items and then adds save, properties, import, export
 * and refresh-views items.
 */
package com.ibm.rpa.rm.apache.ui.launching.controls;

public class ApacheAgentContextMenu extends ApacheAgentToolbar{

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
