/*
 * Context menu offering the toolbar's items plus save, properties, import, export and refresh
 * actions.
 */
package com.ibm.rpa.rm.snmp.ui.launching.controls;

public class SnmpAgentContextMenu extends SnmpAgentToolbar {

	protected void initializeControlItems() {
		// Keeps the toolbar items first, so the menu extends them rather than replacing them.
		super.initializeControlItems();
        addControlItem(createSaveControlItem());
        addControlItem(createPropertiesControlItem());
        addControlItem(createImportControlItem());
        addControlItem(createExportControlItem());
        addControlItem(createRefreshViewsControlItem());
	}

}
