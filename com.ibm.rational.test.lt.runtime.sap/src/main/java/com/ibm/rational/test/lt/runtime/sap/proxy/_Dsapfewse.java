/*
 * Forwards every GuiApplication member to the inherited call helpers as a string array, and keeps
 * no state of its own beyond what the superclass holds. Plain values come straight back from
 * callBoolean, callInt or callString. Members that yield other scripting objects instead take the
 * int from callInt and wrap it in a new proxy bound to the same sapSession. Getters use member
 * numbers 10 to 26 and send three slots, while setters use 27 to 39 and add the value as a fourth
 * slot.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * Proxy of the SAP GUI scripting application (GuiApplication), class code "175". Each call sends
 * "175", the member number, this proxy's IDispatch, then the arguments as text.
 */
public class _Dsapfewse extends SapProxyDispatch {

	/**
	 * The three constructors only forward to the matching superclass constructors; the
	 * session-and-id form is the one this class uses on other proxies to wrap a returned id.
	 */
	public _Dsapfewse(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public _Dsapfewse(SAPSessionProxy mySession) {
		super(mySession);
	}

	public _Dsapfewse(SAPSessionProxy mySession, int id) {
		super(mySession, id);
	}

	/**
	 * Both strings go in slots 3 and 4 unchanged, so a null stays null rather than becoming
	 * "null".
	 */
	public boolean AddHistoryEntry(String value1, String value2) {
		return callBoolean(new String[] { "175", "1", String.valueOf(IDispatch), value1, value2 });
	}

	public boolean DropHistory() {
		return callBoolean(new String[] { "175", "2", String.valueOf(IDispatch) });
	}

	/**
	 * The id from callInt is wrapped without any check, so a GuiComponent is built around whatever
	 * value comes back.
	 */
	public GuiComponent FindById(String value) {
		return new GuiComponent(sapSession, callInt(new String[] { "175", "3", String.valueOf(IDispatch), value }));
	}

	/**
	 * value is sent as decimal text, for example 0 becomes "0".
	 */
	public void Ignore(int value) {
		callVoid(new String[] { "175", "4", String.valueOf(IDispatch), String.valueOf(value) });
	}

	/**
	 * OpenConnection (5) and OpenConnectionByConnectionString (6) send the same shape and differ
	 * only in slot 1; each wraps the returned id as a GuiConnection on the same session.
	 */
	public GuiConnection OpenConnection(String value) {
		return new GuiConnection(sapSession, callInt(new String[] { "175", "5", String.valueOf(IDispatch), value }));
	}

	public GuiConnection OpenConnectionByConnectionString(String value) {
		return new GuiConnection(sapSession, callInt(new String[] { "175", "6", String.valueOf(IDispatch), value }));
	}

	public void Quit() {
		callVoid(new String[] { "175", "7", String.valueOf(IDispatch) });
	}

	public boolean RegisterROT() {
		return callBoolean(new String[] { "175", "8", String.valueOf(IDispatch) });
	}

	public void RevokeROT() {
		callVoid(new String[] { "175", "9", String.valueOf(IDispatch) });
	}

	public boolean get_AllowSystemMessages() {
		return callBoolean(new String[] { "175", "10", String.valueOf(IDispatch) });
	}

	/**
	 * get_Children (11) and get_Connections (13) both wrap the returned id in a
	 * GuiComponentCollection.
	 */
	public GuiComponentCollection get_Children() {
		return new GuiComponentCollection(sapSession, callInt(new String[] { "175", "11", String.valueOf(IDispatch) }));
	}

	public String get_ConnectionErrorText() {
		return callString(new String[] { "175", "12", String.valueOf(IDispatch) });
	}

	public GuiComponentCollection get_Connections() {
		return new GuiComponentCollection(sapSession, callInt(new String[] { "175", "13", String.valueOf(IDispatch) }));
	}

	public boolean get_ContainerType() {
		return callBoolean(new String[] { "175", "14", String.valueOf(IDispatch) });
	}

	public boolean get_HistoryEnabled() {
		return callBoolean(new String[] { "175", "15", String.valueOf(IDispatch) });
	}

	public String get_Id() {
		return callString(new String[] { "175", "16", String.valueOf(IDispatch) });
	}

	public int get_MajorVersion() {
		return callInt(new String[] { "175", "17", String.valueOf(IDispatch) });
	}

	public int get_MinorVersion() {
		return callInt(new String[] { "175", "18", String.valueOf(IDispatch) });
	}

	public String get_Name() {
		return callString(new String[] { "175", "19", String.valueOf(IDispatch) });
	}

	public boolean get_NewVisualDesign() {
		return callBoolean(new String[] { "175", "20", String.valueOf(IDispatch) });
	}

	/**
	 * The returned id is wrapped as a plain GuiComponent, not a more specific proxy type.
	 */
	public GuiComponent get_Parent() {
		return new GuiComponent(sapSession, callInt(new String[] { "175", "21", String.valueOf(IDispatch) }));
	}

	public int get_Patchlevel() {
		return callInt(new String[] { "175", "22", String.valueOf(IDispatch) });
	}

	public int get_Revision() {
		return callInt(new String[] { "175", "23", String.valueOf(IDispatch) });
	}

	public String get_Type() {
		return callString(new String[] { "175", "24", String.valueOf(IDispatch) });
	}

	public int get_TypeAsNumber() {
		return callInt(new String[] { "175", "25", String.valueOf(IDispatch) });
	}

	public GuiUtils get_Utils() {
		return new GuiUtils(sapSession, callInt(new String[] { "175", "26", String.valueOf(IDispatch) }));
	}

	/**
	 * Setters 27 to 39 cover only the plain-valued properties; the getters that return proxies
	 * (Children, Connections, Parent, Utils) have no setter. Booleans are sent as "true" or
	 * "false".
	 */
	public void set_AllowSystemMessages(boolean value) {
		callVoid(new String[] { "175", "27", String.valueOf(IDispatch), String.valueOf(value) });
	}

	/**
	 * value is passed unchanged in slot 3, so null is sent as null.
	 */
	public void set_ConnectionErrorText(String value) {
		callVoid(new String[] { "175", "28", String.valueOf(IDispatch), value });
	}

	public void set_ContainerType(boolean value) {
		callVoid(new String[] { "175", "29", String.valueOf(IDispatch), String.valueOf(value) });
	}

	public void set_HistoryEnabled(boolean value) {
		callVoid(new String[] { "175", "30", String.valueOf(IDispatch), String.valueOf(value) });
	}

	public void set_Id(String value) {
		callVoid(new String[] { "175", "31", String.valueOf(IDispatch), value });
	}

	/**
	 * Ints are sent as decimal text; for example, 7 becomes "7" and -1 becomes "-1".
	 */
	public void set_MajorVersion(int value) {
		callVoid(new String[] { "175", "32", String.valueOf(IDispatch), String.valueOf(value) });
	}

	public void set_MinorVersion(int value) {
		callVoid(new String[] { "175", "33", String.valueOf(IDispatch), String.valueOf(value) });
	}

	public void set_Name(String value) {
		callVoid(new String[] { "175", "34", String.valueOf(IDispatch), value });
	}

	public void set_NewVisualDesign(boolean value) {
		callVoid(new String[] { "175", "35", String.valueOf(IDispatch), String.valueOf(value) });
	}

	public void set_Patchlevel(int value) {
		callVoid(new String[] { "175", "36", String.valueOf(IDispatch), String.valueOf(value) });
	}

	public void set_Revision(int value) {
		callVoid(new String[] { "175", "37", String.valueOf(IDispatch), String.valueOf(value) });
	}

	public void set_Type(String value) {
		callVoid(new String[] { "175", "38", String.valueOf(IDispatch), value });
	}

	/**
	 * Member 39 is the last; in this class the numbers run from 1 to 39 without gaps.
	 */
	public void set_TypeAsNumber(int value) {
		callVoid(new String[] { "175", "39", String.valueOf(IDispatch), String.valueOf(value) });
	}
}
