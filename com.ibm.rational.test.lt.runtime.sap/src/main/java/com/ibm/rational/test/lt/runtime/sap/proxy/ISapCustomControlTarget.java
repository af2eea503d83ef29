/*
 * Relays calls and property accesses on the object named by the inherited IDispatch value to the
 * session layer, each as an array of strings, and maps the reply to a Java result. The array
 * always opens with 114, then a method number that rises by one per method in declaration order
 * from 1 to 47, then IDispatch, then any arguments rendered as text. Plain results come straight
 * from callVoid, callBoolean, callInt or callString, while component and collection results wrap
 * the integer from callInt together with sapSession. The layout matches ISapCustomContainerTarget
 * except that there is no DumpState, so every number from FindById onward is one lower than there.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapCustomControlTarget extends SapProxyDispatch {

	/**
	 * Construction is left entirely to SapProxyDispatch, and no field is declared in this class.
	 */
	public ISapCustomControlTarget(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public ISapCustomControlTarget(SAPSessionProxy mySession) {
		super(mySession);
	}

	/**
	 * The session and id are passed through untouched.
	 */
	public ISapCustomControlTarget(SAPSessionProxy mySession,int id) {
		super(mySession,id);
	}

	public void SetFocus()
	{
		// SetFocus sends only the two numbers and the handle, and takes 1, the first number in
		// this class's sequence.
		String[] args = { "114" , "1" , String.valueOf(IDispatch)};
		callVoid(args);
	}

	public boolean Visualize(boolean arg0, Object arg1)
	{
		// A null arg1 fails at toString with NullPointerException before anything is sent, and
		// arg0 always becomes "true" or "false".
		String[] args = { "114" , "2" , String.valueOf(IDispatch), String.valueOf(arg0), arg1.toString()};
		return callBoolean(args);
	}

	public boolean Visualize(boolean arg0)
	{
		String[] args = { "114" , "3" , String.valueOf(IDispatch), String.valueOf(arg0)};
		return callBoolean(args);
	}

	public GuiComponent FindById(String arg0, Object arg1)
	{
		// Here FindById with two arguments takes 4, the number that DumpState occupies in
		// ISapCustomContainerTarget.
		String[] args = { "114" , "4" , String.valueOf(IDispatch), arg0, arg1.toString()};
		return new GuiComponent(sapSession,callInt(args));
	}

	public GuiComponent FindById(String arg0)
	{
		String[] args = { "114" , "5" , String.valueOf(IDispatch), arg0};
		return new GuiComponent(sapSession,callInt(args));
	}

	public GuiComponent FindByName(String arg0, String arg1)
	{
		// Neither name string is checked, so a null is placed in the array as null rather than as
		// text.
		String[] args = { "114" , "6" , String.valueOf(IDispatch), arg0, arg1};
		return new GuiComponent(sapSession,callInt(args));
	}

	public GuiComponent FindByNameEx(String arg0, int arg1)
	{
		// The int argument becomes its decimal text, so 0 is sent as "0".
		String[] args = { "114" , "7" , String.valueOf(IDispatch), arg0, String.valueOf(arg1)};
		return new GuiComponent(sapSession,callInt(args));
	}

	public GuiComponentCollection FindAllByName(String arg0, String arg1)
	{
		String[] args = { "114" , "8" , String.valueOf(IDispatch), arg0, arg1};
		return new GuiComponentCollection(sapSession,callInt(args));
	}

	public GuiComponentCollection FindAllByNameEx(String arg0, int arg1)
	{
		String[] args = { "114" , "9" , String.valueOf(IDispatch), arg0, String.valueOf(arg1)};
		// The integer reply is not inspected; it is paired with sapSession in a new
		// GuiComponentCollection whatever its value.
		return new GuiComponentCollection(sapSession,callInt(args));
	}

	public String get_Name()
	{
		String[] args = { "114" , "10" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_Name(String arg0)
	{
		String[] args = { "114" , "11" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public String get_Type()
	{
		String[] args = { "114" , "12" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_Type(String arg0)
	{
		String[] args = { "114" , "13" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public int get_TypeAsNumber()
	{
		// The numeric type comes back through callInt, while get_Type above returns text through
		// callString.
		String[] args = { "114" , "14" , String.valueOf(IDispatch)};
		return callInt(args);
	}

	public void set_TypeAsNumber(int arg0)
	{
		String[] args = { "114" , "15" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public boolean get_ContainerType()
	{
		String[] args = { "114" , "16" , String.valueOf(IDispatch)};
		return callBoolean(args);
	}

	public void set_ContainerType(boolean arg0)
	{
		// Boolean setters send String.valueOf of their argument, the same text form Visualize
		// uses.
		String[] args = { "114" , "17" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public String get_Id()
	{
		String[] args = { "114" , "18" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_Id(String arg0)
	{
		String[] args = { "114" , "19" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public GuiComponent get_Parent()
	{
		String[] args = { "114" , "20" , String.valueOf(IDispatch)};
		// Every call creates a new GuiComponent, so results from repeated calls are different Java
		// objects.
		return new GuiComponent(sapSession,callInt(args));
	}

	public String get_Text()
	{
		String[] args = { "114" , "21" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_Text(String arg0)
	{
		String[] args = { "114" , "22" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public int get_Width()
	{
		String[] args = { "114" , "23" , String.valueOf(IDispatch)};
		return callInt(args);
	}

	public void set_Width(int arg0)
	{
		String[] args = { "114" , "24" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public int get_Height()
	{
		String[] args = { "114" , "25" , String.valueOf(IDispatch)};
		return callInt(args);
	}

	public void set_Height(int arg0)
	{
		// Sizes and positions travel as decimal text and are not clamped or checked here, so a
		// negative value is sent as is.
		String[] args = { "114" , "26" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public int get_ScreenLeft()
	{
		String[] args = { "114" , "27" , String.valueOf(IDispatch)};
		return callInt(args);
	}

	public void set_ScreenLeft(int arg0)
	{
		String[] args = { "114" , "28" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public int get_ScreenTop()
	{
		String[] args = { "114" , "29" , String.valueOf(IDispatch)};
		return callInt(args);
	}

	public void set_ScreenTop(int arg0)
	{
		String[] args = { "114" , "30" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public String get_Tooltip()
	{
		String[] args = { "114" , "31" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_Tooltip(String arg0)
	{
		String[] args = { "114" , "32" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public boolean get_Changeable()
	{
		String[] args = { "114" , "33" , String.valueOf(IDispatch)};
		return callBoolean(args);
	}

	public void set_Changeable(boolean arg0)
	{
		String[] args = { "114" , "34" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public boolean get_Modified()
	{
		String[] args = { "114" , "35" , String.valueOf(IDispatch)};
		return callBoolean(args);
	}

	public void set_Modified(boolean arg0)
	{
		String[] args = { "114" , "36" , String.valueOf(IDispatch), String.valueOf(arg0)};
		callVoid(args);
	}

	public String get_IconName()
	{
		String[] args = { "114" , "37" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_IconName(String arg0)
	{
		String[] args = { "114" , "38" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public String get_AccTooltip()
	{
		String[] args = { "114" , "39" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_AccTooltip(String arg0)
	{
		String[] args = { "114" , "40" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public GuiComponentCollection get_AccLabelCollection()
	{
		String[] args = { "114" , "41" , String.valueOf(IDispatch)};
		// The accessibility label result is wrapped as a collection, the same way FindAllByName
		// wraps its result.
		return new GuiComponentCollection(sapSession,callInt(args));
	}

	public String get_AccText()
	{
		String[] args = { "114" , "42" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_AccText(String arg0)
	{
		String[] args = { "114" , "43" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public String get_AccTextOnRequest()
	{
		String[] args = { "114" , "44" , String.valueOf(IDispatch)};
		return callString(args);
	}

	public void set_AccTextOnRequest(String arg0)
	{
		String[] args = { "114" , "45" , String.valueOf(IDispatch), arg0};
		callVoid(args);
	}

	public GuiComponent get_ParentFrame()
	{
		String[] args = { "114" , "46" , String.valueOf(IDispatch)};
		return new GuiComponent(sapSession,callInt(args));
	}

	public GuiComponentCollection get_Children()
	{
		String[] args = { "114" , "47" , String.valueOf(IDispatch)};
		// 47 ends the sequence; the same getter sends 48 in ISapCustomContainerTarget.
		return new GuiComponentCollection(sapSession,callInt(args));
	}
	
}//ISapCustomControlTarget
