/*
 * Wraps a grid view control behind one API that forwards each call to one of two back ends: a
 * bridge object or a proxy object from sibling packages. A constructor fixes which back end is
 * used, either from an object given directly or by inspecting a GuiComponent, and the choice
 * cannot change because both fields are final. Each public method tests the bridge field first and
 * calls the matching operation on it, otherwise on the proxy, passing arguments and results
 * through unchanged. The class adds no state, caching or conversion of its own.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiCtrlGridView {
	/**
	 * Bridge back end; when non-null it takes precedence in every method, so a non-null value here
	 * alone selects the bridge path.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlGridView bridgeGuiCtrlGridView;
	/**
	 * Proxy back end, reached only when the bridge field is null; it must therefore be non-null
	 * whenever the bridge field is null.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlGridView proxyGuiCtrlGridView;
	
	/**
	 * Selects the bridge path and nulls the proxy field. Pass a non-null object: with null, both
	 * fields end up null and every later call throws NullPointerException from the proxy branch.
	 */
	public GuiCtrlGridView(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlGridView bridgeGuiObject) {
		bridgeGuiCtrlGridView = bridgeGuiObject;
		proxyGuiCtrlGridView = null;
	}
	
	/**
	 * Selects the proxy path; because the bridge field is null, every method falls through to this
	 * object, so it must be non-null.
	 */
	public GuiCtrlGridView(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlGridView proxyGuiObject) {
		proxyGuiCtrlGridView = proxyGuiObject;
		bridgeGuiCtrlGridView = null;
	}
	
	/**
	 * Builds a new back-end wrapper from a generic component: a bridge wrapper when the component
	 * exposes a bridge object, otherwise a proxy wrapper. The component itself must be non-null.
	 */
	public GuiCtrlGridView(GuiComponent guiComponent) {
		// Testing the bridge side first matches the order every method uses, so a component that
		// carries both kinds always ends up on the bridge path.
		if (guiComponent.getBridgeGuiComponent() != null) {
			bridgeGuiCtrlGridView = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCtrlGridView(guiComponent.getBridgeGuiComponent());
			proxyGuiCtrlGridView = null;
			
		} else {
			// Reached only when getBridgeGuiComponent returns null; the proxy component is wrapped
			// as returned, with no null check here.
			proxyGuiCtrlGridView = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCtrlGridView(guiComponent.getProxyGuiComponent());
			bridgeGuiCtrlGridView = null;
		}
	}
	
	/**
	 * Forwards the event id and its parameter unchanged; no validation happens in this class.
	 */
	public void notify(int eventId, int eventParam) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.Notify(eventId, eventParam);
			
		} else {
			proxyGuiCtrlGridView.Notify(eventId, eventParam);
		}
	}
	
	/**
	 * Passes the x and y coordinates through and returns the back end's string as is.
	 */
	public String hitTest(int x, int y) {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.HitTest(x, y);
			
		} else {
			return proxyGuiCtrlGridView.HitTest(x, y);
		}
	}
	
	/**
	 * Returns the delegate's int answer for the given call id without interpreting it.
	 */
	public int isReadOnlyCall(int callId) {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.IsReadOnlyCall(callId);
			
		} else {
			return proxyGuiCtrlGridView.IsReadOnlyCall(callId);
		}
	}
	
	/**
	 * Identifying properties such as this one are re-read from the back end on every call and
	 * never cached.
	 */
	public String getName() {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.get_Name();
			
		} else {
			return proxyGuiCtrlGridView.get_Name();
		}
	}
	
	public String getType() {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.get_Type();
			
		} else {
			return proxyGuiCtrlGridView.get_Type();
		}
	}
	
	public String getSubType() {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.get_SubType();
			
		} else {
			return proxyGuiCtrlGridView.get_SubType();
		}
	}
	
	public String getId() {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.get_Id();
			
		} else {
			return proxyGuiCtrlGridView.get_Id();
		}
	}
	
	/**
	 * getText and setText form a pair; nothing written by setText is kept locally, so getText
	 * always asks the back end again.
	 */
	public String getText() {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.get_Text();
			
		} else {
			return proxyGuiCtrlGridView.get_Text();
		}
	}
	
	public void setText(String text) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.set_Text(text);
			
		} else {
			proxyGuiCtrlGridView.set_Text(text);
		}
	}
	
	public String getTooltip() {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.get_Tooltip();
			
		} else {
			return proxyGuiCtrlGridView.get_Tooltip();
		}
	}
	
	/**
	 * Returns the back end's control-wide flag; for a single cell, use getCellChangeable instead.
	 */
	public boolean getChangeable() {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.get_Changeable();
			
		} else {
			return proxyGuiCtrlGridView.get_Changeable();
		}
	}
	
	/**
	 * Row and column of the current cell are handled separately: the row is an int and the column
	 * a String key.
	 */
	public int getCurrentCellRow() {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.get_CurrentCellRow();
			
		} else {
			return proxyGuiCtrlGridView.get_CurrentCellRow();
		}
	}
	
	/**
	 * Only the row is changed here; setCurrentCell sets row and column in one delegated call.
	 */
	public void setCurrentCellRow(int row) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.set_CurrentCellRow(row);
			
		} else {
			proxyGuiCtrlGridView.set_CurrentCellRow(row);
		}
	}
	
	public String getCurrentCellColumn() {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.get_CurrentCellColumn();
			
		} else {
			return proxyGuiCtrlGridView.get_CurrentCellColumn();
		}
	}
	
	/**
	 * The column is passed as a String, matching the getter above.
	 */
	public void setCurrentCellColumn(String column) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.set_CurrentCellColumn(column);
			
		} else {
			proxyGuiCtrlGridView.set_CurrentCellColumn(column);
		}
	}
	
	/**
	 * Selected rows travel as a single String in both directions; its format is interpreted only
	 * by the back end.
	 */
	public String getSelectedRows() {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.get_SelectedRows();
			
		} else {
			return proxyGuiCtrlGridView.get_SelectedRows();
		}
	}
	
	public void setSelectedRows(String rows) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.set_SelectedRows(rows);
			
		} else {
			proxyGuiCtrlGridView.set_SelectedRows(rows);
		}
	}
	
	/**
	 * No-argument operation forwarded as is to the active back end.
	 */
	public void clearSelection() {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.ClearSelection();
			
		} else {
			proxyGuiCtrlGridView.ClearSelection();
		}
	}
	
	/**
	 * The first visible row is an int, while the first visible column further down is a String.
	 */
	public int getFirstVisibleRow() {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.get_FirstVisibleRow();
			
		} else {
			return proxyGuiCtrlGridView.get_FirstVisibleRow();
		}
	}
	
	public void setFirstVisibleRow(int row) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.set_FirstVisibleRow(row);
			
		} else {
			proxyGuiCtrlGridView.set_FirstVisibleRow(row);
		}
	}
	
	/**
	 * Row-and-column actions like this take an int row and a String column, the same addressing
	 * that getCellValue uses.
	 */
	public void doubleClick(int row, String column) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.DoubleClick(row, column);
			
		} else {
			proxyGuiCtrlGridView.DoubleClick(row, column);
		}
	}
	
	public void click(int row, String column) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.Click(row, column);
			
		} else {
			proxyGuiCtrlGridView.Click(row, column);
		}
	}
	
	public void pressButton(int row, String column) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.PressButton(row, column);
			
		} else {
			proxyGuiCtrlGridView.PressButton(row, column);
		}
	}
	
	/**
	 * Key-press operations take no arguments and are forwarded unchanged.
	 */
	public void pressF1() {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.PressF1();
			
		} else {
			proxyGuiCtrlGridView.PressF1();
		}
	}
	
	/**
	 * Takes no arguments; the delegate receives the call exactly as made here.
	 */
	public void currentCellMoved() {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.CurrentCellMoved();
			
		} else {
			proxyGuiCtrlGridView.CurrentCellMoved();
		}
	}
	
	/**
	 * The column header is addressed by its String key.
	 */
	public void pressColumnHeader(String column) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.PressColumnHeader(column);
			
		} else {
			proxyGuiCtrlGridView.PressColumnHeader(column);
		}
	}
	
	public void selectionChanged() {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.SelectionChanged();
			
		} else {
			proxyGuiCtrlGridView.SelectionChanged();
		}
	}
	
	public void contextMenu() {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.ContextMenu();
			
		} else {
			proxyGuiCtrlGridView.ContextMenu();
		}
	}
	
	/**
	 * Toolbar buttons are addressed by String id here, whereas the query methods below take an int
	 * index.
	 */
	public void pressToolbarButton(String id) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.PressToolbarButton(id);
			
		} else {
			proxyGuiCtrlGridView.PressToolbarButton(id);
		}
	}
	
	/**
	 * Same String id addressing as pressToolbarButton, forwarded to a different delegate
	 * operation.
	 */
	public void pressToolbarContextButton(String id) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.PressToolbarContextButton(id);
			
		} else {
			proxyGuiCtrlGridView.PressToolbarContextButton(id);
		}
	}
	
	/**
	 * Uses the same (row, column) addressing as click and pressButton.
	 */
	public void pressTotalRow(int row, String column) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.PressTotalRow(row, column);
			
		} else {
			proxyGuiCtrlGridView.PressTotalRow(row, column);
		}
	}
	
	/**
	 * The menu item is passed as a String and not validated here.
	 */
	public void selectToolbarMenuItem(String menuItem) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.SelectToolbarMenuItem(menuItem);
			
		} else {
			proxyGuiCtrlGridView.SelectToolbarMenuItem(menuItem);
		}
	}
	
	public void pressF4() {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.PressF4();
			
		} else {
			proxyGuiCtrlGridView.PressF4();
		}
	}
	
	/**
	 * No-argument operation forwarded unchanged.
	 */
	public void modified() {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.Modified();
			
		} else {
			proxyGuiCtrlGridView.Modified();
		}
	}
	
	public void pressEnter() {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.PressEnter();
			
		} else {
			proxyGuiCtrlGridView.PressEnter();
		}
	}
	
	/**
	 * The column is a String key and the width an int; both go through unchanged, with range
	 * checks, if any, left to the back end.
	 */
	public void setColumnWidth(String column, int width) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.SetColumnWidth(column, width);
			
		} else {
			proxyGuiCtrlGridView.SetColumnWidth(column, width);
		}
	}
	
	/**
	 * Sets row and column together in one delegated call instead of the two separate setters
	 * above.
	 */
	public void setCurrentCell(int row, String column) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.SetCurrentCell(row, column);
			
		} else {
			proxyGuiCtrlGridView.SetCurrentCell(row, column);
		}
	}
	
	/**
	 * Unlike the first visible row, the first visible column is read and written as a String key.
	 */
	public String getFirstVisibleColumn() {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.get_FirstVisibleColumn();
			
		} else {
			return proxyGuiCtrlGridView.get_FirstVisibleColumn();
		}
	}
	
	public void setFirstVisibleColumn(String column) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.set_FirstVisibleColumn(column);
			
		} else {
			proxyGuiCtrlGridView.set_FirstVisibleColumn(column);
		}
	}
	
	/**
	 * Cell address plus the new value, all forwarded in this order to the back end.
	 */
	public void modifyCell(int row, String column, String value) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.ModifyCell(row, column, value);
			
		} else {
			proxyGuiCtrlGridView.ModifyCell(row, column, value);
		}
	}
	
	/**
	 * Argument order must be kept as row, destinationRow, count to match the delegate's parameter
	 * order; all three are plain ints with no checks here.
	 */
	public void moveRows(int row, int destinationRow, int count) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.MoveRows(row, destinationRow, count);
			
		} else {
			proxyGuiCtrlGridView.MoveRows(row, destinationRow, count);
		}
	}
	
	/**
	 * Row sets for insert, delete and duplicate are each a single String, in the same form as
	 * setSelectedRows.
	 */
	public void insertRows(String rows) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.InsertRows(rows);
			
		} else {
			proxyGuiCtrlGridView.InsertRows(rows);
		}
	}
	
	public void deleteRows(String rows) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.DeleteRows(rows);
			
		} else {
			proxyGuiCtrlGridView.DeleteRows(rows);
		}
	}
	
	public void duplicateRows(String rows) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.DuplicateRows(rows);
			
		} else {
			proxyGuiCtrlGridView.DuplicateRows(rows);
		}
	}
	
	/**
	 * The checkbox state is a boolean passed straight through with the cell address.
	 */
	public void modifyCheckBox(int row, String column, boolean checkBoxChecked) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.ModifyCheckBox(row, column, checkBoxChecked);
			
		} else {
			proxyGuiCtrlGridView.ModifyCheckBox(row, column, checkBoxChecked);
		}
	}
	
	/**
	 * Current-cell variants take no coordinates, unlike their (row, column) counterparts above.
	 */
	public void doubleClickCurrentCell() {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.DoubleClickCurrentCell();
			
		} else {
			proxyGuiCtrlGridView.DoubleClickCurrentCell();
		}
	}
	
	public void clickCurrentCell() {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.ClickCurrentCell();
			
		} else {
			proxyGuiCtrlGridView.ClickCurrentCell();
		}
	}
	
	public void pressButtonCurrentCell() {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.PressButtonCurrentCell();
			
		} else {
			proxyGuiCtrlGridView.PressButtonCurrentCell();
		}
	}
	
	public void pressTotalRowCurrentCell() {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.PressTotalRowCurrentCell();
			
		} else {
			proxyGuiCtrlGridView.PressTotalRowCurrentCell();
		}
	}
	
	/**
	 * Returns the cell content as a String exactly as the back end supplies it.
	 */
	public String getCellValue(int row, String column) {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.GetCellValue(row, column);
			
		} else {
			return proxyGuiCtrlGridView.GetCellValue(row, column);
		}
	}
	
	/**
	 * Read-only title property fetched from the active back end.
	 */
	public String getTitle() {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.get_Title();
			
		} else {
			return proxyGuiCtrlGridView.get_Title();
		}
	}
	
	/**
	 * Count of toolbar buttons; the per-button queries below take an int index, and range checks,
	 * if any, happen in the back end.
	 */
	public int getToolbarButtonCount() {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.get_ToolbarButtonCount();
			
		} else {
			return proxyGuiCtrlGridView.get_ToolbarButtonCount();
		}
	}
	
	/**
	 * Per-button queries like this one all share the same int index parameter and dispatch
	 * pattern.
	 */
	public String getToolbarButtonId(int button) {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.GetToolbarButtonId(button);
			
		} else {
			return proxyGuiCtrlGridView.GetToolbarButtonId(button);
		}
	}
	
	public String getToolbarButtonIcon(int button) {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.GetToolbarButtonIcon(button);
			
		} else {
			return proxyGuiCtrlGridView.GetToolbarButtonIcon(button);
		}
	}
	
	public String getToolbarButtonType(int button) {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.GetToolbarButtonType(button);
			
		} else {
			return proxyGuiCtrlGridView.GetToolbarButtonType(button);
		}
	}
	
	/**
	 * Boolean per-button query, returned unchanged from the back end.
	 */
	public boolean getToolbarButtonEnabled(int button) {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.GetToolbarButtonEnabled(button);
			
		} else {
			return proxyGuiCtrlGridView.GetToolbarButtonEnabled(button);
		}
	}
	
	public String getToolbarButtonText(int button) {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.GetToolbarButtonText(button);
			
		} else {
			return proxyGuiCtrlGridView.GetToolbarButtonText(button);
		}
	}
	
	public boolean getToolbarButtonChecked(int button) {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.GetToolbarButtonChecked(button);
			
		} else {
			return proxyGuiCtrlGridView.GetToolbarButtonChecked(button);
		}
	}
	
	public String getToolbarButtonTooltip(int button) {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.GetToolbarButtonTooltip(button);
			
		} else {
			return proxyGuiCtrlGridView.GetToolbarButtonTooltip(button);
		}
	}
	
	/**
	 * Frozen column count as an int, straight from the back end.
	 */
	public int getFrozenColumnCount() {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.get_FrozenColumnCount();
			
		} else {
			return proxyGuiCtrlGridView.get_FrozenColumnCount();
		}
	}
	
	/**
	 * Per-cell query using the same (row, column) addressing as getCellValue.
	 */
	public boolean getCellChangeable(int row, String column) {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.GetCellChangeable(row, column);
			
		} else {
			return proxyGuiCtrlGridView.GetCellChangeable(row, column);
		}
	}
	
	public String getCellType(int row, String column) {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.GetCellType(row, column);
			
		} else {
			return proxyGuiCtrlGridView.GetCellType(row, column);
		}
	}
	
	/**
	 * Checkbox state of a cell, the read counterpart of modifyCheckBox.
	 */
	public boolean getCellCheckBoxChecked(int row, String column) {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.GetCellCheckBoxChecked(row, column);
			
		} else {
			return proxyGuiCtrlGridView.GetCellCheckBoxChecked(row, column);
		}
	}
	
	/**
	 * Row count and column count are both ints read fresh from the back end on each call.
	 */
	public int getRowCount() {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.get_RowCount();
			
		} else {
			return proxyGuiCtrlGridView.get_RowCount();
		}
	}
	
	public int getColumnCount() {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.get_ColumnCount();
			
		} else {
			return proxyGuiCtrlGridView.get_ColumnCount();
		}
	}
	
	/**
	 * The column is addressed by its String key; the displayed title is returned as supplied.
	 */
	public String getDisplayedColumnTitle(String column) {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.GetDisplayedColumnTitle(column);
			
		} else {
			return proxyGuiCtrlGridView.GetDisplayedColumnTitle(column);
		}
	}
	
	public String getColumnTooltip(String column) {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.GetColumnTooltip(column);
			
		} else {
			return proxyGuiCtrlGridView.GetColumnTooltip(column);
		}
	}
	
	/**
	 * The selection mode comes back as a String, uninterpreted here.
	 */
	public String getSelectionMode() {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.get_SelectionMode();
			
		} else {
			return proxyGuiCtrlGridView.get_SelectionMode();
		}
	}
	
	/**
	 * Visible row count read from the back end; compare with getRowCount for the total.
	 */
	public int getVisibleRowCount() {
		if (bridgeGuiCtrlGridView != null) {
			return bridgeGuiCtrlGridView.get_VisibleRowCount();
			
		} else {
			return proxyGuiCtrlGridView.get_VisibleRowCount();
		}
	}
	
	/**
	 * Selection operations forward unchanged; selectColumn and deselectColumn take a String column
	 * key.
	 */
	public void selectAll() {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.SelectAll();
			
		} else {
			proxyGuiCtrlGridView.SelectAll();
		}
	}
	
	public void selectColumn(String column) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.SelectColumn(column);
			
		} else {
			proxyGuiCtrlGridView.SelectColumn(column);
		}
	}
	
	public void deselectColumn(String column) {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.DeselectColumn(column);
			
		} else {
			proxyGuiCtrlGridView.DeselectColumn(column);
		}
	}
	
	/**
	 * Forwards DoRelease to the active back end; the final field still refers to the released
	 * object afterward, so the wrapper offers no way to tell that release has happened.
	 */
	public void release() {
		if (bridgeGuiCtrlGridView != null) {
			bridgeGuiCtrlGridView.DoRelease();
			
		} else {
			proxyGuiCtrlGridView.DoRelease();
		}
	}
}
