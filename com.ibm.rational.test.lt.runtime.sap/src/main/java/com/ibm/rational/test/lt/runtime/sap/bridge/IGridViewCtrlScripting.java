/*
 * Gives Java typed, late-bound access to a grid-style COM object: reading and editing cells, row
 * operations, selection, current-cell handling and the grid's toolbar. Each wrapper resolves its
 * member name with GetIDsOfNames on every call, packs arguments as Jvariants in Java parameter
 * order, and invokes with flag 1, 2 or 4. Single cells are always addressed by an int row followed
 * by a String column key. Toolbar buttons are read by int index but pressed by String. Because
 * nothing is stored here, a read such as RowCount reflects the object at the moment of the call.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface IGridViewCtrlScripting of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class IGridViewCtrlScripting extends Dispatch implements COMconstants {

	public IGridViewCtrlScripting(int dispatchPtr) {
		super(dispatchPtr);
	}

	public IGridViewCtrlScripting(Object theObject) {
		super(theObject);
	}

	public boolean get_Changeable() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Changeable"), (short) 2);
		return retVal.booleanVal();
	}

	/**
	 * A method with no parameters passes null for the arguments rather than an empty array.
	 */
	public void ClearSelection() {
		invoke_method_void(null, GetIDsOfNames("ClearSelection"), (short) 1);
	}

	/**
	 * nRow goes first as VT_I4 and column second as VT_BSTR. The same row-then-column layout is
	 * used by DoubleClick, PressButton, PressTotalRow, SetCurrentCell and the GetCell readers. For
	 * example, Click(3, "COL1") sends [I4 3, BSTR COL1].
	 */
	public void Click(int nRow, String column) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(nRow, VT_I4);
		invoke_args[1] = new Jvariant(column, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Click"), (short) 1);
	}

	/**
	 * Unlike Click, this sends no row or column at all; only the member name goes out.
	 */
	public void ClickCurrentCell() {
		invoke_method_void(null, GetIDsOfNames("ClickCurrentCell"), (short) 1);
	}

	/**
	 * The column count is read fresh on every call and unwrapped with intVal.
	 */
	public int get_ColumnCount() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ColumnCount"), (short) 2);
		return retVal.intVal();
	}

	public void ContextMenu() {
		invoke_method_void(null, GetIDsOfNames("ContextMenu"), (short) 1);
	}

	/**
	 * The current cell's column is a String while its row, below, is an int.
	 */
	public String get_CurrentCellColumn() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("CurrentCellColumn"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * Setting the column and the row through these properties takes two separate puts.
	 * SetCurrentCell sends both values in one call.
	 */
	public void set_CurrentCellColumn(String p0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(p0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("CurrentCellColumn"), (short) 4);
	}

	public void CurrentCellMoved() {
		invoke_method_void(null, GetIDsOfNames("CurrentCellMoved"), (short) 1);
	}

	/**
	 * Read with intVal, matching the int row argument that the cell methods take.
	 */
	public int get_CurrentCellRow() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("CurrentCellRow"), (short) 2);
		return retVal.intVal();
	}

	public void set_CurrentCellRow(int p0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(p0, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("CurrentCellRow"), (short) 4);
	}

	/**
	 * The row is sent as a VT_BSTR string, not an int, so row 5 is passed as "5". The accepted
	 * syntax is defined by the COM object; DuplicateRows below uses the same form.
	 */
	public void DeleteRows(String row) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(row, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("DeleteRows"), (short) 1);
	}

	/**
	 * The column is named by its String key, the same form SelectColumn takes.
	 */
	public void DeselectColumn(String p0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(p0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("DeselectColumn"), (short) 1);
	}

	public void DoubleClick(int nRow, String column) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(nRow, VT_I4);
		invoke_args[1] = new Jvariant(column, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("DoubleClick"), (short) 1);
	}

	public void DoubleClickCurrentCell() {
		invoke_method_void(null, GetIDsOfNames("DoubleClickCurrentCell"), (short) 1);
	}

	public void DuplicateRows(String row) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(row, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("DuplicateRows"), (short) 1);
	}

	/**
	 * The first visible column is a String key and the first visible row below is an int. Each has
	 * its own getter and setter.
	 */
	public String get_FirstVisibleColumn() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("FirstVisibleColumn"), (short) 2);
		return retVal.StringVal();
	}

	public void set_FirstVisibleColumn(String p0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(p0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("FirstVisibleColumn"), (short) 4);
	}

	public int get_FirstVisibleRow() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("FirstVisibleRow"), (short) 2);
		return retVal.intVal();
	}

	public void set_FirstVisibleRow(int p0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(p0, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("FirstVisibleRow"), (short) 4);
	}

	/**
	 * Only a getter is defined here, so the frozen column count cannot be changed through this
	 * class.
	 */
	public int get_FrozenColumnCount() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("FrozenColumnCount"), (short) 2);
		return retVal.intVal();
	}

	/**
	 * Because these readers take arguments, they are invoked as methods with flag 1 rather than as
	 * property gets. The row p0 is sent as VT_I4 and the column p1 as VT_BSTR.
	 */
	public boolean GetCellChangeable(int p0, String p1) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(p0, VT_I4);
		invoke_args[1] = new Jvariant(p1, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetCellChangeable"), (short) 1);
		return retVal.booleanVal();
	}

	public boolean GetCellCheckBoxChecked(int p0, String p1) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(p0, VT_I4);
		invoke_args[1] = new Jvariant(p1, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetCellCheckBoxChecked"), (short) 1);
		return retVal.booleanVal();
	}

	/**
	 * The cell type comes back as a string, so callers compare it as text.
	 */
	public String GetCellType(int p0, String p1) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(p0, VT_I4);
		invoke_args[1] = new Jvariant(p1, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetCellType"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * The cell content is always unwrapped with StringVal, so a numeric cell also arrives as a
	 * String.
	 */
	public String GetCellValue(int p0, String p1) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(p0, VT_I4);
		invoke_args[1] = new Jvariant(p1, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetCellValue"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * A String column key goes in and the tooltip comes back as a String. GetDisplayedColumnTitle
	 * below has the same shape.
	 */
	public String GetColumnTooltip(String p0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(p0, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetColumnTooltip"), (short) 1);
		return retVal.StringVal();
	}

	public String GetDisplayedColumnTitle(String p0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(p0, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetDisplayedColumnTitle"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * nIndex is sent as VT_I4. get_ToolbarButtonCount gives the number of buttons, and the index
	 * base is set by the COM object.
	 */
	public boolean GetToolbarButtonChecked(int nIndex) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(nIndex, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetToolbarButtonChecked"), (short) 1);
		return retVal.booleanVal();
	}

	public boolean GetToolbarButtonEnabled(int nIndex) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(nIndex, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetToolbarButtonEnabled"), (short) 1);
		return retVal.booleanVal();
	}

	public String GetToolbarButtonIcon(int nIndex) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(nIndex, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetToolbarButtonIcon"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * These index-based readers return String values, while PressToolbarButton takes a String
	 * rather than an index.
	 */
	public String GetToolbarButtonId(int nIndex) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(nIndex, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetToolbarButtonId"), (short) 1);
		return retVal.StringVal();
	}

	public String GetToolbarButtonText(int nIndex) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(nIndex, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetToolbarButtonText"), (short) 1);
		return retVal.StringVal();
	}

	public String GetToolbarButtonTooltip(int nIndex) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(nIndex, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetToolbarButtonTooltip"), (short) 1);
		return retVal.StringVal();
	}

	public String GetToolbarButtonType(int nIndex) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(nIndex, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetToolbarButtonType"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * x then y are sent as VT_I4, and the object's answer comes back as a string.
	 */
	public String HitTest(int x, int y) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(x, VT_I4);
		invoke_args[1] = new Jvariant(y, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("HitTest"), (short) 1);
		return retVal.StringVal();
	}

	public String get_Id() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Id"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * The row count is sent as VT_BSTR, so inserting 3 rows means passing "3". No int variant
	 * exists here.
	 */
	public void InsertRows(String numberOfRows) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(numberOfRows, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("InsertRows"), (short) 1);
	}

	/**
	 * callType is sent as VT_I4 and the integer answer is unwrapped with intVal; its meaning is
	 * set by the COM object.
	 */
	public int IsReadOnlyCall(int callType) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(callType, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("IsReadOnlyCall"), (short) 1);
		return retVal.intVal();
	}

	/**
	 * This method takes no arguments, so it carries no cell or row address.
	 */
	public void Modified() {
		invoke_method_void(null, GetIDsOfNames("Modified"), (short) 1);
	}

	/**
	 * The row goes as VT_I4, then the column and the new value as VT_BSTR. The value is always
	 * text, even for a numeric cell.
	 */
	public void ModifyCell(int p0, String p1, String p2) {
		Jvariant[] invoke_args = new Jvariant[3];
		invoke_args[0] = new Jvariant(p0, VT_I4);
		invoke_args[1] = new Jvariant(p1, VT_BSTR);
		invoke_args[2] = new Jvariant(p2, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("ModifyCell"), (short) 1);
	}

	/**
	 * The same row and column layout as ModifyCell, but the third argument is VT_BOOL instead of a
	 * string.
	 */
	public void ModifyCheckBox(int p0, String p1, boolean p2) {
		Jvariant[] invoke_args = new Jvariant[3];
		invoke_args[0] = new Jvariant(p0, VT_I4);
		invoke_args[1] = new Jvariant(p1, VT_BSTR);
		invoke_args[2] = new Jvariant(p2, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("ModifyCheckBox"), (short) 1);
	}

	/**
	 * Three VT_I4 values in parameter order. For example, MoveRows(2, 4, 0) sends [I4 2, I4 4, I4
	 * 0]; how they are read as a range and a target is up to the COM object.
	 */
	public void MoveRows(int nFrom1, int nFrom2, int nTo) {
		Jvariant[] invoke_args = new Jvariant[3];
		invoke_args[0] = new Jvariant(nFrom1, VT_I4);
		invoke_args[1] = new Jvariant(nFrom2, VT_I4);
		invoke_args[2] = new Jvariant(nTo, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("MoveRows"), (short) 1);
	}

	public String get_Name() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Name"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * code and type are sent as two VT_I4 values and any result is discarded.
	 */
	public void Notify(int code, int type) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(code, VT_I4);
		invoke_args[1] = new Jvariant(type, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Notify"), (short) 1);
	}

	/**
	 * The same int-row, String-column layout as Click, sent to the PressButton member.
	 */
	public void PressButton(int nRow, String column) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(nRow, VT_I4);
		invoke_args[1] = new Jvariant(column, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("PressButton"), (short) 1);
	}

	public void PressButtonCurrentCell() {
		invoke_method_void(null, GetIDsOfNames("PressButtonCurrentCell"), (short) 1);
	}

	/**
	 * Only the String column key is sent; no row is involved.
	 */
	public void PressColumnHeader(String column) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(column, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("PressColumnHeader"), (short) 1);
	}

	/**
	 * PressEnter, PressF1 and PressF4 are argument-less method calls that differ only in the
	 * member name they look up.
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

	/**
	 * The button is named by String p0, unlike the GetToolbarButton readers, which take an int
	 * index.
	 */
	public void PressToolbarButton(String p0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(p0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("PressToolbarButton"), (short) 1);
	}

	public void PressToolbarContextButton(String item) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(item, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("PressToolbarContextButton"), (short) 1);
	}

	/**
	 * The parameter is called row here rather than nRow, but the layout is still VT_I4 row
	 * followed by VT_BSTR column.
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
	 * The row count has only a getter and is fetched anew on each call, so it can change between
	 * two calls.
	 */
	public int get_RowCount() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("RowCount"), (short) 2);
		return retVal.intVal();
	}

	public void SelectAll() {
		invoke_method_void(null, GetIDsOfNames("SelectAll"), (short) 1);
	}

	/**
	 * The column is sent as one VT_BSTR; DeselectColumn above takes the same form.
	 */
	public void SelectColumn(String p0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(p0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectColumn"), (short) 1);
	}

	public void SelectToolbarMenuItem(String p0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(p0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectToolbarMenuItem"), (short) 1);
	}

	/**
	 * SelectedRows is a single string in both directions, so a selection of several rows travels
	 * as one text value whose syntax the COM object defines.
	 */
	public String get_SelectedRows() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SelectedRows"), (short) 2);
		return retVal.StringVal();
	}

	public void set_SelectedRows(String p0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(p0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectedRows"), (short) 4);
	}

	public void SelectionChanged() {
		invoke_method_void(null, GetIDsOfNames("SelectionChanged"), (short) 1);
	}

	/**
	 * The selection mode is readable only, and it comes back as a string.
	 */
	public String get_SelectionMode() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SelectionMode"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * The column goes first as VT_BSTR and the width second as VT_I4. This is the reverse of the
	 * row-then-column order used by the cell methods, so the two must not be mixed up.
	 */
	public void SetColumnWidth(String p0, int p1) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(p0, VT_BSTR);
		invoke_args[1] = new Jvariant(p1, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("SetColumnWidth"), (short) 1);
	}

	/**
	 * Moves to a cell in one call by sending the row as VT_I4 and the column as VT_BSTR, instead
	 * of two property puts.
	 */
	public void SetCurrentCell(int p0, String p1) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(p0, VT_I4);
		invoke_args[1] = new Jvariant(p1, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SetCurrentCell"), (short) 1);
	}

	public String get_SubType() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SubType"), (short) 2);
		return retVal.StringVal();
	}

	public String get_Text() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Text"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Text(String p0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(p0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Text"), (short) 4);
	}

	public String get_Title() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Title"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * The number of toolbar buttons, which bounds the nIndex passed to the GetToolbarButton
	 * readers.
	 */
	public int get_ToolbarButtonCount() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ToolbarButtonCount"), (short) 2);
		return retVal.intVal();
	}

	public String get_Tooltip() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Tooltip"), (short) 2);
		return retVal.StringVal();
	}

	public String get_Type() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Type"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * The number of visible rows has only a getter and is read with intVal on each call.
	 */
	public int get_VisibleRowCount() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("VisibleRowCount"), (short) 2);
		return retVal.intVal();
	}
}
