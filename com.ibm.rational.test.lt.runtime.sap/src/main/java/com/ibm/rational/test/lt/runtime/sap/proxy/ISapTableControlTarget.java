/*
 * Proxy for a table control. Each method sends a String array through an inherited helper: the
 * leading code "158", a per-method code, this proxy's IDispatch handle, then the argument text.
 * Methods that return objects wrap the int from callInt, together with sapSession, in a new
 * GuiComponent, GuiComponentCollection, GuiCollection, GuiTableRow or GuiScrollbar. The codes
 * count up from 1 in declaration order. They do not match those of other proxies with the same
 * method names: get_Name is 15 here but 11 in the tabbed pane proxy, so codes can't be copied
 * between classes.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapTableControlTarget extends SapProxyDispatch {

	public ISapTableControlTarget(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public ISapTableControlTarget(SAPSessionProxy mySession) {
		super(mySession);
	}

	public ISapTableControlTarget(SAPSessionProxy mySession, int id) {
		super(mySession, id);
	}

	/**
	 * Sends just the header elements; callVoid returns nothing to pass back.
	 */
	public void SetFocus() {
		callVoid(new String[]{"158", "1", String.valueOf(this.IDispatch)});
	}

	/**
	 * message2 is converted with toString and must not be null. The one-argument overload below
	 * has its own code, "3".
	 */
	public boolean Visualize(boolean message1, Object message2) {
		return callBoolean(new String[]{"158", "2", String.valueOf(this.IDispatch), String.valueOf(message1), message2.toString()});
	}

	public boolean Visualize(boolean message) {
		return callBoolean(new String[]{"158", "3", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	/**
	 * Same rule for message2: it goes out as toString text, so null fails with
	 * NullPointerException before the call.
	 */
	public GuiComponent FindById(String message1, Object message2) {
		return new GuiComponent(sapSession, callInt(new String[]{"158", "4", String.valueOf(this.IDispatch), message1, message2.toString()}));
	}

	public GuiComponent FindById(String message) {
		return new GuiComponent(sapSession, callInt(new String[]{"158", "5", String.valueOf(this.IDispatch), message}));
	}

	public GuiComponent FindByName(String message1, String message2) {
		return new GuiComponent(sapSession, callInt(new String[]{"158", "6", String.valueOf(this.IDispatch), message1, message2}));
	}

	/**
	 * For example, FindByNameEx("col", 2) on handle 9 sends {"158", "7", "9", "col", "2"} and
	 * wraps the resulting int in a new GuiComponent.
	 */
	public GuiComponent FindByNameEx(String message1, int message2) {
		return new GuiComponent(sapSession, callInt(new String[]{"158", "7", String.valueOf(this.IDispatch), message1, String.valueOf(message2)}));
	}

	public GuiComponentCollection FindAllByName(String message1, String message2) {
		return new GuiComponentCollection(sapSession, callInt(new String[]{"158", "8", String.valueOf(this.IDispatch), message1, message2}));
	}

	public GuiComponentCollection FindAllByNameEx(String message1, int message2) {
		return new GuiComponentCollection(sapSession, callInt(new String[]{"158", "9", String.valueOf(this.IDispatch), message1, String.valueOf(message2)}));
	}

	/**
	 * The message is passed through unchanged, so null becomes a null array element instead of
	 * failing here.
	 */
	public void ReorderTable(String message) {
		callVoid(new String[]{"158", "10", String.valueOf(this.IDispatch), message});
	}

	/**
	 * Takes no argument, so the array holds only the three header elements.
	 */
	public void ConfigureLayout() {
		callVoid(new String[]{"158", "11", String.valueOf(this.IDispatch)});
	}

	/**
	 * The row number is sent in decimal, and the int reply is wrapped in a new GuiTableRow.
	 * GetAbsoluteRow(12) sends "12" as the fourth element.
	 */
	public GuiTableRow GetAbsoluteRow(int message) {
		return new GuiTableRow(sapSession, callInt(new String[]{"158", "12", String.valueOf(this.IDispatch), String.valueOf(message)}));
	}

	/**
	 * Wraps the reply as a GuiCollection, the same way the tabbed pane proxy's DumpState does, but
	 * on code "13".
	 */
	public GuiCollection DumpState(String message) {
		return new GuiCollection(sapSession, callInt(new String[]{"158", "13", String.valueOf(this.IDispatch), message}));
	}

	/**
	 * Takes no argument and returns nothing. Any effect is left to the receiving side.
	 */
	public void SelectAllColumns() {
		callVoid(new String[]{"158", "14", String.valueOf(this.IDispatch)});
	}

	/**
	 * From here, properties are getter and setter pairs on consecutive codes, getter first, for
	 * example Name on 15 and 16. The read-only ones (Parent, AccLabelCollection, ParentFrame,
	 * Children, Columns, Rows and both scrollbars) take one code each.
	 */
	public String get_Name() {
		return callString(new String[]{"158", "15", String.valueOf(this.IDispatch)});
	}

	public void set_Name(String message) {
		callVoid(new String[]{"158", "16", String.valueOf(this.IDispatch), message});
	}

	public String get_Type() {
		return callString(new String[]{"158", "17", String.valueOf(this.IDispatch)});
	}

	public void set_Type(String message) {
		callVoid(new String[]{"158", "18", String.valueOf(this.IDispatch), message});
	}

	public int get_TypeAsNumber() {
		return callInt(new String[]{"158", "19", String.valueOf(this.IDispatch)});
	}

	public void set_TypeAsNumber(int message) {
		callVoid(new String[]{"158", "20", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public boolean get_ContainerType() {
		return callBoolean(new String[]{"158", "21", String.valueOf(this.IDispatch)});
	}

	public void set_ContainerType(boolean message) {
		callVoid(new String[]{"158", "22", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public String get_Id() {
		return callString(new String[]{"158", "23", String.valueOf(this.IDispatch)});
	}

	public void set_Id(String message) {
		callVoid(new String[]{"158", "24", String.valueOf(this.IDispatch), message});
	}

	/**
	 * Read-only, on code 25; each call builds a new GuiComponent wrapper.
	 */
	public GuiComponent get_Parent() {
		return new GuiComponent(sapSession, callInt(new String[]{"158", "25", String.valueOf(this.IDispatch)}));
	}

	public String get_Text() {
		return callString(new String[]{"158", "26", String.valueOf(this.IDispatch)});
	}

	public void set_Text(String message) {
		callVoid(new String[]{"158", "27", String.valueOf(this.IDispatch), message});
	}

	public int get_Width() {
		return callInt(new String[]{"158", "28", String.valueOf(this.IDispatch)});
	}

	public void set_Width(int message) {
		callVoid(new String[]{"158", "29", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public int get_Height() {
		return callInt(new String[]{"158", "30", String.valueOf(this.IDispatch)});
	}

	public void set_Height(int message) {
		callVoid(new String[]{"158", "31", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public int get_ScreenLeft() {
		return callInt(new String[]{"158", "32", String.valueOf(this.IDispatch)});
	}

	public void set_ScreenLeft(int message) {
		callVoid(new String[]{"158", "33", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public int get_ScreenTop() {
		return callInt(new String[]{"158", "34", String.valueOf(this.IDispatch)});
	}

	public void set_ScreenTop(int message) {
		callVoid(new String[]{"158", "35", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public String get_Tooltip() {
		return callString(new String[]{"158", "36", String.valueOf(this.IDispatch)});
	}

	public void set_Tooltip(String message) {
		callVoid(new String[]{"158", "37", String.valueOf(this.IDispatch), message});
	}

	public boolean get_Changeable() {
		return callBoolean(new String[]{"158", "38", String.valueOf(this.IDispatch)});
	}

	public void set_Changeable(boolean message) {
		callVoid(new String[]{"158", "39", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public boolean get_Modified() {
		return callBoolean(new String[]{"158", "40", String.valueOf(this.IDispatch)});
	}

	public void set_Modified(boolean message) {
		callVoid(new String[]{"158", "41", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public String get_IconName() {
		return callString(new String[]{"158", "42", String.valueOf(this.IDispatch)});
	}

	public void set_IconName(String message) {
		callVoid(new String[]{"158", "43", String.valueOf(this.IDispatch), message});
	}

	public String get_AccTooltip() {
		return callString(new String[]{"158", "44", String.valueOf(this.IDispatch)});
	}

	public void set_AccTooltip(String message) {
		callVoid(new String[]{"158", "45", String.valueOf(this.IDispatch), message});
	}

	/**
	 * Read-only, on code 46, so AccText starts its pair at 47.
	 */
	public GuiComponentCollection get_AccLabelCollection() {
		return new GuiComponentCollection(sapSession, callInt(new String[]{"158", "46", String.valueOf(this.IDispatch)}));
	}

	public String get_AccText() {
		return callString(new String[]{"158", "47", String.valueOf(this.IDispatch)});
	}

	public void set_AccText(String message) {
		callVoid(new String[]{"158", "48", String.valueOf(this.IDispatch), message});
	}

	public String get_AccTextOnRequest() {
		return callString(new String[]{"158", "49", String.valueOf(this.IDispatch)});
	}

	public void set_AccTextOnRequest(String message) {
		callVoid(new String[]{"158", "50", String.valueOf(this.IDispatch), message});
	}

	public GuiComponent get_ParentFrame() {
		return new GuiComponent(sapSession, callInt(new String[]{"158", "51", String.valueOf(this.IDispatch)}));
	}

	/**
	 * Read-only, on code 52, and wraps the reply as a GuiComponentCollection, just as
	 * FindAllByName does.
	 */
	public GuiComponentCollection get_Children() {
		return new GuiComponentCollection(sapSession, callInt(new String[]{"158", "52", String.valueOf(this.IDispatch)}));
	}

	/**
	 * The mode is exchanged as a plain int, sent in decimal by the setter on code 54. Its meaning
	 * is left to the receiving side.
	 */
	public int get_ColSelectMode() {
		return callInt(new String[]{"158", "53", String.valueOf(this.IDispatch)});
	}

	public void set_ColSelectMode(int message) {
		callVoid(new String[]{"158", "54", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	/**
	 * Columns and Rows each take one code, 55 and 58, and wrap the reply in a new GuiCollection,
	 * not in the column or row proxy types.
	 */
	public GuiCollection get_Columns() {
		return new GuiCollection(sapSession, callInt(new String[]{"158", "55", String.valueOf(this.IDispatch)}));
	}

	public int get_RowSelectMode() {
		return callInt(new String[]{"158", "56", String.valueOf(this.IDispatch)});
	}

	public void set_RowSelectMode(int message) {
		callVoid(new String[]{"158", "57", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public GuiCollection get_Rows() {
		return new GuiCollection(sapSession, callInt(new String[]{"158", "58", String.valueOf(this.IDispatch)}));
	}

	/**
	 * The vertical and horizontal scrollbars use codes 59 and 60, and each call returns a new
	 * GuiScrollbar wrapper.
	 */
	public GuiScrollbar get_VerticalScrollbar() {
		return new GuiScrollbar(sapSession, callInt(new String[]{"158", "59", String.valueOf(this.IDispatch)}));
	}

	public GuiScrollbar get_HorizontalScrollbar() {
		return new GuiScrollbar(sapSession, callInt(new String[]{"158", "60", String.valueOf(this.IDispatch)}));
	}

	public String get_TableFieldName() {
		return callString(new String[]{"158", "61", String.valueOf(this.IDispatch)});
	}

	public void set_TableFieldName(String message) {
		callVoid(new String[]{"158", "62", String.valueOf(this.IDispatch), message});
	}

	/**
	 * Position values travel as decimal text. set_CurrentCol(3) sends "3" on code 64, and
	 * get_CurrentCol reads it back on code 63.
	 */
	public int get_CurrentCol() {
		return callInt(new String[]{"158", "63", String.valueOf(this.IDispatch)});
	}

	public void set_CurrentCol(int message) {
		callVoid(new String[]{"158", "64", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	/**
	 * The last pair in this class, on codes 65 and 66.
	 */
	public int get_CurrentRow() {
		return callInt(new String[]{"158", "65", String.valueOf(this.IDispatch)});
	}

	public void set_CurrentRow(int message) {
		callVoid(new String[]{"158", "66", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

}
