/*
 * Forwards scripting calls on a split control through the inherited call helpers, each call packed
 * as a string array. Every method puts "153" first, its own index second (1 to 16 in declaration
 * order) and the inherited IDispatch handle third, followed by its arguments as text. The helper
 * chosen sets the Java return type. This class keeps no state of its own, so its methods have no
 * required call order.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapSplitCtrlScripting extends SapProxyDispatch {

	public ISapSplitCtrlScripting(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public ISapSplitCtrlScripting(SAPSessionProxy mySession) {
		super(mySession);
	}

	public ISapSplitCtrlScripting(SAPSessionProxy mySession, int id) {
		super(mySession, id);
	}

	public void set_Control(Object control) {
		// Object arguments are sent as their toString() text, so a null control throws
		// NullPointerException before anything is sent.
		String[] params = new String[]{"153", "1", String.valueOf(IDispatch), control.toString()};
		callVoid(params);
	}

	public void Notify(int iNotify, int iCmd) {
		String[] params = new String[]{"153", "2", String.valueOf(IDispatch), String.valueOf(iNotify), String.valueOf(iCmd)};
		callVoid(params);
	}

	public void NotifyControlEvent(int iNotify, boolean bBefore, Object pControl) {
		// The boolean is sent as "true" or "false", and pControl must not be null because
		// toString() is called on it.
		String[] params = new String[]{"153", "3", String.valueOf(IDispatch), String.valueOf(iNotify), String.valueOf(bBefore), pControl.toString()};
		callVoid(params);
	}

	public void NotifyContainerSink(Object pContainerSink) {
		String[] params = new String[]{"153", "4", String.valueOf(IDispatch), pContainerSink.toString()};
		callVoid(params);
	}

	public Object DumpState(String path) {
		String[] params = new String[]{"153", "5", String.valueOf(IDispatch), path};
		return callObject(params);
	}

	public String HitTest(int x, int y) {
		// Coordinates go out as decimal text: HitTest(12, 30) sends {"153", "6", handle, "12",
		// "30"} and returns whatever callString yields.
		String[] params = new String[]{"153", "6", String.valueOf(IDispatch), String.valueOf(x), String.valueOf(y)};
		return callString(params);
	}

	public Object GetRect(String type) {
		String[] params = new String[]{"153", "7", String.valueOf(IDispatch), type};
		return callObject(params);
	}

	public int IsReadOnlyCall(int oper) {
		// The int result comes straight from callInt; this class does not check or map it.
		String[] params = new String[]{"153", "8", String.valueOf(IDispatch), String.valueOf(oper)};
		return callInt(params);
	}

	public String get_Name() {
		String[] params = new String[]{"153", "9", String.valueOf(IDispatch)};
		return callString(params);
	}

	public String get_Type() {
		String[] params = new String[]{"153", "10", String.valueOf(IDispatch)};
		return callString(params);
	}

	public String get_SubType() {
		String[] params = new String[]{"153", "11", String.valueOf(IDispatch)};
		return callString(params);
	}

	public String get_Id() {
		String[] params = new String[]{"153", "12", String.valueOf(IDispatch)};
		return callString(params);
	}

	public String get_Text() {
		String[] params = new String[]{"153", "13", String.valueOf(IDispatch)};
		return callString(params);
	}

	public void set_Text(String iRefPar) {
		// The text is placed in the array unchanged, so a null iRefPar becomes a null element
		// rather than the string "null".
		String[] params = new String[]{"153", "14", String.valueOf(IDispatch), iRefPar};
		callVoid(params);
	}

	public String get_Tooltip() {
		String[] params = new String[]{"153", "15", String.valueOf(IDispatch)};
		return callString(params);
	}

	public boolean get_Changeable() {
		String[] params = new String[]{"153", "16", String.valueOf(IDispatch)};
		return callBoolean(params);
	}
}
