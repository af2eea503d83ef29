/*
 * Builds the context-menu set of agent controls: it first adds every toolbar item from the
 * superclass, then appends save, properties, import and export items, followed by a refresh-views
 * item.
 */
package com.ibm.rpa.internal.ui.launching.controls;

public class DCIAgentContextMenu extends DCIAgentToolbar {

	public DCIAgentContextMenu() {
		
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
