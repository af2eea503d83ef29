/*
 * Forwards calls for one remote element as string arrays made of the class constant "126", an
 * ordinal from 1 to 16, this proxy's IDispatch and the arguments as text. Unlike the sibling
 * proxies, DumpState and GetRect return whatever callObject yields, with no wrapping. Most
 * properties are read-only: set_Control has no getter, and Text is the only property with both a
 * getter and a setter.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapMapCtrlScripting extends SapProxyDispatch {

	public ISapMapCtrlScripting(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public ISapMapCtrlScripting(SAPSessionProxy mySession) {
		super(mySession);
	}
	
	public ISapMapCtrlScripting(SAPSessionProxy mySession,int dispId) {
		super(mySession, dispId);
	}

	/**
	 * pcontrol is sent only as its toString() text, so a null value throws NullPointerException
	 * before the call is made.
	 */
	public void set_Control (Object pcontrol) {
		final String[] fields = new String[] {
				"126",
				"1",
				Integer.toString(IDispatch),
				pcontrol.toString()
		};
		callVoid(fields);
	}

	public void Notify (int action, int event) {
		final String[] fields = new String[] {
				"126",
				"2",
				Integer.toString(IDispatch),
				Integer.toString(action),
				Integer.toString(event)
		};
		callVoid(fields);
	}

	/**
	 * Reserved, Recursive and xpSink follow in parameter order; a null xpSink throws at toString()
	 * before anything is sent.
	 */
	public void NotifyControlEvent (int Reserved, boolean Recursive, Object xpSink) {
		final String[] fields = new String[] {
				"126",
				"3",
				Integer.toString(IDispatch),
				Integer.toString(Reserved),
				Boolean.toString(Recursive),
				xpSink.toString()
		};
		callVoid(fields);
	}

	public void NotifyContainerSink (Object xpSink) {
		final String[] fields = new String[] {
				"126",
				"4",
				Integer.toString(IDispatch),
				xpSink.toString()
		};
		callVoid(fields);
	}

	/**
	 * Unlike the label proxy's DumpState, which wraps an int in a GuiCollection, this returns
	 * callObject's result directly, so callers cast it themselves.
	 */
	public Object DumpState (String Format) {
		final String[] fields = new String[] {
				"126",
				"5",
				Integer.toString(IDispatch),
				Format
		};
		return callObject(fields);
	}

	/**
	 * Coordinates 5 and 7 give the tail "5","7", and the reply is read as a String.
	 */
	public String HitTest (int x, int y) {
		final String[] fields = new String[] {
				"126",
				"6",
				Integer.toString(IDispatch),
				Integer.toString(x),
				Integer.toString(y)
		};
		return callString(fields);
	}

	public Object GetRect (String Type) {
		final String[] fields = new String[] {
				"126",
				"7",
				Integer.toString(IDispatch),
				Type
		};
		return callObject(fields);
	}

	/**
	 * Returns the int from callInt rather than a boolean, so callers interpret the value
	 * themselves.
	 */
	public int IsReadOnlyCall (int Call) {
		final String[] fields = new String[] {
				"126",
				"8",
				Integer.toString(IDispatch),
				Integer.toString(Call)
		};
		return callInt(fields);
	}

	public String get_Name () {
		final String[] fields = new String[] {
				"126",
				"9",
				Integer.toString(IDispatch)
		};
		return callString(fields);
	}

	public String get_Type () {
		final String[] fields = new String[] {
				"126",
				"10",
				Integer.toString(IDispatch)
		};
		return callString(fields);
	}

	public String get_SubType () {
		final String[] fields = new String[] {
				"126",
				"11",
				Integer.toString(IDispatch)
		};
		return callString(fields);
	}

	public String get_Id () {
		final String[] fields = new String[] {
				"126",
				"12",
				Integer.toString(IDispatch)
		};
		return callString(fields);
	}

	public String get_Text () {
		final String[] fields = new String[] {
				"126",
				"13",
				Integer.toString(IDispatch)
		};
		return callString(fields);
	}

	/**
	 * Text is placed in the array unchanged, so a null value enters it without an exception.
	 */
	public void set_Text (String Text) {
		final String[] fields = new String[] {
				"126",
				"14",
				Integer.toString(IDispatch),
				Text
		};
		callVoid(fields);
	}

	public String get_Tooltip () {
		final String[] fields = new String[] {
				"126",
				"15",
				Integer.toString(IDispatch)
		};
		return callString(fields);
	}

	public boolean get_Changeable () {
		final String[] fields = new String[] {
				"126",
				"16",
				Integer.toString(IDispatch)
		};
		return callBoolean(fields);
	}

}
