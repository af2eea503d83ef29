/*
 * Wraps one calendar control of the SAP GUI scripting objects so Java code can read and drive it
 * through the bridge2java Dispatch base class. Every method follows the same path. It packs its
 * Java arguments into a Jvariant array in declaration order, resolves the member's ID again on
 * that call, invokes it, and converts the returned Jvariant to a Java boolean, int or String. The
 * class declares no fields of its own, so the methods share only the COM object that Dispatch
 * wraps and can be called in any order. Each property is a get_/set_ pair aimed at the same COM
 * name.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapCalendar of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapCalendar extends Dispatch implements COMconstants {

	/**
	 * Passes the CLSID string to Dispatch unchanged; no member name is resolved until the first
	 * method call.
	 */
	public ISapCalendar(String clsidin) {
		super(clsidin);
	}

	/**
	 * Wraps a dispatch pointer that is already held as a 32-bit int.
	 */
	public ISapCalendar(int dispatchPtr) {
		super(dispatchPtr);
	}

	/**
	 * Wraps an object that is already available, which is the same constructor shape that wrappers
	 * use when built from an ObjectVal() result.
	 */
	public ISapCalendar(Object theObject) {
		super(theObject);
	}

	/**
	 * Forwards the CLSID and the canvasHWND window handle to the two-argument Dispatch
	 * constructor.
	 */
	public ISapCalendar(String clsidin, int canvasHWND, int dummy) {
		super(clsidin, canvasHWND);
	}

	/**
	 * Sends a null argument array, as every getter here does, and turns the returned VARIANT into
	 * a Java boolean through booleanVal.
	 */
	public boolean get_Changeable() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Changeable"), (short) 2);
		return retVal.booleanVal();
	}

	/**
	 * The new value travels as the single element of the argument array, tagged VT_BOOL so the COM
	 * side receives a boolean VARIANT.
	 */
	public void set_Changeable(boolean param0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(param0, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Changeable"), (short) 4);
	}

	/**
	 * Sends five positional arguments: three VT_I4 integers followed by two VT_BSTR strings, in
	 * the order the parameters are declared. Swapping array slots would change which value the COM
	 * side sees in each position.
	 */
	public void ContextMenu(int x, int y, int sel, String menu, String param1) {
		Jvariant[] invoke_args = new Jvariant[5];
		invoke_args[0] = new Jvariant(x, VT_I4);
		invoke_args[1] = new Jvariant(y, VT_I4);
		invoke_args[2] = new Jvariant(sel, VT_I4);
		invoke_args[3] = new Jvariant(menu, VT_BSTR);
		invoke_args[4] = new Jvariant(param1, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("ContextMenu"), (short) 1);
	}

	/**
	 * The arguments go in the order year, day, month and not year, month, day. A call with day 7
	 * and month 2 therefore puts 7 in slot 1 and 2 in slot 2. The date comes back as a string
	 * through StringVal.
	 */
	public String CreateDate(int year, int day, int month) {
		Jvariant[] invoke_args = new Jvariant[3];
		invoke_args[0] = new Jvariant(year, VT_I4);
		invoke_args[1] = new Jvariant(day, VT_I4);
		invoke_args[2] = new Jvariant(month, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("CreateDate"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * Dates travel as plain strings in both directions, and this class neither parses nor checks
	 * their format.
	 */
	public String get_FirstVisibleDate() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("FirstVisibleDate"), (short) 2);
		return retVal.StringVal();
	}

	public void set_FirstVisibleDate(String param0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(param0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("FirstVisibleDate"), (short) 4);
	}

	public String get_FocusDate() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("FocusDate"), (short) 2);
		return retVal.StringVal();
	}

	public void set_FocusDate(String param0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(param0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("FocusDate"), (short) 4);
	}

	/**
	 * Sends the date string as one VT_BSTR and returns the COM result as an int through intVal.
	 */
	public int GetColor(String date) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(date, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetColor"), (short) 1);
		return retVal.intVal();
	}

	/**
	 * Sends the index as a VT_I4 and returns the result as a string. The index is passed through
	 * without any range check here.
	 */
	public String GetColorInfo(int index) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(index, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetColorInfo"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * GetDay, GetMonth and GetYear each make their own round trip with the same date string and
	 * repeat the name lookup. Reading all three parts of one date therefore costs three lookups
	 * and three invocations.
	 */
	public int GetDay(String date) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(date, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetDay"), (short) 1);
		return retVal.intVal();
	}

	public int GetMonth(String date) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(date, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetMonth"), (short) 1);
		return retVal.intVal();
	}

	/**
	 * The week number comes back through intVal, as an int like the day, month and year.
	 */
	public int GetWeekNumber(String date) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(date, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetWeekNumber"), (short) 1);
		return retVal.intVal();
	}

	/**
	 * Unlike the other date parts, the weekday comes back as a string through StringVal.
	 */
	public String GetWeekday(String date) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(date, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetWeekday"), (short) 1);
		return retVal.StringVal();
	}

	public int GetYear(String date) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(date, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetYear"), (short) 1);
		return retVal.intVal();
	}

	public String get_Id() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Id"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Id(String param0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(param0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Id"), (short) 4);
	}

	/**
	 * The result is read through intVal and returned as an int, not a Java boolean, so callers
	 * compare it themselves.
	 */
	public int IsWeekend(String date) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(date, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("IsWeekend"), (short) 1);
		return retVal.intVal();
	}

	public String get_Name() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Name"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Name(String param0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(param0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Name"), (short) 4);
	}

	/**
	 * Selects a context menu entry by its menuId string, sent as the only VT_BSTR argument.
	 */
	public void SelectContextMenuItem(String menuId) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(menuId, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectContextMenuItem"), (short) 1);
	}

	/**
	 * Year goes in slot 0 and month in slot 1, both as VT_I4.
	 */
	public void SelectMonth(int year, int month) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(year, VT_I4);
		invoke_args[1] = new Jvariant(month, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectMonth"), (short) 1);
	}

	/**
	 * The start string goes in slot 0 and the end string in slot 1, both as VT_BSTR.
	 */
	public void SelectRange(String start, String end) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(start, VT_BSTR);
		invoke_args[1] = new Jvariant(end, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectRange"), (short) 1);
	}

	/**
	 * Sends the same two-int shape as SelectMonth, year in slot 0 and the second value in slot 1,
	 * under the member name SelectWeek.
	 */
	public void SelectWeek(int year, int month) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(year, VT_I4);
		invoke_args[1] = new Jvariant(month, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectWeek"), (short) 1);
	}

	/**
	 * The selection interval is read and written as one string, not as a start and end pair.
	 */
	public String get_SelectionInterval() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SelectionInterval"), (short) 2);
		return retVal.StringVal();
	}

	public void set_SelectionInterval(String param0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(param0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectionInterval"), (short) 4);
	}

	public String get_SubType() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SubType"), (short) 2);
		return retVal.StringVal();
	}

	public void set_SubType(String param0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(param0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SubType"), (short) 4);
	}

	public String get_Text() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Text"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Text(String param0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(param0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Text"), (short) 4);
	}

	public String get_Today() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Today"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Today(String param0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(param0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Today"), (short) 4);
	}

	public String get_Tooltip() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Tooltip"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Tooltip(String param0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(param0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Tooltip"), (short) 4);
	}

	public String get_Type() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Type"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Type(String param0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(param0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Type"), (short) 4);
	}

	/**
	 * The COM name is sent with the exact lowercase spelling used here, as are startSelection and
	 * endSelection below. The value is an int converted through intVal.
	 */
	public int get_horizontal() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("horizontal"), (short) 2);
		return retVal.intVal();
	}

	public void set_horizontal(int param0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(param0, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("horizontal"), (short) 4);
	}

	/**
	 * Pairs with startSelection below; both ends of the selection are read and written as separate
	 * string properties.
	 */
	public String get_endSelection() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("endSelection"), (short) 2);
		return retVal.StringVal();
	}

	public void set_endSelection(String param0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(param0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("endSelection"), (short) 4);
	}

	public String get_startSelection() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("startSelection"), (short) 2);
		return retVal.StringVal();
	}

	public void set_startSelection(String param0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(param0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("startSelection"), (short) 4);
	}
}
