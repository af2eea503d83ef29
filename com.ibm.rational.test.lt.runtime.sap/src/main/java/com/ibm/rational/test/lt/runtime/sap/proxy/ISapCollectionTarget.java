/*
 * Wraps a remote collection. Each method sends an array of "104", a member code and the IDispatch
 * text to an inherited call helper. Item and ElementAt turn the returned int into a new
 * GuiComponent bound to sapSession.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapCollectionTarget extends SapProxyDispatch {
	public ISapCollectionTarget(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public ISapCollectionTarget(SAPSessionProxy mySession) {
		super(mySession);
	}
	
	public ISapCollectionTarget(SAPSessionProxy mySession, int id)
	{
		super(mySession, id);
	}

	/**
	 * index may be any object but is sent as its toString() text. A null index therefore throws
	 * NullPointerException, and Item(3) and Item("3") send the same array.
	 */
	public GuiComponent Item(Object index) {
		return new GuiComponent(sapSession, callInt(new String[] {"104","1",String.valueOf(IDispatch), index.toString()}));
	}
	/**
	 * Takes an int position instead, and sends code "2" so it stays apart from Item.
	 */
	public GuiComponent ElementAt(int index) {
		return new GuiComponent(sapSession, callInt(new String[] {"104","2",String.valueOf(IDispatch), String.valueOf(index)}));
	}
	/**
	 * Returns whatever callObject yields, untyped. set_NewEnum sends only param0's toString()
	 * text, so a null value throws before any call is made.
	 */
	public Object get_NewEnum() {
		return callObject(new String[] {"104","3",String.valueOf(IDispatch)} );
	}

	public void set_NewEnum(Object param0) {
		callVoid(new String[] {"104","4",String.valueOf(IDispatch), param0.toString()});
	}

	/**
	 * get_Count and get_Length are separate codes ("5" and "7"), each read through callInt.
	 */
	public int get_Count() {
		return callInt(new String[] {"104","5",String.valueOf(IDispatch)} );
	}

	public void set_Count(int param0) {
		callVoid(new String[] {"104","6",String.valueOf(IDispatch), String.valueOf(param0)});
	}

	public int get_Length() {
		return callInt(new String[] {"104","7",String.valueOf(IDispatch)} );
	}

	public void set_Length(int param0) {
		callVoid(new String[] {"104","8",String.valueOf(IDispatch), String.valueOf(param0)});
	}
	public String get_Type() {
		return callString(new String[] {"104","9",String.valueOf(IDispatch)} );
	}

	public void set_Type(String param0) {
		callVoid(new String[] {"104","10",String.valueOf(IDispatch), param0});
	}
	public int get_TypeAsNumber() {
		return callInt(new String[] {"104","11",String.valueOf(IDispatch)} );
	}


	public void set_TypeAsNumber(int param0) {
		callVoid(new String[] {"104","12",String.valueOf(IDispatch), String.valueOf(param0)});
	}
}
