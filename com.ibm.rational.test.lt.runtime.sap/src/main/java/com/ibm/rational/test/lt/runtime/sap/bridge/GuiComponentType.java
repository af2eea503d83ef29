/*
 * Integer codes for GUI component kinds, grouped by category. Each group has a base value, and its
 * members are the base plus 1, 2 and so on. All codes are distinct, and GuiUnknown is -1, outside
 * every group. Interface fields are implicitly public, static and final.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

public interface GuiComponentType
{
	// Unknown GUI component
	static final int GuiUnknown = -1;
	
	// Components
	static final int GuiComponent = 0;
	/**
	 * Evaluates to 1, and GuiVContainer to 2.
	 */
	static final int GuiVComponent = (GuiComponent + 1);
	static final int GuiVContainer = (GuiComponent + 2);
	
	// Applications
	static final int GuiApplication  = 10;
	static final int GuiConnection= (GuiApplication + 1);
	static final int GuiSession = (GuiApplication + 2);
	
	// Windows
	static final int GuiFrameWindow = 20;
	static final int GuiMainWindow = (GuiFrameWindow + 1);
	static final int GuiModalWindow = (GuiFrameWindow + 2);
	static final int GuiMessageWindow = (GuiFrameWindow + 3);
	
	// Fields
	static final int GuiLabel = 30;
	/**
	 * GuiLabel is 30, so this is 31, and the field group runs up to GuiOkCodeField at 35.
	 */
	static final int GuiTextField = (GuiLabel + 1);
	static final int GuiCTextField = (GuiLabel + 2);
	static final int GuiPasswordField = (GuiLabel + 3);
	static final int GuiComboBox = (GuiLabel + 4);
	static final int GuiOkCodeField = (GuiLabel + 5);
	
	// Buttons
	static final int GuiButton = 40;
	static final int GuiRadioButton = (GuiButton + 1);
	static final int GuiCheckBox = (GuiButton + 2);
	static final int GuiStatusPane = (GuiButton + 3);
	
	// Controls
	static final int GuiCustomControl = 50;
	static final int GuiContainerShell = (GuiCustomControl + 1);
	
	// Rectangles
	static final int GuiBox = 62;
	
	// Containers
	static final int GuiContainer = 70;
	/**
	 * The container group runs from 71 to 74 above its base of 70.
	 */
	static final int GuiSimpleContainer = (GuiContainer + 1);
	static final int GuiScrollContainer = (GuiContainer + 2);
	static final int GuiListContainer = (GuiContainer + 3);
	static final int GuiUserArea = (GuiContainer + 4);
	
	// TableControls
	static final int GuiTableControl = 80;
	static final int GuiTableColumn = (GuiTableControl + 1);
	static final int GuiTableRow = (GuiTableControl + 2);
	
	// Misc.
	static final int GuiTabStrip = 90;
	static final int GuiTab = (GuiTabStrip + 1);
	/**
	 * Scroll bar, toolbar, title bar and status bar take codes 100 to 103.
	 */
	static final int GuiScrollbar = 100;
	static final int GuiToolbar = (GuiScrollbar + 1);
	static final int GuiTitlebar = (GuiScrollbar + 2);
	static final int GuiStatusbar = (GuiScrollbar + 3);
	
	// Menus
	static final int GuiMenu = 110;
	static final int GuiMenubar = (GuiMenu + 1);
 
	// Ancillary
	static final int GuiCollection = 120;
	/**
	 * This is 121, which is why the shell group below starts at 122 rather than at a multiple of
	 * ten.
	 */
	static final int GuiSessionInfo = (GuiCollection + 1);
 
	// Shell
	static final int GuiShell = 122;
	/**
	 * Shell codes run from 123 to 126, ending just below GuiContextMenu at 127.
	 */
	static final int GuiGOSShell = (GuiShell + 1);
	static final int GuiSplitterShell = (GuiShell + 2);
	static final int GuiDialogShell = (GuiShell + 3);
	static final int GuiDockShell = (GuiShell + 4);
	
	// dropdown menu
	static final int GuiContextMenu = 127;
	/**
	 * This is 128, the highest code defined here, so a new code added above it must not collide.
	 */
	static final int GuiComponentCollection = (GuiContextMenu + 1);
	
}
