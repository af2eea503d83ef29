/*
 * Exposes a grid-view control's operations as Java methods, each of which packs one request into a
 * String array and hands it to an inherited call helper of SapProxyDispatch, chosen by the return
 * type: callVoid, callString, callBoolean, callInt or callObject. Every array starts with the
 * fixed code "121", then the method's own code, then the inherited IDispatch field as decimal
 * text, then the method's arguments in parameter order, turned into text. The class keeps no state
 * of its own, so all behaviour after the array is built belongs to the superclass, which one of
 * three constructor forms sets up. Method codes run from 1 to 96 with no gaps, and each property
 * setter uses the code one above its getter's.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * Declares no fields. Every method reads the IDispatch field and calls the call helpers, all
 * inherited from SapProxyDispatch.
 */
public class ISapGridViewTarget extends SapProxyDispatch {

    /**
     * Builds on an existing dispatch proxy. The superclass constructor decides what is taken over
     * from it.
     */
    public ISapGridViewTarget(SapProxyDispatch myProxyDispatch) {
        super(myProxyDispatch);
    }

    /**
     * Session-only form. No int is passed, so IDispatch holds whatever value the superclass
     * constructor leaves in it.
     */
    public ISapGridViewTarget(SAPSessionProxy mySession) {
        super(mySession);
    }

    /**
     * Inside this constructor the int parameter named IDispatch shadows the inherited field and is
     * only forwarded to the superclass. The methods below read the field, not this parameter.
     */
    public ISapGridViewTarget(SAPSessionProxy mySession, int IDispatch) {
        super(mySession, IDispatch);
    }

    /**
     * Codes 1 to 9 send only the fixed code, their own code and the IDispatch text, so each of
     * these arrays has exactly three elements and carries no argument.
     */
    public void PressF1() {
        callVoid(new String[] {
            "121", "1", String.valueOf(IDispatch)                                //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void PressF4() {
        callVoid(new String[] {
            "121", "2", String.valueOf(IDispatch)                                //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void PressEnter() {
        callVoid(new String[] {
            "121", "3", String.valueOf(IDispatch)                                //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * Despite the event-like name, this only sends code 4 with the IDispatch text. It carries no
     * row or column, unlike the cell methods further down.
     */
    public void CurrentCellMoved() {
        callVoid(new String[] {
            "121", "4", String.valueOf(IDispatch)                                //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void SelectionChanged() {
        callVoid(new String[] {
            "121", "5", String.valueOf(IDispatch)                                //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void ClearSelection() {
        callVoid(new String[] {
            "121", "6", String.valueOf(IDispatch)                                //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void SelectAll() {
        callVoid(new String[] {
            "121", "7", String.valueOf(IDispatch)                                //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void ContextMenu() {
        callVoid(new String[] {
            "121", "8", String.valueOf(IDispatch)                                //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void Modified() {
        callVoid(new String[] {
            "121", "9", String.valueOf(IDispatch)                                //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * The cell methods append the row as decimal text and the column string unchanged. For
     * example, DoubleClick(3, "COL1") sends {"121","10",IDispatch text,"3","COL1"}. A null column
     * becomes a null element in the array, because no conversion is applied to it.
     */
    public void DoubleClick(int row, String column) {
        callVoid(new String[] {
            "121", "10", String.valueOf(IDispatch), String.valueOf(row), column //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void Click(int row, String column) {
        callVoid(new String[] {
            "121", "11", String.valueOf(IDispatch), String.valueOf(row), column //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void PressButton(int row, String column) {
        callVoid(new String[] {
            "121", "12", String.valueOf(IDispatch), String.valueOf(row), column //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * Uses the same five-element layout as the void cell methods. Only the helper differs:
     * callString supplies the returned value for code 13.
     */
    public String GetCellValue(int row, String column) {
        return callString(new String[] {
            "121", "13", String.valueOf(IDispatch), String.valueOf(row), column //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void PressTotalRow(int row, String column) {
        callVoid(new String[] {
            "121", "14", String.valueOf(IDispatch), String.valueOf(row), column //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void SetCurrentCell(int row, String column) {
        callVoid(new String[] {
            "121", "15", String.valueOf(IDispatch), String.valueOf(row), column //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * The result comes from callBoolean. The request differs from GetCellValue's only in its code,
     * 16 instead of 13.
     */
    public boolean GetCellChangeable(int row, String column) {
        return callBoolean(new String[] {
                "121", "16", String.valueOf(IDispatch), String.valueOf(row), column //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String GetCellType(int row, String column) {
        return callString(new String[] {
            "121", "17", String.valueOf(IDispatch), String.valueOf(row), column //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public boolean GetCellCheckBoxChecked(int row, String column) {
        return callBoolean(new String[] {
                "121", "18", String.valueOf(IDispatch), String.valueOf(row), column //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * The new value goes last as a sixth element, after row and column. For example, ModifyCell(0,
     * "COL1", "42") sends {"121","19",IDispatch text,"0","COL1","42"}.
     */
    public void ModifyCell(int row, String column, String newValue) {
        callVoid(new String[] {
            "121", "19", String.valueOf(IDispatch), String.valueOf(row), column, newValue //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * String.valueOf turns the flag into the text "true" or "false", which becomes the sixth
     * element.
     */
    public void ModifyCheckBox(int row, String column, boolean value) {
        callVoid(new String[] {
            "121", "20", String.valueOf(IDispatch), String.valueOf(row), column, String.valueOf(value) //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * The toolbar identifier is passed exactly as given, which makes a four-element array. Codes
     * 21 to 23 all share this shape.
     */
    public void PressToolbarButton(String buttonId) {
        callVoid(new String[] {
            "121", "21", String.valueOf(IDispatch), buttonId                     //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void PressToolbarContextButton(String buttonId) {
        callVoid(new String[] {
            "121", "22", String.valueOf(IDispatch), buttonId                     //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void SelectToolbarMenuItem(String menuItemId) {
        callVoid(new String[] {
            "121", "23", String.valueOf(IDispatch), menuItemId                   //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * The column comes first and the width second, following parameter order. For example,
     * SetColumnWidth("COL1", 120) sends {"121","24",IDispatch text,"COL1","120"}.
     */
    public void SetColumnWidth(String column, int width) {
        callVoid(new String[] {
            "121", "24", String.valueOf(IDispatch), column, String.valueOf(width) //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * Sends three integers as decimal text, in parameter order. For example, MoveRows(2, 5, 10)
     * sends {"121","25",IDispatch text,"2","5","10"}, so the order of the three arguments must be
     * kept.
     */
    public void MoveRows(int fromRowPosition, int rowCount, int position) {
        callVoid(new String[] {
            "121", "25", String.valueOf(IDispatch), String.valueOf(fromRowPosition), String.valueOf(rowCount), String.valueOf(position) //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * The position is a String here, not an int, so the caller supplies the exact text. Codes 26
     * to 28 send it unchanged as the fourth element.
     */
    public void InsertRows(String position) {
        callVoid(new String[] {
            "121", "26", String.valueOf(IDispatch), position                     //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void DeleteRows(String position) {
        callVoid(new String[] {
            "121", "27", String.valueOf(IDispatch), position                     //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void DuplicateRows(String position) {
        callVoid(new String[] {
            "121", "28", String.valueOf(IDispatch), position                     //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * The current-cell variants, codes 29 to 32, carry no row or column. Their cell-addressed
     * counterparts Click, DoubleClick, PressButton and PressTotalRow use codes 11, 10, 12 and 14.
     */
    public void DoubleClickCurrentCell() {
        callVoid(new String[] {
            "121", "29", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void ClickCurrentCell() {
        callVoid(new String[] {
            "121", "30", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void PressButtonCurrentCell() {
        callVoid(new String[] {
            "121", "31", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void PressTotalRowCurrentCell() {
        callVoid(new String[] {
            "121", "32", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * Toolbar button queries, codes 33 to 39, send the position as decimal text. The return type
     * follows the helper: text results come through callString, while the enabled and checked
     * states come through callBoolean.
     */
    public String GetToolbarButtonId(int position) {
        return callString(new String[] {
            "121", "33", String.valueOf(IDispatch), String.valueOf(position)     //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String GetToolbarButtonIcon(int position) {
        return callString(new String[] {
            "121", "34", String.valueOf(IDispatch), String.valueOf(position)     //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String GetToolbarButtonType(int position) {
        return callString(new String[] {
            "121", "35", String.valueOf(IDispatch), String.valueOf(position)     //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public boolean GetToolbarButtonEnabled(int position) {
        return callBoolean(new String[] {
                "121", "36", String.valueOf(IDispatch), String.valueOf(position) //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String GetToolbarButtonText(int position) {
        return callString(new String[] {
            "121", "37", String.valueOf(IDispatch), String.valueOf(position)     //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public boolean GetToolbarButtonChecked(int position) {
        return callBoolean(new String[] {
                "121", "38", String.valueOf(IDispatch), String.valueOf(position) //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String GetToolbarButtonTooltip(int position) {
        return callString(new String[] {
            "121", "39", String.valueOf(IDispatch), String.valueOf(position)     //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * Column methods, codes 40 to 49, append the column string alone, giving a four-element array.
     * Only the helper and the result type vary between them.
     */
    public void PressColumnHeader(String column) {
        callVoid(new String[] {
            "121", "40", String.valueOf(IDispatch), column                       //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * Unlike the other column queries, this one returns Object through callObject, so its static
     * type tells callers nothing about the element type.
     */
    public Object GetColumnTitles(String column) {
        return callObject(new String[] {
            "121", "41", String.valueOf(IDispatch), column                       //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String GetDisplayedColumnTitle(String column) {
        return callString(new String[] {
            "121", "42", String.valueOf(IDispatch), column                       //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String GetColumnTooltip(String column) {
        return callString(new String[] {
            "121", "43", String.valueOf(IDispatch), column                       //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String GetColumnSortType(String column) {
        return callString(new String[] {
            "121", "44", String.valueOf(IDispatch), column                       //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * IsColumnFiltered and IsColumnKey use callBoolean. Apart from that, their four-element
     * request has the same shape as the string column queries.
     */
    public boolean IsColumnFiltered(String column) {
        return callBoolean(new String[] {
               "121", "45", String.valueOf(IDispatch), column                    //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String GetColumnTotalType(String column) {
        return callString(new String[] {
            "121", "46", String.valueOf(IDispatch), column                       //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public boolean IsColumnKey(String column) {
        return callBoolean(new String[] {
               "121", "47", String.valueOf(IDispatch), column                    //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void SelectColumn(String column) {
        callVoid(new String[] {
            "121", "48", String.valueOf(IDispatch), column                       //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void DeselectColumn(String column) {
        callVoid(new String[] {
            "121", "49", String.valueOf(IDispatch), column                       //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * The color index is sent as decimal text. By contrast, the symbol name in the next method is
     * sent unchanged as a string.
     */
    public String GetColorInfo(int colorIndex) {
        return callString(new String[] {
            "121", "50", String.valueOf(IDispatch), String.valueOf(colorIndex)   //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String GetSymbolInfo(String symbolName) {
        return callString(new String[] {
            "121", "51", String.valueOf(IDispatch), symbolName                   //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * One of the int-returning calls, made through callInt. The row is the only argument, so the
     * array has four elements.
     */
    public int GetRowTotalLevel(int row) {
        return callInt(new String[] {
            "121", "52", String.valueOf(IDispatch), String.valueOf(row)          //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * Property accessors start here. Each getter sends only the three base elements, and its
     * setter uses the next code up with the value appended, so get_Name uses 53 and set_Name uses
     * 54.
     */
    public String get_Name() {
        return callString(new String[] {
            "121", "53", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_Name(String value) {
        callVoid(new String[] {
            "121", "54", String.valueOf(IDispatch), value                        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String get_Type() {
        return callString(new String[] {
            "121", "55", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_Type(String value) {
        callVoid(new String[] {
            "121", "56", String.valueOf(IDispatch), value                        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String get_SubType() {
        return callString(new String[] {
            "121", "57", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_SubType(String value) {
        callVoid(new String[] {
            "121", "58", String.valueOf(IDispatch), value                        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String get_Id() {
        return callString(new String[] {
            "121", "59", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_Id(String value) {
        callVoid(new String[] {
            "121", "60", String.valueOf(IDispatch), value                        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String get_Text() {
        return callString(new String[] {
            "121", "61", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_Text(String value) {
        callVoid(new String[] {
            "121", "62", String.valueOf(IDispatch), value                        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String get_Tooltip() {
        return callString(new String[] {
            "121", "63", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_Tooltip(String value) {
        callVoid(new String[] {
            "121", "64", String.valueOf(IDispatch), value                        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * get_Changeable reads through callBoolean. set_Changeable, at code 66, sends the flag as
     * "true" or "false".
     */
    public boolean get_Changeable() {
        return callBoolean(new String[] {
                "121", "65", String.valueOf(IDispatch) //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_Changeable(boolean value) {
        callVoid(new String[] {
            "121", "66", String.valueOf(IDispatch), String.valueOf(value)        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * The current cell's row and column are split across two property pairs, 67/68 and 69/70. The
     * row travels as an int through callInt, and the column as a string.
     */
    public int get_CurrentCellRow() {
        return callInt(new String[] {
            "121", "67", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_CurrentCellRow(int value) {
        callVoid(new String[] {
            "121", "68", String.valueOf(IDispatch), String.valueOf(value)        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String get_CurrentCellColumn() {
        return callString(new String[] {
            "121", "69", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_CurrentCellColumn(String value) {
        callVoid(new String[] {
            "121", "70", String.valueOf(IDispatch), value                        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public Object get_SelectedColumns() {
        return callObject(new String[] {
            "121", "71", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * value must not be null, because toString() is called on it while the array is built and a
     * null value throws NullPointerException. The same holds for set_ColumnOrder and
     * set_SelectedCells. The text sent is whatever the object's toString returns.
     */
    public void set_SelectedColumns(Object value) {
        callVoid(new String[] {
            "121", "72", String.valueOf(IDispatch), value.toString()             //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * Selected rows travel as a String in both directions, unlike selected columns and selected
     * cells, which are read as Object.
     */
    public String get_SelectedRows() {
        return callString(new String[] {
            "121", "73", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_SelectedRows(String value) {
        callVoid(new String[] {
            "121", "74", String.valueOf(IDispatch), value                        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public int get_FirstVisibleRow() {
        return callInt(new String[] {
            "121", "75", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_FirstVisibleRow(int value) {
        callVoid(new String[] {
            "121", "76", String.valueOf(IDispatch), String.valueOf(value)        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * An Object-typed getter through callObject. Its setter sends the argument's toString text
     * rather than the object itself.
     */
    public Object get_ColumnOrder() {
        return callObject(new String[] {
            "121", "77", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_ColumnOrder(Object value) {
        callVoid(new String[] {
            "121", "78", String.valueOf(IDispatch), value.toString()             //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String get_FirstVisibleColumn() {
        return callString(new String[] {
            "121", "79", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_FirstVisibleColumn(String value) {
        callVoid(new String[] {
            "121", "80", String.valueOf(IDispatch), value                        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public Object get_SelectedCells() {
        return callObject(new String[] {
            "121", "81", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_SelectedCells(Object value) {
        callVoid(new String[] {
            "121", "82", String.valueOf(IDispatch), value.toString()             //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String get_Title() {
        return callString(new String[] {
            "121", "83", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_Title(String value) {
        callVoid(new String[] {
            "121", "84", String.valueOf(IDispatch), value                        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * Count properties read through callInt and send the new count as decimal text. For example,
     * set_RowCount(25) sends {"121","90",IDispatch text,"25"}.
     */
    public int get_ToolbarButtonCount() {
        return callInt(new String[] {
            "121", "85", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_ToolbarButtonCount(int value) {
        callVoid(new String[] {
            "121", "86", String.valueOf(IDispatch), String.valueOf(value)        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public int get_FrozenColumnCount() {
        return callInt(new String[] {
            "121", "87", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_FrozenColumnCount(int value) {
        callVoid(new String[] {
            "121", "88", String.valueOf(IDispatch), String.valueOf(value)        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public int get_RowCount() {
        return callInt(new String[] {
            "121", "89", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_RowCount(int value) {
        callVoid(new String[] {
            "121", "90", String.valueOf(IDispatch), String.valueOf(value)        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public int get_ColumnCount() {
        return callInt(new String[] {
            "121", "91", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_ColumnCount(int value) {
        callVoid(new String[] {
            "121", "92", String.valueOf(IDispatch), String.valueOf(value)        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * The selection mode is a String in both directions, and nothing in this method limits which
     * values are passed.
     */
    public String get_SelectionMode() {
        return callString(new String[] {
            "121", "93", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_SelectionMode(String value) {
        callVoid(new String[] {
            "121", "94", String.valueOf(IDispatch), value                        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public int get_VisibleRowCount() {
        return callInt(new String[] {
            "121", "95", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * Code 96 is the last one used in this class. The codes from 1 to 96 are all taken, with no
     * gaps.
     */
    public void set_VisibleRowCount(int value) {
        callVoid(new String[] {
            "121", "96", String.valueOf(IDispatch), String.valueOf(value)        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }
}
