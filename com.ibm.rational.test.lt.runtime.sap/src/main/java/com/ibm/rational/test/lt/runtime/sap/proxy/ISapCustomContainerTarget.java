/*
 * Forwards property reads, property writes and method calls on the object named by the inherited
 * IDispatch value to the session layer, each as a flat array of strings, and turns the reply into
 * a Java value. Every method builds the array the same way: the fixed value 113, a method number
 * that counts up from 1 in declaration order, the IDispatch handle, then each argument as text.
 * The inherited callVoid, callBoolean, callInt and callString carry out the exchange. Methods that
 * return an object take the integer from callInt and wrap it, with the shared sapSession, in a new
 * GuiComponent, GuiComponentCollection or GuiCollection.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapCustomContainerTarget extends SapProxyDispatch {

	/**
	 * All three constructors only delegate to SapProxyDispatch, and this class declares no fields,
	 * so an instance's state is whatever the superclass sets up.
	 */
	public ISapCustomContainerTarget(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public ISapCustomContainerTarget(SAPSessionProxy mySession) {
		super(mySession);
	}

	/**
	 * id is forwarded to the superclass as given, with no range check here.
	 */
	public ISapCustomContainerTarget(SAPSessionProxy mySession,int id) {
		super(mySession,id);
	}

	public void SetFocus()
	{
		// With no arguments to pass, the array holds just the two numbers and the handle, and
		// nothing comes back to the caller.
		String[] args = { "113" , "1" , String.valueOf(IDispatch)};
		callVoid(args);
	}

	public boolean Visualize(boolean arg0, Object arg1)
	{
		// String.valueOf turns arg0 into "true" or "false", while arg1 goes through toString, so a
		// null arg1 throws NullPointerException before callBoolean runs.
		String[] args = { "113" , "2" , String.valueOf(IDispatch), String.valueOf(arg0), arg1.toString()};
		return callBoolean(args);
	}

	public boolean Visualize(boolean arg0)
	{
		// This overload sends 3 rather than 2, so the one- and two-argument forms of Visualize
		// never share a number.
		String[] args = { "113" , "3" , String.valueOf(IDispatch), String.valueOf(arg0)};
		return callBoolean(args);
	}

	public GuiCollection DumpState(String arg0)
	{
		// ISapCustomControlTarget has no DumpState, so from this method on each number here is one
		// higher than for the same method there; for example, FindById(String) is 6 here and 5
		// there.
		String[] args = { "113" , "4" , String.valueOf(IDispatch), arg0};
		// The int from callInt is not read here; it goes unchanged, with sapSession, into the new
		// GuiCollection.
		return new GuiCollection(sapSession,callInt(args));
	}

	public GuiComponent FindById(String arg0, Object arg1)
	{
		String[] args = { "113" , "5" , String.valueOf(IDispatch), arg0, arg1.toString()};
		return new GuiComponent(sapSession,callInt(args));
	}

	public GuiComponent FindById(String arg0)
	{
		String[] args = { "113" , "6" , String.valueOf(IDispatch), arg0};
		return new GuiComponent(sapSession,callInt(args));
	}

	public GuiComponent FindByName(String arg0, String arg1)
	{
		// Both strings go into the array unchanged, with no null or empty check, so callInt
		// receives them exactly as passed.
		String[] args = { "113" , "7" , String.valueOf(IDispatch), arg0, arg1};
		return new GuiComponent(sapSession,callInt(args));
	}

	public GuiComponent FindByNameEx(String arg0, int arg1)
	{
		// arg1 is sent in decimal, so 2 becomes "2" and -1 becomes "-1".
		String[] args = { "113" , "8" , String.valueOf(IDispatch), arg0, String.valueOf(arg1)};
		return new GuiComponent(sapSession,callInt(args));
	}

	public GuiComponentCollection FindAllByName(String arg0, String arg1)
	{
		String[] args = { "113" , "9" , String.valueOf(IDispatch), arg0, arg1};
		return new GuiComponentCollection(sapSession,callInt(args));
	}

	public GuiComponentCollection FindAllByNameEx(String arg0, int arg1)
	{
		String[] args = { "113" , "10" , String.valueOf(IDispatch), arg0, String.valueOf(arg1)};
		return new GuiComponentCollection(sapSession,callInt(args));
	}

	public String get_Name()
	{
		String[] args = { "113" , "11" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_Name(String arg0)
	{
		// The new value travels as the fourth element, after the handle; setters return nothing,
		// so the caller gets no confirmation from this method.
		String[] args = { "113" , "12" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public String get_Type()
	{
		String[] args = { "113" , "13" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_Type(String arg0)
	{
		String[] args = { "113" , "14" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public int get_TypeAsNumber()
	{
		String[] args = { "113" , "15" , String.valueOf(IDispatch)};
		// The reply arrives already as an int through callInt, with no conversion in this class.
		return callInt(args);
	}

	public void set_TypeAsNumber(int arg0)
	{
		String[] args = { "113" , "16" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public boolean get_ContainerType()
	{
		String[] args = { "113" , "17" , String.valueOf(IDispatch)};
		return callBoolean(args);
	}

	public void set_ContainerType(boolean arg0)
	{
		String[] args = { "113" , "18" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public String get_Id()
	{
		String[] args = { "113" , "19" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_Id(String arg0)
	{
		String[] args = { "113" , "20" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public GuiComponent get_Parent()
	{
		String[] args = { "113" , "21" , String.valueOf(IDispatch)};
		// A fresh GuiComponent is built on every call, so two calls to get_Parent give two
		// distinct Java objects even when callInt returns the same number.
		return new GuiComponent(sapSession,callInt(args));
	}

	public String get_Text()
	{
		String[] args = { "113" , "22" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_Text(String arg0)
	{
		String[] args = { "113" , "23" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public int get_Width()
	{
		String[] args = { "113" , "24" , String.valueOf(IDispatch)};
		return callInt(args);
	}

	public void set_Width(int arg0)
	{
		// Width and height setters pass the int through String.valueOf, so a value such as 300
		// travels as "300".
		String[] args = { "113" , "25" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public int get_Height()
	{
		String[] args = { "113" , "26" , String.valueOf(IDispatch)};
		return callInt(args);
	}

	public void set_Height(int arg0)
	{
		String[] args = { "113" , "27" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public int get_ScreenLeft()
	{
		String[] args = { "113" , "28" , String.valueOf(IDispatch)};
		return callInt(args);
	}

	public void set_ScreenLeft(int arg0)
	{
		String[] args = { "113" , "29" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public int get_ScreenTop()
	{
		String[] args = { "113" , "30" , String.valueOf(IDispatch)};
		return callInt(args);
	}

	public void set_ScreenTop(int arg0)
	{
		String[] args = { "113" , "31" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public String get_Tooltip()
	{
		String[] args = { "113" , "32" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_Tooltip(String arg0)
	{
		String[] args = { "113" , "33" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public boolean get_Changeable()
	{
		String[] args = { "113" , "34" , String.valueOf(IDispatch)};
		return callBoolean(args);
	}

	public void set_Changeable(boolean arg0)
	{
		// Boolean setters use the same text form as Visualize and send "true" or "false".
		String[] args = { "113" , "35" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public boolean get_Modified()
	{
		String[] args = { "113" , "36" , String.valueOf(IDispatch)};
		return callBoolean(args);
	}

	public void set_Modified(boolean arg0)
	{
		String[] args = { "113" , "37" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public String get_IconName()
	{
		String[] args = { "113" , "38" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_IconName(String arg0)
	{
		String[] args = { "113" , "39" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public String get_AccTooltip()
	{
		String[] args = { "113" , "40" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_AccTooltip(String arg0)
	{
		String[] args = { "113" , "41" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public GuiComponentCollection get_AccLabelCollection()
	{
		String[] args = { "113" , "42" , String.valueOf(IDispatch)};
		// Like DumpState and FindAllByName, this wraps the integer reply in an object rather than
		// returning it, here a GuiComponentCollection.
		return new GuiComponentCollection(sapSession,callInt(args));
	}

	public String get_AccText()
	{
		String[] args = { "113" , "43" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_AccText(String arg0)
	{
		String[] args = { "113" , "44" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public String get_AccTextOnRequest()
	{
		String[] args = { "113" , "45" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_AccTextOnRequest(String arg0)
	{
		String[] args = { "113" , "46" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public GuiComponent get_ParentFrame()
	{
		String[] args = { "113" , "47" , String.valueOf(IDispatch)};
		return new GuiComponent(sapSession,callInt(args));
	}

	public GuiComponentCollection get_Children()
	{
		String[] args = { "113" , "48" , String.valueOf(IDispatch)};
		// get_Children closes the sequence at 48, one above the same method in
		// ISapCustomControlTarget because of DumpState.
		return new GuiComponentCollection(sapSession,callInt(args));
	}
	
}//ISapCustomContainerTarget
