/*
 * Builds the context menu for WebSphere agent nodes. The super call adds the toolbar's monitoring
 * items first, then save, properties, import, export and refresh views follow.
 */
package com.ibm.rpa.rm.was.ui.launching.controls;

/**
 * Provide context menu content for the WebSphere agent nodes.
 */
public class WebSphereAgentContextMenu extends WebSphereAgentToolbar {

	protected void initializeControlItems() {
		super.initializeControlItems();
		addControlItem(createSaveControlItem());
		addControlItem(createPropertiesControlItem());
		addControlItem(createImportControlItem());
		addControlItem(createExportControlItem());
		addControlItem(createRefreshViewsControlItem());
	}

}
