/*
 * Sends each method call and property access on the object identified by the inherited IDispatch
 * value to the session layer as a string array, and returns the reply in Java form. Every array
 * starts with 115 and a method number counting up from 1 in declaration order to 50, followed by
 * IDispatch and the arguments as text. The inherited callVoid, callBoolean, callInt and callString
 * do the exchange. Results typed as GuiComponent or GuiComponentCollection are built from the
 * integer that callInt returns plus the shared sapSession. Close and the Title getter and setter
 * come on top of the members shared with the other proxy classes, which shifts and extends the
 * numbering.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapDialogShell extends SapProxyDispatch {

	/**
	 * Each constructor only forwards to SapProxyDispatch, and the class keeps no state of its own.
	 */
	public ISapDialogShell(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public ISapDialogShell(SAPSessionProxy mySession) {
		super(mySession);
	}

	/**
	 * The id is handed to the superclass unchanged.
	 */
	public ISapDialogShell(SAPSessionProxy mySession,int id) {
		super(mySession,id);
	}

	public void SetFocus()
	{
		String[] args = { "115" , "1" , String.valueOf(IDispatch)};
		callVoid(args);
	}

	public boolean Visualize(boolean arg0, Object arg1)
	{
		// toString on arg1 runs while the array is being built, so a null arg1 throws
		// NullPointerException and nothing is sent.
		String[] args = { "115" , "2" , String.valueOf(IDispatch), String.valueOf(arg0), arg1.toString()};
		return callBoolean(args);
	}

	public boolean Visualize(boolean arg0)
	{
		String[] args = { "115" , "3" , String.valueOf(IDispatch), String.valueOf(arg0)};
		return callBoolean(args);
	}

	public GuiComponent FindById(String arg0, Object arg1)
	{
		// Numbers 4 to 9 match ISapCustomControlTarget because this class, like that one, has no
		// DumpState.
		String[] args = { "115" , "4" , String.valueOf(IDispatch), arg0, arg1.toString()};
		return new GuiComponent(sapSession,callInt(args));
	}

	public GuiComponent FindById(String arg0)
	{
		String[] args = { "115" , "5" , String.valueOf(IDispatch), arg0};
		return new GuiComponent(sapSession,callInt(args));
	}

	public GuiComponent FindByName(String arg0, String arg1)
	{
		// Names are passed through unchanged, with no null or empty check.
		String[] args = { "115" , "6" , String.valueOf(IDispatch), arg0, arg1};
		return new GuiComponent(sapSession,callInt(args));
	}

	public GuiComponent FindByNameEx(String arg0, int arg1)
	{
		String[] args = { "115" , "7" , String.valueOf(IDispatch), arg0, String.valueOf(arg1)};
		return new GuiComponent(sapSession,callInt(args));
	}

	public GuiComponentCollection FindAllByName(String arg0, String arg1)
	{
		String[] args = { "115" , "8" , String.valueOf(IDispatch), arg0, arg1};
		return new GuiComponentCollection(sapSession,callInt(args));
	}

	public GuiComponentCollection FindAllByNameEx(String arg0, int arg1)
	{
		// arg1 is sent as decimal text, so an arg1 of 3 travels as "3".
		String[] args = { "115" , "9" , String.valueOf(IDispatch), arg0, String.valueOf(arg1)};
		return new GuiComponentCollection(sapSession,callInt(args));
	}

	public void Close()
	{
		// Close takes 10 and returns nothing. Because it sits here, get_Name and every later
		// shared member carries the same number as in ISapCustomContainerTarget, where DumpState
		// adds the extra slot earlier instead.
		String[] args = { "115" , "10" , String.valueOf(IDispatch)};
		callVoid(args);
	}

	public String get_Name()
	{
		String[] args = { "115" , "11" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_Name(String arg0)
	{
		String[] args = { "115" , "12" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public String get_Type()
	{
		String[] args = { "115" , "13" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_Type(String arg0)
	{
		String[] args = { "115" , "14" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public int get_TypeAsNumber()
	{
		// The numeric form of the type comes through callInt unconverted, alongside the text form
		// from get_Type.
		String[] args = { "115" , "15" , String.valueOf(IDispatch)};
		return callInt(args);
	}

	public void set_TypeAsNumber(int arg0)
	{
		String[] args = { "115" , "16" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public boolean get_ContainerType()
	{
		String[] args = { "115" , "17" , String.valueOf(IDispatch)};
		return callBoolean(args);
	}

	public void set_ContainerType(boolean arg0)
	{
		String[] args = { "115" , "18" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public String get_Id()
	{
		String[] args = { "115" , "19" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_Id(String arg0)
	{
		String[] args = { "115" , "20" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public GuiComponent get_Parent()
	{
		String[] args = { "115" , "21" , String.valueOf(IDispatch)};
		// A new GuiComponent wraps the returned integer on every call, and nothing is cached.
		return new GuiComponent(sapSession,callInt(args));
	}

	public String get_Text()
	{
		String[] args = { "115" , "22" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_Text(String arg0)
	{
		String[] args = { "115" , "23" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public int get_Width()
	{
		String[] args = { "115" , "24" , String.valueOf(IDispatch)};
		return callInt(args);
	}

	public void set_Width(int arg0)
	{
		// Width is sent as decimal text with no bounds check, so 0 or a negative number is passed
		// on as is.
		String[] args = { "115" , "25" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public int get_Height()
	{
		String[] args = { "115" , "26" , String.valueOf(IDispatch)};
		return callInt(args);
	}

	public void set_Height(int arg0)
	{
		String[] args = { "115" , "27" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public int get_ScreenLeft()
	{
		String[] args = { "115" , "28" , String.valueOf(IDispatch)};
		return callInt(args);
	}

	public void set_ScreenLeft(int arg0)
	{
		String[] args = { "115" , "29" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public int get_ScreenTop()
	{
		String[] args = { "115" , "30" , String.valueOf(IDispatch)};
		return callInt(args);
	}

	public void set_ScreenTop(int arg0)
	{
		String[] args = { "115" , "31" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public String get_Tooltip()
	{
		String[] args = { "115" , "32" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_Tooltip(String arg0)
	{
		String[] args = { "115" , "33" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public boolean get_Changeable()
	{
		String[] args = { "115" , "34" , String.valueOf(IDispatch)};
		return callBoolean(args);
	}

	public void set_Changeable(boolean arg0)
	{
		// The boolean becomes "true" or "false" before being sent.
		String[] args = { "115" , "35" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public boolean get_Modified()
	{
		String[] args = { "115" , "36" , String.valueOf(IDispatch)};
		return callBoolean(args);
	}

	public void set_Modified(boolean arg0)
	{
		String[] args = { "115" , "37" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public String get_IconName()
	{
		String[] args = { "115" , "38" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_IconName(String arg0)
	{
		String[] args = { "115" , "39" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public String get_AccTooltip()
	{
		String[] args = { "115" , "40" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_AccTooltip(String arg0)
	{
		String[] args = { "115" , "41" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public GuiComponentCollection get_AccLabelCollection()
	{
		String[] args = { "115" , "42" , String.valueOf(IDispatch)};
		// The reply is wrapped as a collection rather than returned as an int.
		return new GuiComponentCollection(sapSession,callInt(args));
	}

	public String get_AccText()
	{
		String[] args = { "115" , "43" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_AccText(String arg0)
	{
		String[] args = { "115" , "44" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public String get_AccTextOnRequest()
	{
		String[] args = { "115" , "45" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_AccTextOnRequest(String arg0)
	{
		String[] args = { "115" , "46" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public GuiComponent get_ParentFrame()
	{
		String[] args = { "115" , "47" , String.valueOf(IDispatch)};
		return new GuiComponent(sapSession,callInt(args));
	}

	public GuiComponentCollection get_Children()
	{
		String[] args = { "115" , "48" , String.valueOf(IDispatch)};
		// get_Children returns a collection built from callInt and sapSession, and its number 48
		// is the same as in ISapCustomContainerTarget.
		return new GuiComponentCollection(sapSession,callInt(args));
	}

	public String get_Title()
	{
		// Title is read as text through callString and sits at 49, past the members shared with
		// the other two classes.
		String[] args = { "115" , "49" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_Title(String arg0)
	{
		// The setter takes 50, the last number, and sends arg0 unchanged as the fourth element.
		String[] args = { "115" , "50" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}
	
}//ISapDialogShell
