/*
 * Wraps a grid-style COM automation object whose cells are addressed by an int row and a String
 * column name. Every member resolves its name with GetIDsOfNames on each call and packs the Java
 * arguments into Jvariant slots in parameter order. It then invokes through the inherited Dispatch
 * methods. Reads return plain Java strings, ints or booleans, and no result here is wrapped in
 * another object. The class stores nothing itself, so calls are independent of each other.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapGridViewTarget of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapGridViewTarget extends Dispatch implements COMconstants {

	/**
	 * Wraps a raw interface pointer held as an int. Like the Object form below, it only delegates
	 * to Dispatch and adds no fields.
	 */
	public ISapGridViewTarget(int dispatchPtr) {
		super(dispatchPtr);
	}

	public ISapGridViewTarget(Object theObject) {
		super(theObject);
	}

	public boolean get_Changeable() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Changeable"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_Changeable(boolean value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Changeable"), (short) 4);
	}

	/**
	 * No-argument method: null stands for the empty argument list, and the void invoke reads no
	 * result.
	 */
	public void ClearSelection() {
		invoke_method_void(null, GetIDsOfNames("ClearSelection"), (short) 1);
	}

	/**
	 * Cell members send the row first as VT_I4 and the column second as VT_BSTR. For Click(5,
	 * "COL") the array is [5 as I4, "COL" as BSTR].
	 */
	public void Click(int row, String column) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(row, VT_I4);
		invoke_args[1] = new Jvariant(column, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Click"), (short) 1);
	}

	/**
	 * Takes no row or column, unlike Click, so the cell it applies to is not chosen by any
	 * argument here.
	 */
	public void ClickCurrentCell() {
		invoke_method_void(null, GetIDsOfNames("ClickCurrentCell"), (short) 1);
	}

	public int get_ColumnCount() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ColumnCount"), (short) 2);
		return retVal.intVal();
	}

	/**
	 * Count properties such as ColumnCount also have setters, which send the new value as a single
	 * VT_I4 through a put.
	 */
	public void set_ColumnCount(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("ColumnCount"), (short) 4);
	}

	/**
	 * A plain method call with no arguments and no position, unlike the cell actions that name a
	 * row and column.
	 */
	public void ContextMenu() {
		invoke_method_void(null, GetIDsOfNames("ContextMenu"), (short) 1);
	}

	/**
	 * The current cell is exposed as two separate properties: CurrentCellColumn as a string and
	 * CurrentCellRow as an int.
	 */
	public String get_CurrentCellColumn() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("CurrentCellColumn"), (short) 2);
		return retVal.StringVal();
	}

	public void set_CurrentCellColumn(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("CurrentCellColumn"), (short) 4);
	}

	/**
	 * Invoked as a method with no arguments. The class neither reads nor changes CurrentCellRow or
	 * CurrentCellColumn around this call.
	 */
	public void CurrentCellMoved() {
		invoke_method_void(null, GetIDsOfNames("CurrentCellMoved"), (short) 1);
	}

	public int get_CurrentCellRow() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("CurrentCellRow"), (short) 2);
		return retVal.intVal();
	}

	/**
	 * Writes only the row half of the current cell. The column half goes through
	 * set_CurrentCellColumn, while SetCurrentCell sends both in one call.
	 */
	public void set_CurrentCellRow(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("CurrentCellRow"), (short) 4);
	}

	/**
	 * Row positions for DeleteRows, DuplicateRows and InsertRows travel as a string, not an int,
	 * so the caller's text is passed through unchanged.
	 */
	public void DeleteRows(String position) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(position, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("DeleteRows"), (short) 1);
	}

	public void DeselectColumn(String column) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(column, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("DeselectColumn"), (short) 1);
	}

	/**
	 * Same two-slot layout as Click: row in slot 0 as VT_I4, column in slot 1 as VT_BSTR.
	 */
	public void DoubleClick(int row, String column) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(row, VT_I4);
		invoke_args[1] = new Jvariant(column, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("DoubleClick"), (short) 1);
	}

	public void DoubleClickCurrentCell() {
		invoke_method_void(null, GetIDsOfNames("DoubleClickCurrentCell"), (short) 1);
	}

	public void DuplicateRows(String position) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(position, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("DuplicateRows"), (short) 1);
	}

	/**
	 * The first visible column is a string name, while FirstVisibleRow below is an int, matching
	 * how the cell methods address columns and rows.
	 */
	public String get_FirstVisibleColumn() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("FirstVisibleColumn"), (short) 2);
		return retVal.StringVal();
	}

	public void set_FirstVisibleColumn(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("FirstVisibleColumn"), (short) 4);
	}

	public int get_FirstVisibleRow() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("FirstVisibleRow"), (short) 2);
		return retVal.intVal();
	}

	public void set_FirstVisibleRow(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("FirstVisibleRow"), (short) 4);
	}

	/**
	 * Read and written as a 32-bit int. Any Java int fits VT_I4 exactly, so no range check is made
	 * here.
	 */
	public int get_FrozenColumnCount() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("FrozenColumnCount"), (short) 2);
		return retVal.intVal();
	}

	public void set_FrozenColumnCount(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("FrozenColumnCount"), (short) 4);
	}

	/**
	 * Cell queries use the same row-then-column slots as Click and differ only in how the result
	 * is converted, here with booleanVal.
	 */
	public boolean GetCellChangeable(int row, String column) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(row, VT_I4);
		invoke_args[1] = new Jvariant(column, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetCellChangeable"), (short) 1);
		return retVal.booleanVal();
	}

	public boolean GetCellCheckBoxChecked(int row, String column) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(row, VT_I4);
		invoke_args[1] = new Jvariant(column, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetCellCheckBoxChecked"), (short) 1);
		return retVal.booleanVal();
	}

	/**
	 * Returns the result through StringVal. GetCellValue below has the identical call shape with a
	 * different member name.
	 */
	public String GetCellType(int row, String column) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(row, VT_I4);
		invoke_args[1] = new Jvariant(column, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetCellType"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * Every cell value comes back as a Java String, whatever the cell holds, and no parsing is
	 * done here.
	 */
	public String GetCellValue(int row, String column) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(row, VT_I4);
		invoke_args[1] = new Jvariant(column, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetCellValue"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * Takes a color index as VT_I4 in slot 0 and returns the result as a string.
	 */
	public String GetColorInfo(int colorIndex) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(colorIndex, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetColorInfo"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * Column queries take only the column name in slot 0. IsColumnFiltered and IsColumnKey have
	 * the same shape but convert with booleanVal instead of StringVal.
	 */
	public String GetColumnSortType(String column) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(column, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetColumnSortType"), (short) 1);
		return retVal.StringVal();
	}

	public String GetColumnTooltip(String column) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(column, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetColumnTooltip"), (short) 1);
		return retVal.StringVal();
	}

	public String GetColumnTotalType(String column) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(column, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetColumnTotalType"), (short) 1);
		return retVal.StringVal();
	}

	public String GetDisplayedColumnTitle(String column) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(column, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetDisplayedColumnTitle"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * Addressed by row alone, and the int result is returned as intVal gives it.
	 */
	public int GetRowTotalLevel(int row) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(row, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetRowTotalLevel"), (short) 1);
		return retVal.intVal();
	}

	/**
	 * The only lookup here keyed by a symbol name. Its result comes back through StringVal.
	 */
	public String GetSymbolInfo(String symbolName) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(symbolName, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetSymbolInfo"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * Toolbar queries address a button by its int position in slot 0. PressToolbarButton and
	 * PressToolbarContextButton take a string button id instead.
	 */
	public boolean GetToolbarButtonChecked(int position) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(position, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetToolbarButtonChecked"), (short) 1);
		return retVal.booleanVal();
	}

	public boolean GetToolbarButtonEnabled(int position) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(position, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetToolbarButtonEnabled"), (short) 1);
		return retVal.booleanVal();
	}

	public String GetToolbarButtonIcon(int position) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(position, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetToolbarButtonIcon"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * Returns the button id as a String, the same Java type that PressToolbarButton accepts.
	 */
	public String GetToolbarButtonId(int position) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(position, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetToolbarButtonId"), (short) 1);
		return retVal.StringVal();
	}

	public String GetToolbarButtonText(int position) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(position, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetToolbarButtonText"), (short) 1);
		return retVal.StringVal();
	}

	public String GetToolbarButtonTooltip(int position) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(position, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetToolbarButtonTooltip"), (short) 1);
		return retVal.StringVal();
	}

	public String GetToolbarButtonType(int position) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(position, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetToolbarButtonType"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * Id is read and written as a string property, like Name, Text and Title further down.
	 */
	public String get_Id() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Id"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Id(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Id"), (short) 4);
	}

	public void InsertRows(String position) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(position, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("InsertRows"), (short) 1);
	}

	public boolean IsColumnFiltered(String column) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(column, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("IsColumnFiltered"), (short) 1);
		return retVal.booleanVal();
	}

	public boolean IsColumnKey(String column) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(column, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("IsColumnKey"), (short) 1);
		return retVal.booleanVal();
	}

	/**
	 * Here Modified is a method call with no arguments, not the boolean property of the same name
	 * in ISapGosContainerTarget.
	 */
	public void Modified() {
		invoke_method_void(null, GetIDsOfNames("Modified"), (short) 1);
	}

	/**
	 * Three slots in order: row as VT_I4, column as VT_BSTR, newValue as VT_BSTR. ModifyCell(2,
	 * "COL", "10") sends [2, "COL", "10"].
	 */
	public void ModifyCell(int row, String column, String newValue) {
		Jvariant[] invoke_args = new Jvariant[3];
		invoke_args[0] = new Jvariant(row, VT_I4);
		invoke_args[1] = new Jvariant(column, VT_BSTR);
		invoke_args[2] = new Jvariant(newValue, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("ModifyCell"), (short) 1);
	}

	/**
	 * Same layout as ModifyCell, but the third slot carries the checkbox state as VT_BOOL.
	 */
	public void ModifyCheckBox(int row, String column, boolean value) {
		Jvariant[] invoke_args = new Jvariant[3];
		invoke_args[0] = new Jvariant(row, VT_I4);
		invoke_args[1] = new Jvariant(column, VT_BSTR);
		invoke_args[2] = new Jvariant(value, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("ModifyCheckBox"), (short) 1);
	}

	/**
	 * All three ints go as VT_I4 in parameter order. MoveRows(4, 2, 0) builds [4, 2, 0], with
	 * fromRowPosition first and position last.
	 */
	public void MoveRows(int fromRowPosition, int rowCount, int position) {
		Jvariant[] invoke_args = new Jvariant[3];
		invoke_args[0] = new Jvariant(fromRowPosition, VT_I4);
		invoke_args[1] = new Jvariant(rowCount, VT_I4);
		invoke_args[2] = new Jvariant(position, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("MoveRows"), (short) 1);
	}

	public String get_Name() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Name"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Name(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Name"), (short) 4);
	}

	/**
	 * Button cells use the same row-then-column pair as Click.
	 */
	public void PressButton(int row, String column) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(row, VT_I4);
		invoke_args[1] = new Jvariant(column, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("PressButton"), (short) 1);
	}

	public void PressButtonCurrentCell() {
		invoke_method_void(null, GetIDsOfNames("PressButtonCurrentCell"), (short) 1);
	}

	/**
	 * Addresses a column header by name only, in slot 0.
	 */
	public void PressColumnHeader(String column) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(column, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("PressColumnHeader"), (short) 1);
	}

	/**
	 * PressEnter, PressF1 and PressF4 are each plain method calls with no arguments and no result.
	 */
	public void PressEnter() {
		invoke_method_void(null, GetIDsOfNames("PressEnter"), (short) 1);
	}

	public void PressF1() {
		invoke_method_void(null, GetIDsOfNames("PressF1"), (short) 1);
	}

	public void PressF4() {
		invoke_method_void(null, GetIDsOfNames("PressF4"), (short) 1);
	}

	public void PressToolbarButton(String buttonId) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(buttonId, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("PressToolbarButton"), (short) 1);
	}

	/**
	 * Same single-string call as PressToolbarButton, sent to a different member name.
	 */
	public void PressToolbarContextButton(String buttonId) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(buttonId, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("PressToolbarContextButton"), (short) 1);
	}

	/**
	 * Total rows use the same row-then-column pair as the other cell actions, and
	 * PressTotalRowCurrentCell is the form without an address.
	 */
	public void PressTotalRow(int row, String column) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(row, VT_I4);
		invoke_args[1] = new Jvariant(column, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("PressTotalRow"), (short) 1);
	}

	public void PressTotalRowCurrentCell() {
		invoke_method_void(null, GetIDsOfNames("PressTotalRowCurrentCell"), (short) 1);
	}

	/**
	 * RowCount is a 32-bit int property, and the setter below writes it back as VT_I4.
	 */
	public int get_RowCount() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("RowCount"), (short) 2);
		return retVal.intVal();
	}

	public void set_RowCount(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("RowCount"), (short) 4);
	}

	/**
	 * Takes no arguments, like ClearSelection above.
	 */
	public void SelectAll() {
		invoke_method_void(null, GetIDsOfNames("SelectAll"), (short) 1);
	}

	/**
	 * Selects by column name, with the same single-string shape as DeselectColumn above.
	 */
	public void SelectColumn(String column) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(column, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectColumn"), (short) 1);
	}

	public void SelectToolbarMenuItem(String menuItemId) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(menuItemId, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectToolbarMenuItem"), (short) 1);
	}

	/**
	 * The selected rows are a string property, so the text passes through in both directions
	 * without being parsed into row numbers.
	 */
	public String get_SelectedRows() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SelectedRows"), (short) 2);
		return retVal.StringVal();
	}

	public void set_SelectedRows(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectedRows"), (short) 4);
	}

	/**
	 * Invoked as a method with no arguments, separately from the SelectedRows property.
	 */
	public void SelectionChanged() {
		invoke_method_void(null, GetIDsOfNames("SelectionChanged"), (short) 1);
	}

	public String get_SelectionMode() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SelectionMode"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * SelectionMode is handled as a string in both directions.
	 */
	public void set_SelectionMode(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectionMode"), (short) 4);
	}

	/**
	 * Unlike the cell members, the column comes first here: slot 0 holds the name as VT_BSTR and
	 * slot 1 the width as VT_I4.
	 */
	public void SetColumnWidth(String column, int width) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(column, VT_BSTR);
		invoke_args[1] = new Jvariant(width, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("SetColumnWidth"), (short) 1);
	}

	/**
	 * Sets both parts of the current cell in one call, with the row in slot 0 and the column in
	 * slot 1.
	 */
	public void SetCurrentCell(int row, String column) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(row, VT_I4);
		invoke_args[1] = new Jvariant(column, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SetCurrentCell"), (short) 1);
	}

	public String get_SubType() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SubType"), (short) 2);
		return retVal.StringVal();
	}

	public void set_SubType(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SubType"), (short) 4);
	}

	public String get_Text() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Text"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * Text, Title and Tooltip are all string properties with both a get and a put.
	 */
	public void set_Text(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Text"), (short) 4);
	}

	public String get_Title() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Title"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Title(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Title"), (short) 4);
	}

	/**
	 * ToolbarButtonCount is a readable and writable int, and the position arguments of the toolbar
	 * getters above are not checked against it.
	 */
	public int get_ToolbarButtonCount() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ToolbarButtonCount"), (short) 2);
		return retVal.intVal();
	}

	public void set_ToolbarButtonCount(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("ToolbarButtonCount"), (short) 4);
	}

	public String get_Tooltip() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Tooltip"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Tooltip(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Tooltip"), (short) 4);
	}

	public String get_Type() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Type"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Type(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Type"), (short) 4);
	}

	/**
	 * VisibleRowCount closes the class with the same int get and VT_I4 put pattern as RowCount.
	 */
	public int get_VisibleRowCount() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("VisibleRowCount"), (short) 2);
		return retVal.intVal();
	}

	public void set_VisibleRowCount(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("VisibleRowCount"), (short) 4);
	}
}
