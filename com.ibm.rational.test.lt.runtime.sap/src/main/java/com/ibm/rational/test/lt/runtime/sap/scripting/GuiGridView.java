/*
 * Wraps one SAP GUI grid view so test code can drive it through a single Java API, whether the
 * grid is reached through a bridge object or through a proxy object. Each constructor stores one
 * delegate and sets the other field to null, and since both fields are final that choice holds for
 * the object's whole life. Every public method tests the bridge field first and, only when it is
 * null, forwards the same arguments to the proxy, handing back the delegate's result unchanged.
 * Cells are addressed by an int row plus a String column, toolbar entries by an int index, and
 * property accessors map onto get_/set_ pairs. Apart from the two references no state is kept
 * here, so every read goes straight to the delegate.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiGridView {

	/**
	 * Bridge-side delegate; when non-null it takes precedence in every method, and the proxy field
	 * is then null.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiGridView bridgeGuiGridView;

	/**
	 * Proxy-side delegate, used only when the bridge field is null; every method's else branch
	 * dereferences it without a null test.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiGridView proxyGuiGridView;

	/**
	 * Keeps the given bridge object as the delegate; callers must pass a non-null value, because a
	 * null here leaves both fields null and every later call fails with a NullPointerException in
	 * the proxy branch.
	 */
	public GuiGridView(
			com.ibm.rational.test.lt.runtime.sap.bridge.GuiGridView bridgeGuiObject) {
		this.bridgeGuiGridView = bridgeGuiObject;
		this.proxyGuiGridView = null;
	}

	/**
	 * Keeps the given proxy object as the delegate; as with the bridge constructor, a null
	 * argument leaves both fields null and any call then throws NullPointerException.
	 */
	public GuiGridView(
			com.ibm.rational.test.lt.runtime.sap.proxy.GuiGridView proxyGuiObject) {
		this.proxyGuiGridView = proxyGuiObject;
		this.bridgeGuiGridView = null;
	}

	/**
	 * Builds the matching typed grid wrapper from a generic component, choosing the bridge side
	 * whenever the component exposes one. A null guiComponent throws NullPointerException on the
	 * first test.
	 */
	public GuiGridView(GuiComponent guiComponent) {
		// The bridge side is checked first, so a component exposing both kinds of object always
		// ends up on the bridge path; getBridgeGuiComponent is called a second time below to get
		// the value passed to the new bridge grid.
		if (guiComponent.getBridgeGuiComponent() != null) {
			this.bridgeGuiGridView = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiGridView(
					guiComponent.getBridgeGuiComponent());
			this.proxyGuiGridView = null;
		} else {
			this.proxyGuiGridView = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiGridView(
					guiComponent.getProxyGuiComponent());
			this.bridgeGuiGridView = null;
		}
	}

	/**
	 * Sends an F1 key press to the grid through the chosen delegate; like every method below, it
	 * has no return value of its own beyond the delegate's.
	 */
	public void pressF1() {
		// The bridge branch wins whenever the bridge field is set, which the constructors make
		// mutually exclusive with the proxy field.
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.PressF1();
		} else {
			proxyGuiGridView.PressF1();
		}
	}

	public void pressF4() {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.PressF4();
		} else {
			proxyGuiGridView.PressF4();
		}
	}

	public void pressEnter() {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.PressEnter();
		} else {
			proxyGuiGridView.PressEnter();
		}
	}

	/**
	 * Forwards a current-cell-moved notification with no arguments; any effect on the current cell
	 * properties comes from the delegate, not from this class.
	 */
	public void currentCellMoved() {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.CurrentCellMoved();
		} else {
			proxyGuiGridView.CurrentCellMoved();
		}
	}

	public void selectionChanged() {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.SelectionChanged();
		} else {
			proxyGuiGridView.SelectionChanged();
		}
	}

	public void clearSelection() {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.ClearSelection();
		} else {
			proxyGuiGridView.ClearSelection();
		}
	}

	public void selectAll() {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.SelectAll();
		} else {
			proxyGuiGridView.SelectAll();
		}
	}

	public void contextMenu() {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.ContextMenu();
		} else {
			proxyGuiGridView.ContextMenu();
		}
	}

	public void modified() {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.Modified();
		} else {
			proxyGuiGridView.Modified();
		}
	}

	/**
	 * Double-clicks the cell at the given row and column; the row is an int and the column a
	 * String, both passed through without any range or null test here.
	 */
	public void doubleClick(int row, String column) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.DoubleClick(row, column);
		} else {
			proxyGuiGridView.DoubleClick(row, column);
		}
	}

	public void click(int row, String column) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.Click(row, column);
		} else {
			proxyGuiGridView.Click(row, column);
		}
	}

	public void pressButton(int row, String column) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.PressButton(row, column);
		} else {
			proxyGuiGridView.PressButton(row, column);
		}
	}

	/**
	 * Reads a cell's value as a String; the delegate's result is returned as is, with no trimming,
	 * conversion or null substitution.
	 */
	public String getCellValue(int row, String column) {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.GetCellValue(row, column);
		} else {
			return proxyGuiGridView.GetCellValue(row, column);
		}
	}

	public void pressTotalRow(int row, String column) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.PressTotalRow(row, column);
		} else {
			proxyGuiGridView.PressTotalRow(row, column);
		}
	}

	public void setCurrentCell(int row, String column) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.SetCurrentCell(row, column);
		} else {
			proxyGuiGridView.SetCurrentCell(row, column);
		}
	}

	/**
	 * Asks whether one cell can be edited; this differs from getChangeable, which reads the
	 * grid-level property rather than a single cell's.
	 */
	public boolean getCellChangeable(int row, String column) {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.GetCellChangeable(row, column);
		} else {
			return proxyGuiGridView.GetCellChangeable(row, column);
		}
	}

	public String getCellType(int row, String column) {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.GetCellType(row, column);
		} else {
			return proxyGuiGridView.GetCellType(row, column);
		}
	}

	/**
	 * Returns the checkbox state of one cell; what a non-checkbox cell yields is decided by the
	 * delegate.
	 */
	public boolean getCellCheckBoxChecked(int row, String column) {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.GetCellCheckBoxChecked(row, column);
		} else {
			return proxyGuiGridView.GetCellCheckBoxChecked(row, column);
		}
	}

	/**
	 * Writes a String value into a cell; the value is forwarded untouched, so any formatting or
	 * validation must happen before the call or in the delegate.
	 */
	public void modifyCell(int row, String column, String value) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.ModifyCell(row, column, value);
		} else {
			proxyGuiGridView.ModifyCell(row, column, value);
		}
	}

	/**
	 * Sets a checkbox cell to the given boolean, sent as a plain boolean rather than as text like
	 * modifyCell.
	 */
	public void modifyCheckBox(int row, String column, boolean checked) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.ModifyCheckBox(row, column, checked);
		} else {
			proxyGuiGridView.ModifyCheckBox(row, column, checked);
		}
	}

	/**
	 * Presses a grid toolbar button named by its String id; the ids can be read back with
	 * getToolbarButtonId for each index.
	 */
	public void pressToolbarButton(String buttonId) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.PressToolbarButton(buttonId);
		} else {
			proxyGuiGridView.PressToolbarButton(buttonId);
		}
	}

	public void pressToolbarContextButton(String buttonId) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.PressToolbarContextButton(buttonId);
		} else {
			proxyGuiGridView.PressToolbarContextButton(buttonId);
		}
	}

	public void selectToolbarMenuItem(String itemId) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.SelectToolbarMenuItem(itemId);
		} else {
			proxyGuiGridView.SelectToolbarMenuItem(itemId);
		}
	}

	/**
	 * Sets the width of the named column; the int width is forwarded with no bounds check in this
	 * wrapper.
	 */
	public void setColumnWidth(String column, int width) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.SetColumnWidth(column, width);
		} else {
			proxyGuiGridView.SetColumnWidth(column, width);
		}
	}

	/**
	 * Moves rowCount rows starting at fromRow to toRow; the three ints keep their order when
	 * passed on, and none is range-checked here.
	 */
	public void moveRows(int fromRow, int rowCount, int toRow) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.MoveRows(fromRow, rowCount, toRow);
		} else {
			proxyGuiGridView.MoveRows(fromRow, rowCount, toRow);
		}
	}

	/**
	 * Inserts rows described by a String; this class neither parses nor validates that string, so
	 * its format is whatever the delegate accepts.
	 */
	public void insertRows(String rows) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.InsertRows(rows);
		} else {
			proxyGuiGridView.InsertRows(rows);
		}
	}

	/**
	 * Deletes rows given in the same String form as insertRows, passed through unchanged.
	 */
	public void deleteRows(String rows) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.DeleteRows(rows);
		} else {
			proxyGuiGridView.DeleteRows(rows);
		}
	}

	/**
	 * Duplicates rows given as a String, forwarded as is like insertRows and deleteRows.
	 */
	public void duplicateRows(String rows) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.DuplicateRows(rows);
		} else {
			proxyGuiGridView.DuplicateRows(rows);
		}
	}

	/**
	 * Double-clicks without coordinates, unlike doubleClick(int, String); the cell acted on is the
	 * delegate's current cell.
	 */
	public void doubleClickCurrentCell() {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.DoubleClickCurrentCell();
		} else {
			proxyGuiGridView.DoubleClickCurrentCell();
		}
	}

	/**
	 * Clicks the current cell; the coordinate-free counterpart of click(int, String).
	 */
	public void clickCurrentCell() {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.ClickCurrentCell();
		} else {
			proxyGuiGridView.ClickCurrentCell();
		}
	}

	/**
	 * Presses the button in the current cell; the coordinate-free counterpart of pressButton(int,
	 * String).
	 */
	public void pressButtonCurrentCell() {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.PressButtonCurrentCell();
		} else {
			proxyGuiGridView.PressButtonCurrentCell();
		}
	}

	/**
	 * Coordinate-free counterpart of pressTotalRow(int, String), acting on the current cell.
	 */
	public void pressTotalRowCurrentCell() {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.PressTotalRowCurrentCell();
		} else {
			proxyGuiGridView.PressTotalRowCurrentCell();
		}
	}

	/**
	 * Returns the id of the toolbar button at the given index; the index is not checked against
	 * getToolbarButtonCount here, so out-of-range handling is the delegate's.
	 */
	public String getToolbarButtonId(int index) {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.GetToolbarButtonId(index);
		} else {
			return proxyGuiGridView.GetToolbarButtonId(index);
		}
	}

	/**
	 * Returns the icon of the toolbar button at the given index, forwarded without a range check.
	 */
	public String getToolbarButtonIcon(int index) {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.GetToolbarButtonIcon(index);
		} else {
			return proxyGuiGridView.GetToolbarButtonIcon(index);
		}
	}

	public String getToolbarButtonType(int index) {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.GetToolbarButtonType(index);
		} else {
			return proxyGuiGridView.GetToolbarButtonType(index);
		}
	}

	/**
	 * Reports whether the toolbar button at the given index is enabled; the boolean comes straight
	 * from the delegate.
	 */
	public boolean getToolbarButtonEnabled(int index) {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.GetToolbarButtonEnabled(index);
		} else {
			return proxyGuiGridView.GetToolbarButtonEnabled(index);
		}
	}

	public String getToolbarButtonText(int index) {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.GetToolbarButtonText(index);
		} else {
			return proxyGuiGridView.GetToolbarButtonText(index);
		}
	}

	public boolean getToolbarButtonChecked(int index) {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.GetToolbarButtonChecked(index);
		} else {
			return proxyGuiGridView.GetToolbarButtonChecked(index);
		}
	}

	public String getToolbarButtonTooltip(int index) {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.GetToolbarButtonTooltip(index);
		} else {
			return proxyGuiGridView.GetToolbarButtonTooltip(index);
		}
	}

	/**
	 * Presses the header of the named column; the column String is forwarded as given.
	 */
	public void pressColumnHeader(String column) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.PressColumnHeader(column);
		} else {
			proxyGuiGridView.PressColumnHeader(column);
		}
	}

	/**
	 * Returns the title the grid displays for the named column, which is looked up through the
	 * delegate and may differ from the column name passed in.
	 */
	public String getDisplayedColumnTitle(String column) {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.GetDisplayedColumnTitle(column);
		} else {
			return proxyGuiGridView.GetDisplayedColumnTitle(column);
		}
	}

	public String getColumnTooltip(String column) {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.GetColumnTooltip(column);
		} else {
			return proxyGuiGridView.GetColumnTooltip(column);
		}
	}

	public String getColumnSortType(String column) {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.GetColumnSortType(column);
		} else {
			return proxyGuiGridView.GetColumnSortType(column);
		}
	}

	/**
	 * Reports whether the named column is filtered, as a boolean taken directly from the delegate.
	 */
	public boolean isColumnFiltered(String column) {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.IsColumnFiltered(column);
		} else {
			return proxyGuiGridView.IsColumnFiltered(column);
		}
	}

	public String getColumnTotalType(String column) {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.GetColumnTotalType(column);
		} else {
			return proxyGuiGridView.GetColumnTotalType(column);
		}
	}

	public boolean isColumnKey(String column) {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.IsColumnKey(column);
		} else {
			return proxyGuiGridView.IsColumnKey(column);
		}
	}

	/**
	 * Selects the named column; deselectColumn undoes it column by column, while clearSelection
	 * acts on the whole grid.
	 */
	public void selectColumn(String column) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.SelectColumn(column);
		} else {
			proxyGuiGridView.SelectColumn(column);
		}
	}

	public void deselectColumn(String column) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.DeselectColumn(column);
		} else {
			proxyGuiGridView.DeselectColumn(column);
		}
	}

	/**
	 * Returns a String describing the given int color; the int is passed through without
	 * interpretation here.
	 */
	public String getColorInfo(int color) {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.GetColorInfo(color);
		} else {
			return proxyGuiGridView.GetColorInfo(color);
		}
	}

	/**
	 * Returns a String for the given symbol, forwarded without change.
	 */
	public String getSymbolInfo(String symbol) {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.GetSymbolInfo(symbol);
		} else {
			return proxyGuiGridView.GetSymbolInfo(symbol);
		}
	}

	/**
	 * Returns the total level of the given row as an int from the delegate.
	 */
	public int getRowTotalLevel(int row) {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.GetRowTotalLevel(row);
		} else {
			return proxyGuiGridView.GetRowTotalLevel(row);
		}
	}

	/**
	 * Property getters and setters from here on map each Java accessor onto the delegate's
	 * get_/set_ method of the same property.
	 */
	public String getName() {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.get_Name();
		} else {
			return proxyGuiGridView.get_Name();
		}
	}

	/**
	 * Sets the name property; the String is forwarded without a null test.
	 */
	public void setName(String name) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.set_Name(name);
		} else {
			proxyGuiGridView.set_Name(name);
		}
	}

	public String getType() {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.get_Type();
		} else {
			return proxyGuiGridView.get_Type();
		}
	}

	public void setType(String type) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.set_Type(type);
		} else {
			proxyGuiGridView.set_Type(type);
		}
	}

	public String getSubType() {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.get_SubType();
		} else {
			return proxyGuiGridView.get_SubType();
		}
	}

	/**
	 * Sets the subtype property from the argument named type, which carries the subtype value.
	 */
	public void setSubType(String type) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.set_SubType(type);
		} else {
			proxyGuiGridView.set_SubType(type);
		}
	}

	public String getId() {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.get_Id();
		} else {
			return proxyGuiGridView.get_Id();
		}
	}

	public void setId(String id) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.set_Id(id);
		} else {
			proxyGuiGridView.set_Id(id);
		}
	}

	public String getText() {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.get_Text();
		} else {
			return proxyGuiGridView.get_Text();
		}
	}

	public void setText(String text) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.set_Text(text);
		} else {
			proxyGuiGridView.set_Text(text);
		}
	}

	public String getTooltip() {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.get_Tooltip();
		} else {
			return proxyGuiGridView.get_Tooltip();
		}
	}

	public void setTooltip(String tooltip) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.set_Tooltip(tooltip);
		} else {
			proxyGuiGridView.set_Tooltip(tooltip);
		}
	}

	/**
	 * Grid-level changeable flag, distinct from the per-cell getCellChangeable.
	 */
	public boolean getChangeable() {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.get_Changeable();
		} else {
			return proxyGuiGridView.get_Changeable();
		}
	}

	public void setChangeable(boolean changeable) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.set_Changeable(changeable);
		} else {
			proxyGuiGridView.set_Changeable(changeable);
		}
	}

	/**
	 * Row index of the current cell; together with getCurrentCellColumn it names the cell that the
	 * coordinate-free methods act on.
	 */
	public int getCurrentCellRow() {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.get_CurrentCellRow();
		} else {
			return proxyGuiGridView.get_CurrentCellRow();
		}
	}

	/**
	 * Moves the current cell to the given row; the column part is set separately through
	 * setCurrentCellColumn, while setCurrentCell sets both in one call.
	 */
	public void setCurrentCellRow(int currentCellRow) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.set_CurrentCellRow(currentCellRow);
		} else {
			proxyGuiGridView.set_CurrentCellRow(currentCellRow);
		}
	}

	public String getCurrentCellColumn() {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.get_CurrentCellColumn();
		} else {
			return proxyGuiGridView.get_CurrentCellColumn();
		}
	}

	public void setCurrentCellColumn(String currentCellColumn) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.set_CurrentCellColumn(currentCellColumn);
		} else {
			proxyGuiGridView.set_CurrentCellColumn(currentCellColumn);
		}
	}

	/**
	 * Returns the selected rows as a single String rather than as a list, so callers parse it
	 * themselves.
	 */
	public String getSelectedRows() {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.get_SelectedRows();
		} else {
			return proxyGuiGridView.get_SelectedRows();
		}
	}

	/**
	 * Sets the selected rows from a String, passed on without parsing in this class.
	 */
	public void setSelectedRows(String selectedRows) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.set_SelectedRows(selectedRows);
		} else {
			proxyGuiGridView.set_SelectedRows(selectedRows);
		}
	}

	/**
	 * Index of the first row shown in the visible area, read from the delegate.
	 */
	public int getFirstVisibleRow() {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.get_FirstVisibleRow();
		} else {
			return proxyGuiGridView.get_FirstVisibleRow();
		}
	}

	public void setFirstVisibleRow(int firstVisibleRow) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.set_FirstVisibleRow(firstVisibleRow);
		} else {
			proxyGuiGridView.set_FirstVisibleRow(firstVisibleRow);
		}
	}

	public String getFirstVisibleColumn() {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.get_FirstVisibleColumn();
		} else {
			return proxyGuiGridView.get_FirstVisibleColumn();
		}
	}

	public void setFirstVisibleColumn(String firstVisibleColumn) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.set_FirstVisibleColumn(firstVisibleColumn);
		} else {
			proxyGuiGridView.set_FirstVisibleColumn(firstVisibleColumn);
		}
	}

	public String getTitle() {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.get_Title();
		} else {
			return proxyGuiGridView.get_Title();
		}
	}

	public void setTitle(String title) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.set_Title(title);
		} else {
			proxyGuiGridView.set_Title(title);
		}
	}

	/**
	 * Returns how many toolbar buttons the grid reports; the index-based toolbar getters are not
	 * bounded against it here.
	 */
	public int getToolbarButtonCount() {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.get_ToolbarButtonCount();
		} else {
			return proxyGuiGridView.get_ToolbarButtonCount();
		}
	}

	public void setToolbarButtonCount(int toolbarButtonCount) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.set_ToolbarButtonCount(toolbarButtonCount);
		} else {
			proxyGuiGridView.set_ToolbarButtonCount(toolbarButtonCount);
		}
	}

	/**
	 * Returns the number of frozen columns as an int from the delegate.
	 */
	public int getFrozenColumnCount() {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.get_FrozenColumnCount();
		} else {
			return proxyGuiGridView.get_FrozenColumnCount();
		}
	}

	public void setFrozenColumnCount(int frozenColumnCount) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.set_FrozenColumnCount(frozenColumnCount);
		} else {
			proxyGuiGridView.set_FrozenColumnCount(frozenColumnCount);
		}
	}

	/**
	 * Returns the total row count reported by the delegate, which is separate from
	 * getVisibleRowCount.
	 */
	public int getRowCount() {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.get_RowCount();
		} else {
			return proxyGuiGridView.get_RowCount();
		}
	}

	public void setRowCount(int rowCount) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.set_RowCount(rowCount);
		} else {
			proxyGuiGridView.set_RowCount(rowCount);
		}
	}

	public int getColumnCount() {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.get_ColumnCount();
		} else {
			return proxyGuiGridView.get_ColumnCount();
		}
	}

	public void setColumnCount(int columnCount) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.set_ColumnCount(columnCount);
		} else {
			proxyGuiGridView.set_ColumnCount(columnCount);
		}
	}

	/**
	 * Returns the selection mode as a String, forwarded unchanged.
	 */
	public String getSelectionMode() {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.get_SelectionMode();
		} else {
			return proxyGuiGridView.get_SelectionMode();
		}
	}

	public void setSelectionMode(String selectionMode) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.set_SelectionMode(selectionMode);
		} else {
			proxyGuiGridView.set_SelectionMode(selectionMode);
		}
	}

	public int getVisibleRowCount() {
		if (bridgeGuiGridView != null) {
			return bridgeGuiGridView.get_VisibleRowCount();
		} else {
			return proxyGuiGridView.get_VisibleRowCount();
		}
	}

	/**
	 * Sets the visible row count; the int received under the name selectionMode is forwarded
	 * unchanged to set_VisibleRowCount.
	 */
	public void setVisibleRowCount(int selectionMode) {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.set_VisibleRowCount(selectionMode);
		} else {
			proxyGuiGridView.set_VisibleRowCount(selectionMode);
		}
	}

	/**
	 * Calls DoRelease on whichever delegate is in use; both fields are final, so the wrapper still
	 * holds that reference after the call.
	 */
	public void release() {
		if (bridgeGuiGridView != null) {
			bridgeGuiGridView.DoRelease();
		} else {
			proxyGuiGridView.DoRelease();
		}
	}

}
