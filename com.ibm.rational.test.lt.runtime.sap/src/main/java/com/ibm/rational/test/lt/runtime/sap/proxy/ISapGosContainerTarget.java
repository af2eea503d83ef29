/*
 * Proxies a remote container object whose methods are each named by "119" and a number from 1 to
 * 48, with the inherited IDispatch value as the third element and the arguments as text after it.
 * Scalar results come straight back from the inherited callString, callInt or callBoolean helpers.
 * Calls that yield another object read an int through callInt and wrap it, with this proxy's
 * sapSession, in a new GuiComponent, GuiCollection or GuiComponentCollection, so returned proxies
 * share this object's session. Setters go through callVoid and return nothing.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapGosContainerTarget extends SapProxyDispatch {

	public ISapGosContainerTarget(SapProxyDispatch myProxyDispatch)
	{
		super(myProxyDispatch);
	}	// Constructor
	
	public ISapGosContainerTarget(SAPSessionProxy mySession)
	{
		super(mySession);
	}	// Constructor
	
	public ISapGosContainerTarget(SAPSessionProxy mySession, int id)
	{
		super(mySession, id);
	}	// Constructor

	public void SetFocus()
	{
		// No arguments, so the array holds only the three header elements.
		callVoid(new String[]{"119", "1", String.valueOf(IDispatch)});
	}

	public boolean Visualize(boolean visible, Object control)
	{
		// visible becomes "true" or "false" via Boolean.toString and control goes through
		// toString, so a null control throws NullPointerException here; this overload carries
		// number 2.
		boolean result = callBoolean(new String[]{"119", "2", String.valueOf(IDispatch), Boolean.toString(visible), control.toString()});
		return result;
	}

	public boolean Visualize(boolean visible)
	{
		// Without a control the array is one element shorter and carries number 3, so the two
		// overloads differ by number as well as by length.
		boolean result = callBoolean(new String[]{"119", "3", String.valueOf(IDispatch), Boolean.toString(visible)});
		return result;
	}

	public GuiCollection DumpState(String type)
	{
		// The int from callInt is not returned as is but becomes the id of a new GuiCollection on
		// the same sapSession; its value is not checked, so 0 or a negative number is wrapped just
		// the same.
		int result = callInt(new String[]{"119", "4", String.valueOf(IDispatch), type});
		return new GuiCollection(sapSession, result);
	}

	public GuiComponent FindById(String type, Object second)
	{
		// As with Visualize, the two FindById overloads carry different numbers, 5 with second and
		// 6 without; second goes through toString, so it must not be null.
		int result = callInt(new String[]{"119", "5", String.valueOf(IDispatch), type, second.toString()});
		return new GuiComponent(sapSession, result);
	}

	public GuiComponent FindById(String type)
	{
		int result = callInt(new String[]{"119", "6", String.valueOf(IDispatch), type});
		return new GuiComponent(sapSession, result);
	}

	public GuiComponent FindByName(String first, String second)
	{
		// Both strings enter the array unchanged, so null values are passed on rather than
		// rejected.
		int result = callInt(new String[]{"119", "7", String.valueOf(IDispatch), first, second});
		return new GuiComponent(sapSession, result);
	}

	public GuiComponent FindByNameEx(String first, int second)
	{
		// The int is sent as decimal text, so FindByNameEx("x", 31) ends the array with "x" and
		// "31".
		int result = callInt(new String[]{"119", "8", String.valueOf(IDispatch), first, Integer.toString(second)});
		return new GuiComponent(sapSession, result);
	}

	public GuiComponentCollection FindAllByName(String first, String second)
	{
		// Same arguments as FindByName, but the returned int is wrapped in a
		// GuiComponentCollection instead of a single GuiComponent.
		int result = callInt(new String[]{"119", "9", String.valueOf(IDispatch), first, second});
		return new GuiComponentCollection(sapSession, result);
	}

	public GuiComponentCollection FindAllByNameEx(String first, int second)
	{
		int result = callInt(new String[]{"119", "10", String.valueOf(IDispatch), first, Integer.toString(second)});
		return new GuiComponentCollection(sapSession, result);
	}

	public String get_Name()
	{
		// Most later members come as getter and setter pairs with consecutive numbers, getter
		// first, as here with 11 and 12; read-only members take a single number, which shifts the
		// pairing.
		String result = callString(new String[]{"119", "11", String.valueOf(IDispatch)});
		return result;
	}
	
	public void set_Name(String value)
	{
		callVoid(new String[]{"119", "12", String.valueOf(IDispatch), value});
	}

	public String get_Type()
	{
		String result = callString(new String[]{"119", "13", String.valueOf(IDispatch)});
		return result;
	}
	
	public void set_Type(String value)
	{
		callVoid(new String[]{"119", "14", String.valueOf(IDispatch), value});
	}

	public int get_TypeAsNumber()
	{
		int result = callInt(new String[]{"119", "15", String.valueOf(IDispatch)});
		return result;
	}
	
	public void set_TypeAsNumber(int value)
	{
		callVoid(new String[]{"119", "16", String.valueOf(IDispatch), Integer.toString(value)});
	}

	public boolean get_ContainerType()
	{
		// Read through callBoolean; the matching setter sends the flag as "true" or "false".
		boolean result = callBoolean(new String[]{"119", "17", String.valueOf(IDispatch)});
		return result;
	}
	
	public void set_ContainerType(boolean value)
	{
		callVoid(new String[]{"119", "18", String.valueOf(IDispatch), Boolean.toString(value)});
	}

	public String get_Id()
	{
		String result = callString(new String[]{"119", "19", String.valueOf(IDispatch)});
		return result;
	}
	
	public void set_Id(String value)
	{
		callVoid(new String[]{"119", "20", String.valueOf(IDispatch), value});
	}

	public GuiComponent get_Parent()
	{
		int result = callInt(new String[]{"119", "21", String.valueOf(IDispatch)});
		// Read-only: the returned int becomes the id of a new GuiComponent on the same session,
		// and no setter follows, so the next number, 22, goes to get_Text.
		return new GuiComponent(sapSession, result);
	}

	public String get_Text()
	{
		String result = callString(new String[]{"119", "22", String.valueOf(IDispatch)});
		return result;
	}

	public void set_Text(String value)
	{
		callVoid(new String[]{"119", "23", String.valueOf(IDispatch), value});
	}

	public int get_Width()
	{
		// Width and Height, like ScreenLeft and ScreenTop, are read with callInt and written as
		// decimal text through Integer.toString.
		int result = callInt(new String[]{"119", "24", String.valueOf(IDispatch)});
		return result;
	}

	public void set_Width(int value)
	{
		callVoid(new String[]{"119", "25", String.valueOf(IDispatch), Integer.toString(value)});
	}

	public int get_Height()
	{
		int result = callInt(new String[]{"119", "26", String.valueOf(IDispatch)});
		return result;
	}

	public void set_Height(int value)
	{
		callVoid(new String[]{"119", "27", String.valueOf(IDispatch), Integer.toString(value)});
	}

	public int get_ScreenLeft()
	{
		int result = callInt(new String[]{"119", "28", String.valueOf(IDispatch)});
		return result;
	}

	public void set_ScreenLeft(int value)
	{
		callVoid(new String[]{"119", "29", String.valueOf(IDispatch), Integer.toString(value)});
	}

	public int get_ScreenTop()
	{
		int result = callInt(new String[]{"119", "30", String.valueOf(IDispatch)});
		return result;
	}

	public void set_ScreenTop(int value)
	{
		callVoid(new String[]{"119", "31", String.valueOf(IDispatch), Integer.toString(value)});
	}

	public String get_Tooltip()
	{
		String result = callString(new String[]{"119", "32", String.valueOf(IDispatch)});
		return result;
	}
	
	public void set_Tooltip(String value)
	{
		callVoid(new String[]{"119", "33", String.valueOf(IDispatch), value});
	}

	public boolean get_Changeable()
	{
		boolean result = callBoolean(new String[]{"119", "34", String.valueOf(IDispatch)});
		return result;
	}
	
	public void set_Changeable(boolean value)
	{
		callVoid(new String[]{"119", "35", String.valueOf(IDispatch), Boolean.toString(value)});
	}

	public boolean get_Modified()
	{
		boolean result = callBoolean(new String[]{"119", "36", String.valueOf(IDispatch)});
		return result;
	}
	
	public void set_Modified(boolean value)
	{
		callVoid(new String[]{"119", "37", String.valueOf(IDispatch), Boolean.toString(value)});
	}

	public String get_IconName()
	{
		String result = callString(new String[]{"119", "38", String.valueOf(IDispatch)});
		return result;
	}
	
	public void set_IconName(String value)
	{
		callVoid(new String[]{"119", "39", String.valueOf(IDispatch), value});
	}

	public String get_AccTooltip()
	{
		String result = callString(new String[]{"119", "40", String.valueOf(IDispatch)});
		return result;
	}
	
	public void set_AccTooltip(String value)
	{
		callVoid(new String[]{"119", "41", String.valueOf(IDispatch), value});
	}

	public GuiComponentCollection get_AccLabelCollection()
	{
		// Another read-only member: number 42 yields a GuiComponentCollection, and get_AccText
		// follows at 43.
		int result = callInt(new String[]{"119", "42", String.valueOf(IDispatch)});
		return new GuiComponentCollection(sapSession, result);
	}

	public String get_AccText()
	{
		String result = callString(new String[]{"119", "43", String.valueOf(IDispatch)});
		return result;
	}

	public void set_AccText(String value)
	{
		callVoid(new String[]{"119", "44", String.valueOf(IDispatch), value});
	}

	public String get_AccTextOnRequest()
	{
		String result = callString(new String[]{"119", "45", String.valueOf(IDispatch)});
		return result;
	}

	public void set_AccTextOnRequest(String value)
	{
		callVoid(new String[]{"119", "46", String.valueOf(IDispatch), value});
	}

	public GuiComponent get_ParentFrame()
	{
		// get_ParentFrame and get_Children, numbers 47 and 48, both wrap the returned int in a new
		// proxy on sapSession; ParentFrame gives a single component, Children a collection.
		int result = callInt(new String[]{"119", "47", String.valueOf(IDispatch)});
		return new GuiComponent(sapSession, result);
	}

	public GuiComponentCollection get_Children()
	{
		int result = callInt(new String[]{"119", "48", String.valueOf(IDispatch)});
		return new GuiComponentCollection(sapSession, result);
	}

}	// class ISapGosContainerTarget
