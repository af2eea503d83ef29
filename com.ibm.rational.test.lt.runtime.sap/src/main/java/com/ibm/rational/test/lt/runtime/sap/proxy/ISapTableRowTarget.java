/*
 * Proxy for a table row. Each method sends a String array through an inherited helper: the leading
 * code "159", a per-method code counting up from 1, the IDispatch handle, then the argument text.
 * Item and ElementAt wrap the int reply in a new GuiComponent; the other methods return the
 * helper's value directly.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapTableRowTarget extends SapProxyDispatch {

	public ISapTableRowTarget(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public ISapTableRowTarget(SAPSessionProxy mySession) {
		super(mySession);
	}

	public ISapTableRowTarget(SAPSessionProxy mySession, int id) {
		super(mySession, id);
	}

	/**
	 * message is sent as toString text, so a null message throws NullPointerException before the
	 * request is built.
	 */
	public GuiComponent Item(Object message) {
		return new GuiComponent(sapSession, callInt(new String[]{"159", "1", String.valueOf(this.IDispatch), message.toString()}));
	}

	public GuiComponent ElementAt(int message) {
		return new GuiComponent(sapSession, callInt(new String[]{"159", "2", String.valueOf(this.IDispatch), String.valueOf(message)}));
	}

	/**
	 * Returns callObject's value as is, without wrapping.
	 */
	public Object get_NewEnum() {
		return callObject(new String[]{"159", "3", String.valueOf(this.IDispatch)});
	}

	public void set_NewEnum(Object message) {
		callVoid(new String[]{"159", "4", String.valueOf(this.IDispatch), message.toString()});
	}

	public int get_Count() {
		return callInt(new String[]{"159", "5", String.valueOf(this.IDispatch)});
	}

	public void set_Count(int message) {
		callVoid(new String[]{"159", "6", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public int get_Length() {
		return callInt(new String[]{"159", "7", String.valueOf(this.IDispatch)});
	}

	public void set_Length(int message) {
		callVoid(new String[]{"159", "8", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public String get_Type() {
		return callString(new String[]{"159", "9", String.valueOf(this.IDispatch)});
	}

	public void set_Type(String message) {
		callVoid(new String[]{"159", "10", String.valueOf(this.IDispatch), message});
	}

	public int get_TypeAsNumber() {
		return callInt(new String[]{"159", "11", String.valueOf(this.IDispatch)});
	}

	public void set_TypeAsNumber(int message) {
		callVoid(new String[]{"159", "12", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	/**
	 * Selected is the last pair, on codes 13 and 14, and the setter sends "true" or "false".
	 */
	public boolean get_Selected() {
		return callBoolean(new String[]{"159", "13", String.valueOf(this.IDispatch)});
	}

	public void set_Selected(boolean message) {
		callVoid(new String[]{"159", "14", String.valueOf(this.IDispatch), String.valueOf(message)});
	}
}
