/*
 * Proxy for a table column. It sends String arrays that start with the leading code "157", then a
 * per-method code, then the IDispatch handle and the argument text, through the inherited call
 * helpers. Item and ElementAt wrap the int they get back in a new GuiComponent; the other methods
 * return the helper's value directly.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapTableColumnTarget extends SapProxyDispatch {

	public ISapTableColumnTarget(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public ISapTableColumnTarget(SAPSessionProxy mySession) {
		super(mySession);
	}

	public ISapTableColumnTarget(SAPSessionProxy mySession, int id) {
		super(mySession, id);
	}

	/**
	 * message is sent as its toString text, so a number and a string both arrive as text, and a
	 * null message throws NullPointerException.
	 */
	public GuiComponent Item(Object message) {
		return new GuiComponent(sapSession, callInt(new String[]{"157", "1", String.valueOf(this.IDispatch), message.toString()}));
	}

	/**
	 * The index is sent in decimal, so ElementAt(0) on handle 7 sends {"157", "2", "7", "0"}.
	 */
	public GuiComponent ElementAt(int message) {
		return new GuiComponent(sapSession, callInt(new String[]{"157", "2", String.valueOf(this.IDispatch), String.valueOf(message)}));
	}

	/**
	 * Returns whatever callObject yields, with no wrapping, unlike Item and ElementAt.
	 */
	public Object get_NewEnum() {
		return callObject(new String[]{"157", "3", String.valueOf(this.IDispatch)});
	}

	/**
	 * Converts message with toString, so a null value throws NullPointerException before the
	 * request is built.
	 */
	public void set_NewEnum(Object message) {
		callVoid(new String[]{"157", "4", String.valueOf(this.IDispatch), message.toString()});
	}

	public int get_Count() {
		return callInt(new String[]{"157", "5", String.valueOf(this.IDispatch)});
	}

	public void set_Count(int message) {
		callVoid(new String[]{"157", "6", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public int get_Length() {
		return callInt(new String[]{"157", "7", String.valueOf(this.IDispatch)});
	}

	public void set_Length(int message) {
		callVoid(new String[]{"157", "8", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public String get_Type() {
		return callString(new String[]{"157", "9", String.valueOf(this.IDispatch)});
	}

	public void set_Type(String message) {
		callVoid(new String[]{"157", "10", String.valueOf(this.IDispatch), message});
	}

	public int get_TypeAsNumber() {
		return callInt(new String[]{"157", "11", String.valueOf(this.IDispatch)});
	}

	public void set_TypeAsNumber(int message) {
		callVoid(new String[]{"157", "12", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public String get_Title() {
		return callString(new String[]{"157", "13", String.valueOf(this.IDispatch)});
	}

	public void set_Title(String message) {
		callVoid(new String[]{"157", "14", String.valueOf(this.IDispatch), message});
	}

	/**
	 * Booleans are sent as "true" or "false". The pairs keep getter-then-setter order on
	 * consecutive codes up to IconName on 21 and 22.
	 */
	public boolean get_Fixed() {
		return callBoolean(new String[]{"157", "15", String.valueOf(this.IDispatch)});
	}

	public void set_Fixed(boolean message) {
		callVoid(new String[]{"157", "16", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public boolean get_Selected() {
		return callBoolean(new String[]{"157", "17", String.valueOf(this.IDispatch)});
	}

	public void set_Selected(boolean message) {
		callVoid(new String[]{"157", "18", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public String get_Tooltip() {
		return callString(new String[]{"157", "19", String.valueOf(this.IDispatch)});
	}

	public void set_Tooltip(String message) {
		callVoid(new String[]{"157", "20", String.valueOf(this.IDispatch), message});
	}

	public String get_IconName() {
		return callString(new String[]{"157", "21", String.valueOf(this.IDispatch)});
	}

	public void set_IconName(String message) {
		callVoid(new String[]{"157", "22", String.valueOf(this.IDispatch), message});
	}
}
