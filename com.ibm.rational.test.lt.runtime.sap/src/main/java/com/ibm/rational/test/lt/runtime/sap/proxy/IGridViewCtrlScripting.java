/*
 * Exposes grid-view operations as methods that each build a String array and pass it to the
 * inherited helper matching the return type. These cover cell and row selection, cell edits, row
 * moves and inserts, toolbar queries and column layout. The array always starts with the class
 * code "94", then a per-method code from "1" to "87", then the IDispatch text, then the arguments
 * in parameter order. Ints are sent as decimal text, booleans as "true" or "false", Object values
 * through toString(), and strings unchanged. Codes "1" to "16" repeat the method set shared with
 * the calendar and chart proxies. The class holds no fields, so every call stands alone.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class IGridViewCtrlScripting extends SapProxyDispatch {


    /**
     * The constructors only forward their arguments to SapProxyDispatch.
     */
    public IGridViewCtrlScripting(SapProxyDispatch myProxyDispatch) {
        super(myProxyDispatch);
    }
    
    public IGridViewCtrlScripting(SAPSessionProxy mySession) {
        super(mySession);
    }
    
    public IGridViewCtrlScripting(SAPSessionProxy mySession, int id) {
        super(mySession, id);
    }

    /**
     * A null Object argument fails in toString() with NullPointerException before any helper runs;
     * the same holds for every Object parameter in this class.
     */
    public void set_Control(Object obj_GuiComponent) {
        callVoid(new String[] { "94", "1", String.valueOf(IDispatch), obj_GuiComponent.toString() });
    }

    public void Notify(int code, int type) {
        callVoid(new String[] { "94", "2", String.valueOf(IDispatch), String.valueOf(code), String.valueOf(type) });
    }

    public void NotifyControlEvent(int p0, boolean p1, Object obj_Parameter) {
        callVoid(new String[] { "94", "3", String.valueOf(IDispatch), String.valueOf(p0), String.valueOf(p1), obj_Parameter.toString() });
    }

    public void NotifyContainerSink(Object obj_Sink) {
        callVoid(new String[] { "94", "4", String.valueOf(IDispatch), obj_Sink.toString() });
    }

    public Object DumpState(String id) {
        return callObject(new String[] { "94", "5", String.valueOf(IDispatch), id });
    }

    public String HitTest(int x, int y) {
        return callString(new String[] { "94", "6", String.valueOf(IDispatch), String.valueOf(x), String.valueOf(y) });
    }

    public Object GetRect(String id) {
        return callObject(new String[] { "94", "7", String.valueOf(IDispatch), id });
    }

    public int IsReadOnlyCall(int callType) {
        return callInt(new String[] { "94", "8", String.valueOf(IDispatch), String.valueOf(callType) });
    }

    public String get_Name() {
        return callString(new String[] { "94", "9", String.valueOf(IDispatch) });
    }

    public String get_Type() {
        return callString(new String[] { "94", "10", String.valueOf(IDispatch) });
    }

    public String get_SubType() {
        return callString(new String[] { "94", "11", String.valueOf(IDispatch) });
    }

    public String get_Id() {
        return callString(new String[] { "94", "12", String.valueOf(IDispatch) });
    }

    public String get_Text() {
        return callString(new String[] { "94", "13", String.valueOf(IDispatch) });
    }

    public void set_Text(String p0) {
        callVoid(new String[] { "94", "14", String.valueOf(IDispatch), p0 });
    }

    public String get_Tooltip() {
        return callString(new String[] { "94", "15", String.valueOf(IDispatch) });
    }

    public boolean get_Changeable() {
        return callBoolean(new String[] { "94", "16", String.valueOf(IDispatch) });
    }

    /**
     * The current row is read as an int through callInt, but the current column is read as a
     * String through callString, so the two halves of the position have different types.
     */
    public int get_CurrentCellRow() {
        return callInt(new String[] { "94", "17", String.valueOf(IDispatch) });
    }

    public void set_CurrentCellRow(int p0) {
        callVoid(new String[] { "94", "18", String.valueOf(IDispatch), String.valueOf(p0) });
    }

    public String get_CurrentCellColumn() {
        return callString(new String[] { "94", "19", String.valueOf(IDispatch) });
    }

    public void set_CurrentCellColumn(String p0) {
        callVoid(new String[] { "94", "20", String.valueOf(IDispatch), p0 });
    }

    /**
     * The getter returns the raw Object from callObject, while the setter sends only
     * p0.toString(), so a value read here is passed back as its text rather than as the object.
     */
    public Object get_SelectedColumns() {
        return callObject(new String[] { "94", "21", String.valueOf(IDispatch) });
    }

    public void set_SelectedColumns(Object p0) {
        callVoid(new String[] { "94", "22", String.valueOf(IDispatch), p0.toString() });
    }

    /**
     * Builds the same array as set_SelectedColumns except for the second code, "23" instead of
     * "22"; the ColumnOrder pair ("46"/"47") and SelectedCells pair ("52"/"53") follow the same
     * pattern.
     */
    public void set_SelectedColumnsbyRef(Object p0) {
        callVoid(new String[] { "94", "23", String.valueOf(IDispatch), p0.toString() });
    }

    public String get_SelectedRows() {
        return callString(new String[] { "94", "24", String.valueOf(IDispatch) });
    }

    public void set_SelectedRows(String p0) {
        callVoid(new String[] { "94", "25", String.valueOf(IDispatch), p0 });
    }

    public void ClearSelection() {
        callVoid(new String[] { "94", "26", String.valueOf(IDispatch) });
    }

    /**
     * The first visible row is an int, while the first visible column (codes "49" and "50") is a
     * String, matching the current-cell pair.
     */
    public int get_FirstVisibleRow() {
        return callInt(new String[] { "94", "27", String.valueOf(IDispatch) });
    }

    public void set_FirstVisibleRow(int p0) {
        callVoid(new String[] { "94", "28", String.valueOf(IDispatch), String.valueOf(p0) });
    }

    /**
     * DoubleClick, Click and PressButton take the same (row, column) arguments and differ only in
     * their codes, "29", "30" and "31"; for example, Click(4, "COL") sends {"94", "30", IDispatch
     * text, "4", "COL"}.
     */
    public void DoubleClick(int nRow, String column) {
        callVoid(new String[] { "94", "29", String.valueOf(IDispatch), String.valueOf(nRow), column });
    }

    public void Click(int nRow, String column) {
        callVoid(new String[] { "94", "30", String.valueOf(IDispatch), String.valueOf(nRow), column });
    }

    public void PressButton(int nRow, String column) {
        callVoid(new String[] { "94", "31", String.valueOf(IDispatch), String.valueOf(nRow), column });
    }

    public void PressF1() {
        callVoid(new String[] { "94", "32", String.valueOf(IDispatch) });
    }

    public void CurrentCellMoved() {
        callVoid(new String[] { "94", "33", String.valueOf(IDispatch) });
    }

    public void PressColumnHeader(String column) {
        callVoid(new String[] { "94", "34", String.valueOf(IDispatch), column });
    }

    public void SelectionChanged() {
        callVoid(new String[] { "94", "35", String.valueOf(IDispatch) });
    }

    /**
     * Unlike the calendar proxy's five-argument ContextMenu, this one sends only the two codes and
     * the IDispatch text.
     */
    public void ContextMenu() {
        callVoid(new String[] { "94", "36", String.valueOf(IDispatch) });
    }

    public void PressToolbarButton(String p0) {
        callVoid(new String[] { "94", "37", String.valueOf(IDispatch), p0 });
    }

    public void PressToolbarContextButton(String item) {
        callVoid(new String[] { "94", "38", String.valueOf(IDispatch), item });
    }

    /**
     * Uses the same (row, column) form as Click, with code "39".
     */
    public void PressTotalRow(int row, String column) {
        callVoid(new String[] { "94", "39", String.valueOf(IDispatch), String.valueOf(row), column });
    }

    public void SelectToolbarMenuItem(String p0) {
        callVoid(new String[] { "94", "40", String.valueOf(IDispatch), p0 });
    }

    public void PressF4() {
        callVoid(new String[] { "94", "41", String.valueOf(IDispatch) });
    }

    public void Modified() {
        callVoid(new String[] { "94", "42", String.valueOf(IDispatch) });
    }

    public void PressEnter() {
        callVoid(new String[] { "94", "43", String.valueOf(IDispatch) });
    }

    /**
     * The column name precedes the width, so SetColumnWidth("C", 120) sends {"94", "44", IDispatch
     * text, "C", "120"}.
     */
    public void SetColumnWidth(String p0, int p1) {
        callVoid(new String[] { "94", "44", String.valueOf(IDispatch), p0, String.valueOf(p1) });
    }

    public Object get_ColumnOrder() {
        return callObject(new String[] { "94", "45", String.valueOf(IDispatch) });
    }

    public void set_ColumnOrder(Object p0) {
        callVoid(new String[] { "94", "46", String.valueOf(IDispatch), p0.toString() });
    }

    public void set_ColumnOrderbyRef(Object p0) {
        callVoid(new String[] { "94", "47", String.valueOf(IDispatch), p0.toString() });
    }

    public void SetCurrentCell(int p0, String p1) {
        callVoid(new String[] { "94", "48", String.valueOf(IDispatch), String.valueOf(p0), p1 });
    }

    public String get_FirstVisibleColumn() {
        return callString(new String[] { "94", "49", String.valueOf(IDispatch) });
    }

    public void set_FirstVisibleColumn(String p0) {
        callVoid(new String[] { "94", "50", String.valueOf(IDispatch), p0 });
    }

    public Object get_SelectedCells() {
        return callObject(new String[] { "94", "51", String.valueOf(IDispatch) });
    }

    public void set_SelectedCells(Object p0) {
        callVoid(new String[] { "94", "52", String.valueOf(IDispatch), p0.toString() });
    }

    public void set_SelectedCellsbyRef(Object p0) {
        callVoid(new String[] { "94", "53", String.valueOf(IDispatch), p0.toString() });
    }

    /**
     * Row, column and new value are sent in that order, with the value passed exactly as given.
     */
    public void ModifyCell(int p0, String p1, String p2) {
        callVoid(new String[] { "94", "54", String.valueOf(IDispatch), String.valueOf(p0), p1, p2 });
    }

    /**
     * The three row numbers keep their order, so MoveRows(2, 5, 10) appends "2", "5", "10" after
     * the IDispatch text.
     */
    public void MoveRows(int nFrom1, int nFrom2, int nTo) {
        callVoid(new String[] { "94", "55", String.valueOf(IDispatch), String.valueOf(nFrom1), String.valueOf(nFrom2), String.valueOf(nTo) });
    }

    /**
     * numberOfRows is a String rather than an int and is passed through untouched, as are the row
     * arguments of DeleteRows and DuplicateRows.
     */
    public void InsertRows(String numberOfRows) {
        callVoid(new String[] { "94", "56", String.valueOf(IDispatch), numberOfRows });
    }

    public void DeleteRows(String row) {
        callVoid(new String[] { "94", "57", String.valueOf(IDispatch), row });
    }

    public void DuplicateRows(String row) {
        callVoid(new String[] { "94", "58", String.valueOf(IDispatch), row });
    }

    /**
     * The checkbox state is sent as "true" or "false", so ModifyCheckBox(0, "X", true) ends with
     * "0", "X", "true".
     */
    public void ModifyCheckBox(int p0, String p1, boolean p2) {
        callVoid(new String[] { "94", "59", String.valueOf(IDispatch), String.valueOf(p0), p1, String.valueOf(p2) });
    }

    /**
     * These CurrentCell variants carry no row or column, unlike the (row, column) forms with codes
     * "29", "30", "31" and "39".
     */
    public void DoubleClickCurrentCell() {
        callVoid(new String[] { "94", "60", String.valueOf(IDispatch) });
    }

    public void ClickCurrentCell() {
        callVoid(new String[] { "94", "61", String.valueOf(IDispatch) });
    }

    public void PressButtonCurrentCell() {
        callVoid(new String[] { "94", "62", String.valueOf(IDispatch) });
    }

    public void PressTotalRowCurrentCell() {
        callVoid(new String[] { "94", "63", String.valueOf(IDispatch) });
    }

    public String GetCellValue(int p0, String p1) {
        return callString(new String[] { "94", "64", String.valueOf(IDispatch), String.valueOf(p0), p1 });
    }

    public String get_Title() {
        return callString(new String[] { "94", "65", String.valueOf(IDispatch) });
    }

    /**
     * The count comes from callInt, and each GetToolbarButton method takes one int index that is
     * not range-checked here, so any int, including a negative one, is sent as its text.
     */
    public int get_ToolbarButtonCount() {
        return callInt(new String[] { "94", "66", String.valueOf(IDispatch) });
    }

    public String GetToolbarButtonId(int nIndex) {
        return callString(new String[] { "94", "67", String.valueOf(IDispatch), String.valueOf(nIndex) });
    }

    public String GetToolbarButtonIcon(int nIndex) {
        return callString(new String[] { "94", "68", String.valueOf(IDispatch), String.valueOf(nIndex) });
    }

    public String GetToolbarButtonType(int nIndex) {
        return callString(new String[] { "94", "69", String.valueOf(IDispatch), String.valueOf(nIndex) });
    }

    public boolean GetToolbarButtonEnabled(int nIndex) {
        return callBoolean(new String[] { "94", "70", String.valueOf(IDispatch), String.valueOf(nIndex) });
    }

    public String GetToolbarButtonText(int nIndex) {
        return callString(new String[] { "94", "71", String.valueOf(IDispatch), String.valueOf(nIndex) });
    }

    public boolean GetToolbarButtonChecked(int nIndex) {
        return callBoolean(new String[] { "94", "72", String.valueOf(IDispatch), String.valueOf(nIndex) });
    }

    public String GetToolbarButtonTooltip(int nIndex) {
        return callString(new String[] { "94", "73", String.valueOf(IDispatch), String.valueOf(nIndex) });
    }

    public int get_FrozenColumnCount() {
        return callInt(new String[] { "94", "74", String.valueOf(IDispatch) });
    }

    /**
     * The cell queries with codes "75" to "77" use the same (int row, String column) form as
     * GetCellValue and return a boolean, a String and a boolean.
     */
    public boolean GetCellChangeable(int p0, String p1) {
        return callBoolean(new String[] { "94", "75", String.valueOf(IDispatch), String.valueOf(p0), p1 });
    }

    public String GetCellType(int p0, String p1) {
        return callString(new String[] { "94", "76", String.valueOf(IDispatch), String.valueOf(p0), p1 });
    }

    public boolean GetCellCheckBoxChecked(int p0, String p1) {
        return callBoolean(new String[] { "94", "77", String.valueOf(IDispatch), String.valueOf(p0), p1 });
    }

    /**
     * Counts are not cached, so each read calls callInt again.
     */
    public int get_RowCount() {
        return callInt(new String[] { "94", "78", String.valueOf(IDispatch) });
    }

    public int get_ColumnCount() {
        return callInt(new String[] { "94", "79", String.valueOf(IDispatch) });
    }

    /**
     * Column titles come back as a raw Object from callObject; the single String argument is
     * forwarded unchanged.
     */
    public Object GetColumnTitles(String p0) {
        return callObject(new String[] { "94", "80", String.valueOf(IDispatch), p0 });
    }

    public String GetDisplayedColumnTitle(String p0) {
        return callString(new String[] { "94", "81", String.valueOf(IDispatch), p0 });
    }

    public String GetColumnTooltip(String p0) {
        return callString(new String[] { "94", "82", String.valueOf(IDispatch), p0 });
    }

    public String get_SelectionMode() {
        return callString(new String[] { "94", "83", String.valueOf(IDispatch) });
    }

    public int get_VisibleRowCount() {
        return callInt(new String[] { "94", "84", String.valueOf(IDispatch) });
    }

    /**
     * SelectAll sends only the codes and the IDispatch text, while SelectColumn and DeselectColumn
     * add one column name each.
     */
    public void SelectAll() {
        callVoid(new String[] { "94", "85", String.valueOf(IDispatch) });
    }

    public void SelectColumn(String p0) {
        callVoid(new String[] { "94", "86", String.valueOf(IDispatch), p0 });
    }

    public void DeselectColumn(String p0) {
        callVoid(new String[] { "94", "87", String.valueOf(IDispatch), p0 });
    }

}
