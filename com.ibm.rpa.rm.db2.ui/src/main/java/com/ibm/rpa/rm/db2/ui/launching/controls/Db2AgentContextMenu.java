/*
 * Provides the toolbar's control items and then appends save, properties, import, export and
 * refresh items for the agent's context menu.
 */
package com.ibm.rpa.rm.db2.ui.launching.controls;

public class Db2AgentContextMenu extends Db2AgentToolbar {
	
	public Db2AgentContextMenu() {
		super();
	}
	
	protected void initializeControlItems() {
		super.initializeControlItems();
		addControlItem(createSaveControlItem());
		addControlItem(createPropertiesControlItem());
		addControlItem(createImportControlItem());
		addControlItem(createExportControlItem());
		addControlItem(createRefreshViewsControlItem());
	}
}
