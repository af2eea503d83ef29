/*
 * Sends scripting calls for a stage control through the inherited helpers, one string array per
 * call. The array starts with "154", then a per-method index from 1 to 16, then the IDispatch
 * handle, then the arguments. Only the first two entries tell one method's request from another's,
 * because the rest is the handle and the data. Results are whatever callVoid, callString, callInt,
 * callBoolean or callObject return, with no further conversion here.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapStageCtrlScripting extends SapProxyDispatch {

	public ISapStageCtrlScripting(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public ISapStageCtrlScripting(SAPSessionProxy mySession) {
		super(mySession);
	}

	public ISapStageCtrlScripting(SAPSessionProxy mySession, int id) {
		super(mySession, id);
	}

	public void set_Control(Object control) {
		// toString() on control means a null argument fails with NullPointerException in Java,
		// before callVoid runs.
		String[] params = new String[]{"154", "1", String.valueOf(IDispatch), control.toString()};
		callVoid(params);
	}

	public void Notify(int iNotify, int iCmd) {
		String[] params = new String[]{"154", "2", String.valueOf(IDispatch), String.valueOf(iNotify), String.valueOf(iCmd)};
		callVoid(params);
	}

	public void NotifyControlEvent(int eNotify, boolean bBefore, Object pControl) {
		// eNotify goes out as decimal text and bBefore as "true" or "false". A null pControl
		// throws when toString() is called.
		String[] params = new String[]{"154", "3", String.valueOf(IDispatch), String.valueOf(eNotify), String.valueOf(bBefore), pControl.toString()};
		callVoid(params);
	}

	public void NotifyContainerSink(Object pContainerSink) {
		String[] params = new String[]{"154", "4", String.valueOf(IDispatch), pContainerSink.toString()};
		callVoid(params);
	}

	public Object DumpState(String path) {
		String[] params = new String[]{"154", "5", String.valueOf(IDispatch), path};
		// The path string is passed through unchanged, and the result is the untyped Object from
		// callObject.
		return callObject(params);
	}

	public String HitTest(int x, int y) {
		// HitTest(5, 7) builds {"154", "6", handle, "5", "7"}.
		String[] params = new String[]{"154", "6", String.valueOf(IDispatch), String.valueOf(x), String.valueOf(y)};
		return callString(params);
	}

	public Object GetRect(String type) {
		String[] params = new String[]{"154", "7", String.valueOf(IDispatch), type};
		return callObject(params);
	}

	public int IsReadOnlyCall(int oper) {
		String[] params = new String[]{"154", "8", String.valueOf(IDispatch), String.valueOf(oper)};
		return callInt(params);
	}

	public String get_Name() {
		String[] params = new String[]{"154", "9", String.valueOf(IDispatch)};
		return callString(params);
	}

	public String get_Type() {
		String[] params = new String[]{"154", "10", String.valueOf(IDispatch)};
		return callString(params);
	}

	public String get_SubType() {
		String[] params = new String[]{"154", "11", String.valueOf(IDispatch)};
		return callString(params);
	}

	public String get_Id() {
		String[] params = new String[]{"154", "12", String.valueOf(IDispatch)};
		return callString(params);
	}

	public String get_Text() {
		String[] params = new String[]{"154", "13", String.valueOf(IDispatch)};
		return callString(params);
	}

	public void set_Text(String iRefPar) {
		// A null iRefPar is stored as a null array element, because no String.valueOf is applied
		// to it.
		String[] params = new String[]{"154", "14", String.valueOf(IDispatch), iRefPar};
		callVoid(params);
	}

	public String get_Tooltip() {
		String[] params = new String[]{"154", "15", String.valueOf(IDispatch)};
		return callString(params);
	}

	public boolean get_Changeable() {
		String[] params = new String[]{"154", "16", String.valueOf(IDispatch)};
		return callBoolean(params);
	}
}
