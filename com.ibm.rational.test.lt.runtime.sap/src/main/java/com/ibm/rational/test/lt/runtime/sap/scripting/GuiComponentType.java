package com.ibm.rational.test.lt.runtime.sap.scripting;

/**
 * Type codes are grouped by kind in steps of ten. For example, windows are 20 to 23, input fields
 * 30 to 35, buttons and related controls 40 to 43, and shells 122 to 126. GuiUnknown sits at -1,
 * outside every group. Codes between groups, such as 3 to 9 or 60 to 61, are not assigned. Each
 * code must stay unique, since nothing here rejects two names with the same value. These are
 * compile-time constants, so Java copies their values into the classes that use them, and a
 * changed value reaches those classes only once they are recompiled.
 */
public interface GuiComponentType {

	/**
	 * The component type is unknown.
	 */
	public static final int GuiUnknown = -1;

	/**
	 * Component.
	 */
	public static final int GuiComponent = 0;

	/**
	 * Visible Component.
	 */
	public static final int GuiVComponent = 1;

	/**
	 * Visible container.
	 */
	public static final int GuiVContainer = 2;

	/**
	 * Application.
	 */
	public static final int GuiApplication = 10;

	/**
	 * Connection.
	 */
	public static final int GuiConnection = 11;

	/**
	 * Session.
	 */
	public static final int GuiSession = 12;

	/**
	 * Frame window.
	 */
	public static final int GuiFrameWindow = 20;

	/**
	 * Main window.
	 */
	public static final int GuiMainWindow = 21;

	/**
	 * Modal window.
	 */
	public static final int GuiModalWindow = 22;

	/**
	 * Message window.
	 */
	public static final int GuiMessageWindow = 23;

	/**
	 * Label.
	 */
	public static final int GuiLabel = 30;

	/**
	 * Text field.
	 */
	public static final int GuiTextField = 31;

	/**
	 * C text field.
	 */
	public static final int GuiCTextField = 32;

	/**
	 * Password-type input field.
	 */
	public static final int GuiPasswordField = 33;

	/**
	 * Combo box.
	 */
	public static final int GuiComboBox = 34;

	/**
	 * OKcode input field.
	 */
	public static final int GuiOkCodeField = 35;

	/**
	 * Generic button.
	 */
	public static final int GuiButton = 40;

	/**
	 * Radio button.
	 */
	public static final int GuiRadioButton = 41;

	/**
	 * Checkbox.
	 */
	public static final int GuiCheckBox = 42;

	/**
	 * Status pane.
	 */
	public static final int GuiStatusPane = 43;

	/**
	 * Custom control.
	 */
	public static final int GuiCustomControl = 50;

	/**
	 * Container shell.
	 */
	public static final int GuiContainerShell = 51;

	/**
	 * Box.
	 */
	public static final int GuiBox = 62;

	/**
	 * Place for containers in the container hierarchy.
	 */
	public static final int GuiContainer = 70;

	/**
	 * Simple container.
	 */
	public static final int GuiSimpleContainer = 71;

	/**
	 * ScrollbarContainer - a container with a scrollbar.
	 */
	public static final int GuiScrollContainer = 72;

	/**
	 * ListContainer - container for list elements.
	 */
	public static final int GuiListContainer = 73;

	/**
	 * UserArea.
	 */
	public static final int GuiUserArea = 74;

	/**
	 * Table control.
	 */
	public static final int GuiTableControl = 80;

	/**
	 * Table column.
	 */
	public static final int GuiTableColumn = 81;

	/**
	 * Table row.
	 */
	public static final int GuiTableRow = 82;

	/**
	 * Tab strip.
	 */
	public static final int GuiTabStrip = 90;

	/**
	 * Tab inside a tab strip.
	 */
	public static final int GuiTab = 91;

	/**
	 * Scrollbar.
	 */
	public static final int GuiScrollbar = 100;

	/**
	 * Toolbar.
	 */
	public static final int GuiToolbar = 101;

	/**
	 * Title bar.
	 */
	public static final int GuiTitlebar = 102;

	/**
	 * Status bar.
	 */
	public static final int GuiStatusbar = 103;

	/**
	 * Menu.
	 */
	public static final int GuiMenu = 110;

	/**
	 * Menu bar.
	 */
	public static final int GuiMenubar = 111;

	/**
	 * Collection.
	 */
	public static final int GuiCollection = 120;

	/**
	 * Session info.
	 */
	public static final int GuiSessionInfo = 121;

	/**
	 * Shell.
	 */
	public static final int GuiShell = 122;

	/**
	 * GOS Shell.
	 */
	public static final int GuiGOSShell = 123;

	/**
	 * Splitter Shell.
	 */
	public static final int GuiSplitterShell = 124;

	/**
	 * Dialog Shell.
	 */
	public static final int GuiDialogShell = 125;

	/**
	 * Dock Shell.
	 */
	public static final int GuiDockShell = 126;

	/**
	 * Context Menu
	 */
	public static final int GuiContextMenu = 127;
	
	/**
	 * Collection of GUI components.
	 */
	public static final int GuiComponentCollection = 128;

}
