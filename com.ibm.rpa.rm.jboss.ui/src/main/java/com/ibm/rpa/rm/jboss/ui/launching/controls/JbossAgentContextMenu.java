/*
 * Context-menu control provider for the JBoss agent: it keeps every toolbar item and adds save,
 * properties, import, export and refresh items after them.
 */
package com.ibm.rpa.rm.jboss.ui.launching.controls;

public class JbossAgentContextMenu extends JbossAgentToolbar {

	/**
	 * Construct a JbossAgentContextMenu object.
	 */
	public JbossAgentContextMenu() {
		super();
	}
	
	/**
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider#initializeControlItems()
	 */
	protected void initializeControlItems() {

		// The toolbar's items are added first, so they come before these in the menu.
		super.initializeControlItems();
		addControlItem(createSaveControlItem());
		addControlItem(createPropertiesControlItem());
		addControlItem(createImportControlItem());
		addControlItem(createExportControlItem());
		addControlItem(createRefreshViewsControlItem());
	}
}
