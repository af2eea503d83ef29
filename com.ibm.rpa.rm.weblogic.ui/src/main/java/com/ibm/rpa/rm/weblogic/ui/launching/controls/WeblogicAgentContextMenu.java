package com.ibm.rpa.rm.weblogic.ui.launching.controls;

/**
 * Offers every toolbar action, then adds save, properties, import, export and refresh-views items
 * for the context menu.
 */
public class WeblogicAgentContextMenu extends WeblogicAgentToolbar {
	
	/* (non-Javadoc)
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider#initializeControlItems()
	 */
	protected void initializeControlItems() {
		super.initializeControlItems();
		addControlItem(createSaveControlItem());
		addControlItem(createPropertiesControlItem());
		addControlItem(createImportControlItem());
		addControlItem(createExportControlItem());
		addControlItem(createRefreshViewsControlItem());
	}

}
