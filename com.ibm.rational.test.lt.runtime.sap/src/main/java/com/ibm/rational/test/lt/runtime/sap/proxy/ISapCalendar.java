/*
 * Exposes calendar actions and properties as methods. Each method builds a string array and hands
 * it to the inherited helper that matches its return type: callVoid, callInt or callString. Every
 * array starts with the class code "102", then a member code from "1" to "42", then the text of
 * the inherited IDispatch value, and then the arguments as strings. The three constructors only
 * forward to SapProxyDispatch, so what the session and IDispatch hold is settled there and not in
 * this class.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapCalendar extends SapProxyDispatch {
	/**
	 * Builds this proxy from an existing dispatch object; the superclass constructor decides what
	 * is taken over from it.
	 */
	public ISapCalendar(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public ISapCalendar(SAPSessionProxy mySession) {
		super(mySession);
	}
	
	/**
	 * Takes an explicit int id besides the session, the same (session, int) shape that sibling
	 * proxies use to wrap int results from callInt.
	 */
	public ISapCalendar(SAPSessionProxy mySession, int id)
	{
		super(mySession, id);
	}

	/**
	 * Numbers become decimal text through String.valueOf, and the two strings are passed
	 * unchanged. For example, if IDispatch holds 5, ContextMenu(10, 20, 1, "m", "p") sends
	 * {"102","1","5","10","20","1","m","p"}.
	 */
	public void ContextMenu(int x, int y, int sel, String menu, String param1) {
		callVoid(new String[] {"102","1",String.valueOf(IDispatch), String.valueOf(x), String.valueOf(y), String.valueOf(sel), menu, param1});		
	}
	
	public void SelectContextMenuItem(String menuId) {
		callVoid(new String[] {"102","2",String.valueOf(IDispatch), menuId});
	}

	/**
	 * The date string is forwarded verbatim, so its format is whatever the receiving side accepts.
	 * GetDay, GetMonth and GetYear below send the same four-element shape with codes "4", "5" and
	 * "6".
	 */
	public int GetWeekNumber(String date) {
		return callInt(new String[] {"102","3",String.valueOf(IDispatch), date});
	}

	public int GetDay(String date) {
		return callInt(new String[] {"102","4",String.valueOf(IDispatch), date});
	}

	public int GetMonth(String date) {
		return callInt(new String[] {"102","5",String.valueOf(IDispatch), date});
	}
	
	public int GetYear(String date) {
		return callInt(new String[] {"102","6",String.valueOf(IDispatch), date});
	}
	
	/**
	 * Same shape as the int queries, but the result is read through callString.
	 */
	public String GetWeekday(String date) {
		return callString(new String[] {"102","7",String.valueOf(IDispatch), date});
	}
	
	/**
	 * Arguments go out in parameter order year, day, month, so CreateDate(4, 2, 3) sends
	 * "4","2","3" after the IDispatch text. Callers must put the day before the month.
	 */
	public String CreateDate(int year, int day, int month) {
		return callString(new String[] {"102","8",String.valueOf(IDispatch), String.valueOf(year), String.valueOf(day), String.valueOf(month)});
	}

	public void SelectMonth(int year, int month) {
		callVoid(new String[] {"102","9",String.valueOf(IDispatch), String.valueOf(year), String.valueOf(month)});
	}

	/**
	 * Sends its two ints in the same order and shape as SelectMonth; only the code "10" differs.
	 */
	public void SelectWeek(int year, int month) {
		callVoid(new String[] {"102","10",String.valueOf(IDispatch), String.valueOf(year), String.valueOf(month)});
	}

	/**
	 * Both strings are sent unchanged, start first and end second.
	 */
	public void SelectRange(String start, String end) {
		callVoid(new String[] {"102","11",String.valueOf(IDispatch), start, end});
	}

	public int GetColor(String date) {
		return callInt(new String[] {"102","12",String.valueOf(IDispatch), date});
	}

	/**
	 * The int from callInt is returned as is, not turned into a boolean, so the caller decides how
	 * to read it.
	 */
	public int IsWeekend(String date) {
		return callInt(new String[] {"102","13",String.valueOf(IDispatch), date});
	}
	
	/**
	 * The index is sent as decimal text and the answer is read as a string.
	 */
	public String GetColorInfo(int index) {
		return callString(new String[] {"102","14",String.valueOf(IDispatch), String.valueOf(index)});
	}

	/**
	 * Getters send only the three header elements. Each setter uses the next code and appends its
	 * value, so get_Name is "15" and set_Name is "16". This pairing runs on to get_Today and
	 * set_Today at "41" and "42".
	 */
	public String get_Name() {
		return callString(new String[] {"102","15",String.valueOf(IDispatch)} );
	}

	public void set_Name(String param0) {
		callVoid(new String[] {"102","16",String.valueOf(IDispatch), param0});
	}
	
	public String get_Type() {
		return callString(new String[] {"102","17",String.valueOf(IDispatch)} );
	}

	public void set_Type(String param0) {
		callVoid(new String[] {"102","18",String.valueOf(IDispatch), param0});
	}

	public String get_SubType() {
		return callString(new String[] {"102","19",String.valueOf(IDispatch)} );
	}

	public void set_SubType(String param0) {
		callVoid(new String[] {"102","20",String.valueOf(IDispatch), param0});
	}

	public String get_Id() {
		return callString(new String[] {"102","21",String.valueOf(IDispatch)} );
	}

	public void set_Id(String param0) {
		callVoid(new String[] {"102","22",String.valueOf(IDispatch), param0});
	}

	public String get_Text() {
		return callString(new String[] {"102","23",String.valueOf(IDispatch)} );
	}

	public void set_Text(String param0) {
		callVoid(new String[] {"102","24",String.valueOf(IDispatch), param0});
	}

	public String get_Tooltip() {
		return callString(new String[] {"102","25",String.valueOf(IDispatch)} );
	}

	public void set_Tooltip(String param0) {
		callVoid(new String[] {"102","26",String.valueOf(IDispatch), param0});
	}	

	public boolean get_Changeable() {
		return callBoolean(new String[] {"102","27",String.valueOf(IDispatch)} );
	}

	/**
	 * The boolean is sent as "true" or "false" through String.valueOf.
	 */
	public void set_Changeable(boolean param0) {
		callVoid(new String[] {"102","28",String.valueOf(IDispatch), String.valueOf(param0)});
	}

	public String get_FocusDate() {
		return callString(new String[] {"102","29",String.valueOf(IDispatch)} );
	}

	public void set_FocusDate(String param0) {
		callVoid(new String[] {"102","30",String.valueOf(IDispatch), param0});
	}

	public String get_FirstVisibleDate() {
		return callString(new String[] {"102","31",String.valueOf(IDispatch)} );
	}

	public void set_FirstVisibleDate(String param0) {
		callVoid(new String[] {"102","32",String.valueOf(IDispatch), param0});
	}

	public String get_SelectionInterval() {
		return callString(new String[] {"102","33",String.valueOf(IDispatch)} );
	}

	public void set_SelectionInterval(String param0) {
		callVoid(new String[] {"102","34",String.valueOf(IDispatch), param0});
	}

	/**
	 * Unlike the string properties around it, this property is read through callInt and written as
	 * decimal text.
	 */
	public int get_horizontal() {	
		return callInt(new String[] {"102","35",String.valueOf(IDispatch)} );
	}

	public void set_horizontal(int param0) {
		callVoid(new String[] {"102","36",String.valueOf(IDispatch), String.valueOf(param0)});
	}

	public String get_startSelection() {
		return callString(new String[] {"102","37",String.valueOf(IDispatch)} );
	}

	public void set_startSelection(String param0) {
		callVoid(new String[] {"102","38",String.valueOf(IDispatch), param0});
	}

	public String get_endSelection() {
		return callString(new String[] {"102","39",String.valueOf(IDispatch)} );
	}

	public void set_endSelection(String param0) {
		callVoid(new String[] {"102","40",String.valueOf(IDispatch), param0});
	}

	public String get_Today() {
		return callString(new String[] {"102","41",String.valueOf(IDispatch)} );
	}

	public void set_Today(String param0) {
		callVoid(new String[] {"102","42",String.valueOf(IDispatch), param0});
	}
	
}
