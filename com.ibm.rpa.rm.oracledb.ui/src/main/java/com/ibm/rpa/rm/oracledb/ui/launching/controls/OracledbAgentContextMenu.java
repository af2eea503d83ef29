/*
 * Builds the context menu from the toolbar's monitoring items and appends save, properties,
 * import, export and refresh-views entries after them.
 */
package com.ibm.rpa.rm.oracledb.ui.launching.controls;

public class OracledbAgentContextMenu extends OracledbAgentToolbar {

     protected void initializeControlItems() {
          super.initializeControlItems();
          addControlItem(createSaveControlItem());
          addControlItem(createPropertiesControlItem());
          addControlItem(createImportControlItem());
          addControlItem(createExportControlItem());
          addControlItem(createRefreshViewsControlItem());
     }

}
