/*
 * Each public method turns one operation into a String array and hands it to one of the inherited
 * helpers callVoid, callInt, callBoolean or callString, picked to match the method's return type.
 * Every array starts with "162", then a number that belongs to that method alone, running from "1"
 * to "59", then the inherited IDispatch value as a string, then any arguments in parameter order.
 * Methods that return GuiCollection, GuiComponent, GuiVComponent or GuiComponentCollection take
 * the int from callInt and wrap it, together with the inherited sapSession, in a new object of
 * that type. The class keeps no fields of its own, and its three constructors only forward to
 * SapProxyDispatch.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * IDispatch and sapSession are not declared here, so they come from SapProxyDispatch. They are
 * read each time a method runs, so what gets sent depends on their values at that moment, not at
 * construction.
 */
public class ISapTextFieldTarget extends SapProxyDispatch 
{
	/**
	 * All three constructors pass their arguments unchanged to the matching SapProxyDispatch
	 * constructor and add no work, so any setup the methods below rely on happens in the
	 * superclass.
	 */
	public ISapTextFieldTarget(SapProxyDispatch myProxyDispatch)
	{
		super(myProxyDispatch);
	}
	public ISapTextFieldTarget (SAPSessionProxy mySession)
	{
		super(mySession);
	}
	public ISapTextFieldTarget(SAPSessionProxy mySession,int id)
	{
		super(mySession,id);
	}
	/**
	 * This is the smallest request shape: three elements and no arguments. Nothing that callVoid
	 * produces is kept or returned.
	 */
	public void SetFocus ()
	{
		String [] values = new String []
		                   {
				"162",
				"1",
				String.valueOf(IDispatch)
		                   };
		callVoid (values);
	}
	/**
	 * exceptionList goes in unchanged as the fourth element. The int from callInt becomes a fresh
	 * GuiCollection on every call, so two calls never return the same Java object, even when the
	 * int is the same.
	 */
	public GuiCollection DumpState (String exceptionList)
	{
		String [] values = new String []
		                   {
				"162",
				"2",
				String.valueOf(IDispatch),
				exceptionList
		                   };
		int result = callInt (values);
		return new GuiCollection (sapSession,result);
	}
	/**
	 * border is turned into text with toString, so a null border throws NullPointerException here
	 * before anything is sent. visible becomes "true" or "false". For example, Visualize(true, 2)
	 * sends {"162", "3", IDispatch, "true", "2"}.
	 */
	public boolean Visualize (boolean visible, Object border)
	{
		String [] values = new String []
		                   {
				"162",
				"3",
				String.valueOf(IDispatch),
				String.valueOf(visible),				
				border.toString()
		                   };
		return callBoolean (values);
	}
	/**
	 * This overload is one element shorter than the bordered form and also uses a different second
	 * element, "4" instead of "3", so the two requests differ in both length and number.
	 */
	public boolean Visualize (boolean visible)
	{
		String [] values = new String []
		                   {
				"162",
				"4",
				String.valueOf(IDispatch),
				String.valueOf(visible)
		                   };
		return callBoolean (values);
	}
	/**
	 * Properties come in get/set pairs. A getter sends the three fixed elements, and its setter
	 * uses the getter's number plus one and adds the new value as a fourth element, e.g. get_Name
	 * "5" and set_Name "6".
	 */
	public String get_Name ()
	{
		String [] values = new String []
		                   {
				"162",
				"5",
				String.valueOf(IDispatch)
		                   };
		return callString (values);
	}
	/**
	 * String setters put value into the array directly, so a null value stays null there. The int
	 * and boolean setters instead go through String.valueOf, which always yields text.
	 */
	public void set_Name (String value)
	{
		String [] values = new String []
		                   {
				"162",
				"6",
				String.valueOf(IDispatch),
				value
		                   };
		callVoid (values);
	}
	public String get_Type ()
	{
		String [] values = new String []
		                   {
				"162",
				"7",
				String.valueOf(IDispatch)
		                   };
		return callString (values);
	}
	public void set_Type (String value)
	{
		String [] values = new String []
		                   {
				"162",
				"8",
				String.valueOf(IDispatch),
				value
		                   };
		callVoid (values);
	}
	/**
	 * The int from callInt is returned as is. Compare get_Parent, which wraps the same kind of
	 * result in an object.
	 */
	public int get_TypeAsNumber ()
	{
		String [] values = new String []
		                   {
				"162",
				"9",
				String.valueOf(IDispatch)
		                   };
		return callInt (values);
	}
	/**
	 * String.valueOf writes the int in decimal with a leading minus for negatives, so
	 * set_TypeAsNumber(-1) sends {"162", "10", IDispatch, "-1"}.
	 */
	public void set_TypeAsNumber (int value)
	{
		String [] values = new String []
		                   {
				"162",
				"10",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };
		callVoid (values);
	}
	/**
	 * The result of callBoolean is returned directly, with no conversion in this class.
	 */
	public boolean get_ContainerType ()
	{
		String [] values = new String []
		                   {
				"162",
				"11",
				String.valueOf(IDispatch)
		                   };
		return callBoolean (values);
	}
	/**
	 * A false argument is sent as the text "false". It is not sent as an empty string or a number.
	 */
	public void set_ContainerType (boolean value)
	{
		String [] values = new String []
		                   {
				"162",
				"12",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };
		callVoid (values);
	}
	public String get_Id ()
	{
		String [] values = new String []
		                   {
				"162",
				"13",
				String.valueOf(IDispatch)
		                   };
		return callString (values);
	}
	public void set_Id (String value)
	{
		String [] values = new String []
		                   {
				"162",
				"14",
				String.valueOf(IDispatch),
				value
		                   };
		callVoid (values);
	}
	/**
	 * There is no setter for this property, which is why the numbering goes straight from "15" to
	 * get_Text at "16". The int from callInt is wrapped with sapSession in a new GuiComponent, the
	 * same way get_ParentFrame does it.
	 */
	public GuiComponent get_Parent ()
	{
		String [] values = new String []
		                   {
				"162",
				"15",
				String.valueOf(IDispatch)
		                   };
		int result = callInt (values);
		return new GuiComponent (sapSession,result);
	}
	public String get_Text ()
	{
		String [] values = new String []
		                   {
				"162",
				"16",
				String.valueOf(IDispatch)
		                   };
		return callString (values);
	}
	public void set_Text (String value)
	{
		String [] values = new String []
		                   {
				"162",
				"17",
				String.valueOf(IDispatch),
				value
		                   };
		callVoid (values);
	}
	public int get_Width ()
	{
		String [] values = new String []
		                   {
				"162",
				"18",
				String.valueOf(IDispatch)
		                   };
		return callInt (values);
	}
	/**
	 * As with every int setter, the value travels as decimal text. set_Width(120) sends {"162",
	 * "19", IDispatch, "120"}.
	 */
	public void set_Width (int value)
	{
		String [] values = new String []
		                   {
				"162",
				"19",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };
		callVoid (values);
	}
	public int get_Height ()
	{
		String [] values = new String []
		                   {
				"162",
				"20",
				String.valueOf(IDispatch)
		                   };
		return callInt (values);
	}
	public void set_Height (int value)
	{
		String [] values = new String []
		                   {
				"162",
				"21",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };
		callVoid (values);
	}
	public int get_ScreenLeft ()
	{
		String [] values = new String []
		                   {
				"162",
				"22",
				String.valueOf(IDispatch)
		                   };
		return callInt (values);
	}
	/**
	 * The screen coordinate is sent unchanged. This class applies no bounds or sign check, so a
	 * negative value goes out as, for example, "-10".
	 */
	public void set_ScreenLeft (int value)
	{
		String [] values = new String []
		                   {
				"162",
				"23",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };
		callVoid (values);
	}
	public int get_ScreenTop ()
	{
		String [] values = new String []
		                   {
				"162",
				"24",
				String.valueOf(IDispatch)
		                   };
		return callInt (values);
	}
	public void set_ScreenTop (int value)
	{
		String [] values = new String []
		                   {
				"162",
				"25",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };
		callVoid (values);
	}
	public String get_Tooltip ()
	{
		String [] values = new String []
		                   {
				"162",
				"26",
				String.valueOf(IDispatch)
		                   };
		return callString (values);
	}
	public void set_Tooltip (String value)
	{
		String [] values = new String []
		                   {
				"162",
				"27",
				String.valueOf(IDispatch),
				value
		                   };
		callVoid (values);
	}
	public boolean get_Changeable ()
	{
		String [] values = new String []
		                   {
				"162",
				"28",
				String.valueOf(IDispatch)
		                   };
		return callBoolean (values);
	}
	public void set_Changeable (boolean value)
	{
		String [] values = new String []
		                   {
				"162",
				"29",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };
		callVoid (values);
	}
	public boolean get_Modified ()
	{
		String [] values = new String []
		                   {
				"162",
				"30",
				String.valueOf(IDispatch)
		                   };
		return callBoolean (values);
	}
	public void set_Modified (boolean value)
	{
		String [] values = new String []
		                   {
				"162",
				"31",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };
		callVoid (values);
	}
	public String get_IconName ()
	{
		String [] values = new String []
		                   {
				"162",
				"32",
				String.valueOf(IDispatch)
		                   };
		return callString (values);
	}
	public void set_IconName (String value)
	{
		String [] values = new String []
		                   {
				"162",
				"33",
				String.valueOf(IDispatch),
				value
		                   };
		callVoid (values);
	}
	public String get_AccTooltip ()
	{
		String [] values = new String []
		                   {
				"162",
				"34",
				String.valueOf(IDispatch)
		                   };
		return callString (values);
	}
	public void set_AccTooltip (String value)
	{
		String [] values = new String []
		                   {
				"162",
				"35",
				String.valueOf(IDispatch),
				value
		                   };
		callVoid (values);
	}
	/**
	 * The result is wrapped as a GuiComponentCollection, while DumpState wraps its result as a
	 * GuiCollection. The wrapper type depends only on which constructor this method calls.
	 */
	public GuiComponentCollection get_AccLabelCollection ()
	{
		String [] values = new String []
		                   {
				"162",
				"36",
				String.valueOf(IDispatch)
		                   };
		int result = callInt (values);
		return new GuiComponentCollection (sapSession,result);
	}
	public String get_AccText ()
	{
		String [] values = new String []
		                   {
				"162",
				"37",
				String.valueOf(IDispatch)
		                   };
		return callString (values);
	}
	public void set_AccText (String value)
	{
		String [] values = new String []
		                   {
				"162",
				"38",
				String.valueOf(IDispatch),
				value
		                   };
		callVoid (values);
	}
	public String get_AccTextOnRequest ()
	{
		String [] values = new String []
		                   {
				"162",
				"39",
				String.valueOf(IDispatch)
		                   };
		return callString (values);
	}
	public void set_AccTextOnRequest (String value)
	{
		String [] values = new String []
		                   {
				"162",
				"40",
				String.valueOf(IDispatch),
				value
		                   };
		callVoid (values);
	}
	/**
	 * Same shape as get_Parent, wrapping the int from callInt in a GuiComponent, but it sends "41"
	 * instead of "15".
	 */
	public GuiComponent get_ParentFrame ()
	{
		String [] values = new String []
		                   {
				"162",
				"41",
				String.valueOf(IDispatch)
		                   };
		int result = callInt (values);
		return new GuiComponent (sapSession,result);
	}
	/**
	 * Unlike get_Parent and get_ParentFrame, the result is wrapped in a GuiVComponent.
	 * get_RightLabel does the same with "43".
	 */
	public GuiVComponent get_LeftLabel ()
	{
		String [] values = new String []
		                   {
				"162",
				"42",
				String.valueOf(IDispatch)
		                   };
		int result = callInt (values);
		return new GuiVComponent (sapSession,result);
	}
	public GuiVComponent get_RightLabel ()
	{
		String [] values = new String []
		                   {
				"162",
				"43",
				String.valueOf(IDispatch)
		                   };
		int result = callInt (values);
		return new GuiVComponent (sapSession,result);
	}
	public int get_MaxLength ()
	{
		String [] values = new String []
		                   {
				"162",
				"44",
				String.valueOf(IDispatch)
		                   };
		return callInt (values);
	}
	/**
	 * No check is made here against the length of the current text or against later set_Text
	 * calls. Each property travels in its own separate request.
	 */
	public void set_MaxLength (int value)
	{
		String [] values = new String []
		                   {
				"162",
				"45",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };
		callVoid (values);
	}
	public boolean get_Numerical ()
	{
		String [] values = new String []
		                   {
				"162",
				"46",
				String.valueOf(IDispatch)
		                   };
		return callBoolean (values);
	}
	public void set_Numerical (boolean value)
	{
		String [] values = new String []
		                   {
				"162",
				"47",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };
		callVoid (values);
	}
	public boolean get_Required ()
	{
		String [] values = new String []
		                   {
				"162",
				"48",
				String.valueOf(IDispatch)
		                   };
		return callBoolean (values);
	}
	public void set_Required (boolean value)
	{
		String [] values = new String []
		                   {
				"162",
				"49",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };
		callVoid (values);
	}
	/**
	 * The position is sent as given, with no range check against get_MaxLength or the length of
	 * get_Text, so keeping those consistent is up to the caller.
	 */
	public int get_CaretPosition ()
	{
		String [] values = new String []
		                   {
				"162",
				"50",
				String.valueOf(IDispatch)
		                   };
		return callInt (values);
	}
	public void set_CaretPosition (int value)
	{
		String [] values = new String []
		                   {
				"162",
				"51",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };
		callVoid (values);
	}
	public boolean get_Highlighted ()
	{
		String [] values = new String []
		                   {
				"162",
				"52",
				String.valueOf(IDispatch)
		                   };
		return callBoolean (values);
	}
	public void set_Highlighted (boolean value)
	{
		String [] values = new String []
		                   {
				"162",
				"53",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };
		callVoid (values);
	}
	public boolean get_IsHotspot ()
	{
		String [] values = new String []
		                   {
				"162",
				"54",
				String.valueOf(IDispatch)
		                   };
		return callBoolean (values);
	}
	public void set_IsHotspot (boolean value)
	{
		String [] values = new String []
		                   {
				"162",
				"55",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };
		callVoid (values);
	}
	public boolean get_IsLeftLabel ()
	{
		String [] values = new String []
		                   {
				"162",
				"56",
				String.valueOf(IDispatch)
		                   };
		return callBoolean (values);
	}
	public void set_IsLeftLabel (boolean value)
	{
		String [] values = new String []
		                   {
				"162",
				"57",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };
		callVoid (values);
	}
	public boolean get_IsRightLabel ()
	{
		String [] values = new String []
		                   {
				"162",
				"58",
				String.valueOf(IDispatch)
		                   };
		return callBoolean (values);
	}
	/**
	 * "59" is the highest number used under "162". A new method needs a number not already taken,
	 * otherwise two methods would send the same leading pair.
	 */
	public void set_IsRightLabel (boolean value)
	{
		String [] values = new String []
		                   {
				"162",
				"59",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };
		callVoid (values);
	}
}
