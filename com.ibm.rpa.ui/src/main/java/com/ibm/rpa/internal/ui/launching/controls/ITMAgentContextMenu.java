package com.ibm.rpa.internal.ui.launching.controls;

/**
 * The Class ITMAgentContextMenu.  Provides standard items for managing an agent,
 * as well as start monitoring, to allow users to start/stop monitor on their agent.
 * 
 */
public class ITMAgentContextMenu extends ITMAgentToolbar {

    /**
     * @see org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentControlProvider#initializeControlItems()
     */
    protected void initializeControlItems() {
        // The toolbar's monitoring items come first, then save, properties, import, export and
        // refresh.
        super.initializeControlItems();
        addControlItem(createSaveControlItem());
        addControlItem(createPropertiesControlItem());
        addControlItem(createImportControlItem());
        addControlItem(createExportControlItem());
        addControlItem(createRefreshViewsControlItem());
    }
}
