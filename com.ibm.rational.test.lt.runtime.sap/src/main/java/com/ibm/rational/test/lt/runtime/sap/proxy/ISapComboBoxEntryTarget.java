/*
 * Reads and writes the key, value and position of one combo box entry. Each call sends class code
 * "105", a member code from "1" to "6" and the IDispatch text. Getters send only that header;
 * setters append the new value, and set_Pos converts its int to decimal text.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapComboBoxEntryTarget extends SapProxyDispatch {
	public ISapComboBoxEntryTarget(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public ISapComboBoxEntryTarget(SAPSessionProxy mySession) {
		super(mySession);
	}

	public ISapComboBoxEntryTarget(SAPSessionProxy mySession, int id)
	{
		super(mySession, id);
	}

	public String get_Key() {
		return callString(new String[] {"105","1",String.valueOf(IDispatch)} );
	}

	public void set_Key(String param0) {
		callVoid(new String[] {"105","2",String.valueOf(IDispatch), param0});
	}

	public String get_Value() {
		return callString(new String[] {"105","3",String.valueOf(IDispatch)} );
	}

	public void set_Value(String param0) {
		callVoid(new String[] {"105","4",String.valueOf(IDispatch), param0});
	}

	public int get_Pos() {
		return callInt(new String[] {"105","5",String.valueOf(IDispatch)} );
	}

	public void set_Pos(int param0) {
		callVoid(new String[] {"105","6",String.valueOf(IDispatch), String.valueOf(param0)});
	}
}
