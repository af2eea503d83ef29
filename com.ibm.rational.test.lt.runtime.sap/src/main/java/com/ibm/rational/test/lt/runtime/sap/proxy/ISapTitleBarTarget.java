/*
 * Each public method builds a String array that starts with "163", then a number unique to the
 * method from "1" to "48", then the inherited IDispatch value as a string, then its arguments in
 * parameter order. The array is passed to the inherited callVoid, callBoolean, callString or
 * callInt. Methods returning GuiCollection, GuiComponent or GuiComponentCollection wrap the int
 * from callInt, together with the inherited sapSession, in a new object of that type. Numbers "1"
 * to "10" cover actions and searches, and most of the rest are get/set pairs where the setter's
 * number is the getter's plus one. The class keeps no fields, and its constructors only forward to
 * SapProxyDispatch.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * The same method name carries a different number in each proxy class. For example, Visualize with
 * a border is "3" under "162" but "2" here, so numbers cannot be copied between classes.
 */
public class ISapTitleBarTarget extends SapProxyDispatch
{
	/**
	 * All three constructors hand their arguments straight to the matching SapProxyDispatch
	 * constructor, so IDispatch and sapSession come from the superclass.
	 */
	public ISapTitleBarTarget(SapProxyDispatch myProxyDispatch)
	{
		super(myProxyDispatch);
	}
	public ISapTitleBarTarget (SAPSessionProxy mySession)
	{
		super(mySession);
	}
	public ISapTitleBarTarget(SAPSessionProxy mySession,int id)
	{
		super(mySession,id);
	}
	public void SetFocus ()
	{
		String [] values = new String [] 
		                   {
				"163",
				"1",
				String.valueOf(IDispatch)		                   
		                   };    
		callVoid (values);
	}
	/**
	 * border.toString() throws NullPointerException for a null border before anything is sent.
	 * Visualize(false, "x") sends {"163", "2", IDispatch, "false", "x"}.
	 */
	public boolean Visualize (boolean visible, Object border)
	{
		String [] values = new String [] 
		                   {
				"163",
				"2",
				String.valueOf(IDispatch),
				String.valueOf(visible),				
				border.toString()
		                   };		                  
		return callBoolean (values);
	}
	/**
	 * Without a border, the request is one element shorter and uses "3" instead of "2".
	 */
	public boolean Visualize (boolean visible)
	{
		String [] values = new String [] 
		                   {
				"163",
				"3",
				String.valueOf(IDispatch),
				String.valueOf(visible)
		                   };		                 
		return callBoolean (values);
	}
	/**
	 * exceptionList is sent unchanged. The int result becomes a new GuiCollection, so repeated
	 * calls always return distinct Java objects.
	 */
	public GuiCollection DumpState (String exceptionList)
	{
		String [] values = new String [] 
		                   {
				"163",
				"4",
				String.valueOf(IDispatch),
				exceptionList
		                   };		                  
		int result = callInt (values);
		return new GuiCollection (sapSession,result);
	}
	/**
	 * useApplicationBasedId is turned into text with toString, so a null argument throws
	 * NullPointerException here. A Boolean true is sent as "true", giving {"163", "5", IDispatch,
	 * id, "true"}.
	 */
	public GuiComponent FindById (String id, Object useApplicationBasedId)
	{
		String [] values = new String [] 
		                   {
				"163",
				"5",
				String.valueOf(IDispatch),
				id,
				useApplicationBasedId.toString()
		                   };
		int result = callInt (values);
		return new GuiComponent (sapSession,result);
	}
	/**
	 * This overload drops the fifth element and uses "6", so the request says through both its
	 * number and its length that no flag was given.
	 */
	public GuiComponent FindById (String id)
	{
		String [] values = new String [] 
		                   {
				"163",
				"6",
				String.valueOf(IDispatch),
				id
		                   };		                 
		int result = callInt (values);
		return new GuiComponent (sapSession,result);
	}
	/**
	 * types is a String and is sent unchanged. FindByNameEx ("8") takes types as an int and sends
	 * it through String.valueOf, so FindByNameEx("n", 31) sends {"163", "8", IDispatch, "n",
	 * "31"}.
	 */
	public GuiComponent FindByName (String name, String types)
	{
		String [] values = new String [] 
		                   {
				"163",
				"7",
				String.valueOf(IDispatch),
				name,
				types
		                   };	                 
		int result = callInt (values);
		return new GuiComponent (sapSession,result);
	}
	public GuiComponent FindByNameEx (String name, int types)
	{
		String [] values = new String [] 
		                   {
				"163",
				"8",
				String.valueOf(IDispatch),
				name,
				String.valueOf(types)
		                   };		                  
		int result = callInt (values);
		return new GuiComponent (sapSession,result);
	}
	/**
	 * Same arguments as FindByName, but it uses "9" and wraps the int as a GuiComponentCollection
	 * instead of a single GuiComponent. FindAllByNameEx pairs with FindByNameEx in the same way.
	 */
	public GuiComponentCollection FindAllByName (String name, String types)
	{
		String [] values = new String [] 
		                   {
				"163",
				"9",
				String.valueOf(IDispatch),
				name,
				types
		                   };		                
		int result = callInt (values);
		return new GuiComponentCollection (sapSession,result);
	}
	public GuiComponentCollection FindAllByNameEx (String name, int types)
	{
		String [] values = new String [] 
		                   {
				"163",
				"10",
				String.valueOf(IDispatch),
				name,
				String.valueOf(types)
		                   };		                   
		int result = callInt (values);
		return new GuiComponentCollection (sapSession,result);
	}
	/**
	 * The property section starts here. From get_Name "11" to set_AccTextOnRequest "46", setters
	 * use the getter's number plus one. The only getters without a setter are get_Parent "21" and
	 * get_AccLabelCollection "42".
	 */
	public String get_Name ()
	{
		String [] values = new String [] 
		                   {
				"163",
				"11",
				String.valueOf(IDispatch)
		                   };		                  
		return callString (values);
	}
	public void set_Name (String value)
	{
		String [] values = new String [] 
		                   {
				"163",
				"12",
				String.valueOf(IDispatch),
				value
		                   };		                
		callVoid (values);
	}
	public String get_Type ()
	{
		String [] values = new String [] 
		                   {
				"163",
				"13",
				String.valueOf(IDispatch)
		                   };		                   
		return callString (values);
	}	
	public void set_Type (String value)
	{
		String [] values = new String [] 
		                   {
				"163",
				"14",
				String.valueOf(IDispatch),
				value
		                   };		                  
		callVoid (values);
	}
	public int get_TypeAsNumber ()
	{
		String [] values = new String [] 
		                   {
				"163",
				"15",
				String.valueOf(IDispatch)		                   
		                   };		                 
		return callInt (values);
	}
	/**
	 * The int is sent in decimal, so set_TypeAsNumber(-1) sends "-1" as the fourth element.
	 */
	public void set_TypeAsNumber (int value)
	{
		String [] values = new String [] 
		                   {
				"163",
				"16",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };		                
		callVoid (values);
	}	
	public boolean get_ContainerType ()
	{
		String [] values = new String [] 
		                   {
				"163",
				"17",
				String.valueOf(IDispatch)		                   
		                   };		                  
		return callBoolean (values);
	}
	public void set_ContainerType (boolean value)
	{
		String [] values = new String [] 
		                   {
				"163",
				"18",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };		                 
		callVoid (values);
	}
	public String get_Id ()
	{
		String [] values = new String [] 
		                   {
				"163",
				"19",
				String.valueOf(IDispatch)		                   
		                   };		                  
		return callString (values);
	}
	public void set_Id (String value)
	{
		String [] values = new String [] 
		                   {
				"163",
				"20",
				String.valueOf(IDispatch),
				value
		                   };		                
		callVoid (values);
	}
	/**
	 * This getter has no setter, so get_Text takes the next number, "22". The int from callInt is
	 * wrapped with sapSession in a new GuiComponent.
	 */
	public GuiComponent get_Parent ()
	{
		String [] values = new String [] 
		                   {
				"163",
				"21",
				String.valueOf(IDispatch)		                   
		                   };	                 
		int result = callInt (values);
		return new GuiComponent (sapSession,result);
	}
	public String get_Text ()
	{
		String [] values = new String [] 
		                   {
				"163",
				"22",
				String.valueOf(IDispatch)		                   
		                   };		                  
		return callString (values);
	}
	public void set_Text (String value)
	{
		String [] values = new String [] 
		                   {
				"163",
				"23",
				String.valueOf(IDispatch),
				value
		                   };		                 
		callVoid (values);
	}
	public int get_Width ()
	{
		String [] values = new String [] 
		                   {
				"163",
				"24",
				String.valueOf(IDispatch)		                   
		                   };		                  
		return callInt (values);
	}
	/**
	 * The size is sent as given, with no sign or range check here. set_Width(0) sends "0".
	 */
	public void set_Width (int value)
	{
		String [] values = new String [] 
		                   {
				"163",
				"25",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };		                  
		callVoid (values);
	}
	public int get_Height ()
	{
		String [] values = new String [] 
		                   {
				"163",
				"26",
				String.valueOf(IDispatch)		                   
		                   };		                   
		return callInt (values);
	}
	public void set_Height (int value)
	{
		String [] values = new String [] 
		                   {
				"163",
				"27",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };		                   
		callVoid (values);
	}
	public int get_ScreenLeft ()
	{
		String [] values = new String [] 
		                   {
				"163",
				"28",
				String.valueOf(IDispatch)		                   
		                   };		                   
		return callInt (values);
	}
	public void set_ScreenLeft (int value)
	{
		String [] values = new String [] 
		                   {
				"163",
				"29",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };		                   
		callVoid (values);
	}
	public int get_ScreenTop ()
	{
		String [] values = new String [] 
		                   {
				"163",
				"30",
				String.valueOf(IDispatch)
		                   };		                              
		return callInt (values);
	}
	/**
	 * Like set_ScreenLeft ("29"), this sends a single coordinate per request. Moving in both
	 * directions takes two calls.
	 */
	public void set_ScreenTop (int value)
	{
		String [] values = new String [] 
		                   {
				"163",
				"31",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };		                   
		callVoid (values);
	}
	public String get_Tooltip ()
	{
		String [] values = new String [] 
		                   {
				"163",
				"32",
				String.valueOf(IDispatch)
		                   };		                 
		return callString (values);
	}
	public void set_Tooltip (String value)
	{
		String [] values = new String [] 
		                   {
				"163",
				"33",
				String.valueOf(IDispatch),
				value
		                   };		                   
		callVoid (values);	
	}
	public boolean get_Changeable ()
	{
		String [] values = new String [] 
		                   {
				"163",
				"34",
				String.valueOf(IDispatch)		                   
		                   };		                   
		return callBoolean (values);
	}
	public void set_Changeable (boolean value)
	{
		String [] values = new String [] 
		                   {
				"163",
				"35",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };		                  
		callVoid (values);
	}
	public boolean get_Modified ()
	{
		String [] values = new String [] 
		                   {
				"163",
				"36",
				String.valueOf(IDispatch)		                   
		                   };        
		return callBoolean (values);
	}
	/**
	 * A boolean goes out as "true" or "false" through String.valueOf, as in set_Changeable ("35").
	 */
	public void set_Modified (boolean value)
	{
		String [] values = new String [] 
		                   {
				"163",
				"37",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };        
		callVoid(values);
	}
	public String get_IconName ()
	{
		String [] values = new String [] 
		                   {
				"163",
				"38",
				String.valueOf(IDispatch)		                   
		                   };		                   
		return callString (values);
	}
	public void set_IconName (String value)
	{
		String [] values = new String [] 
		                   {
				"163",
				"39",
				String.valueOf(IDispatch),
				value
		                   };		                  
		callVoid (values);
	}
	public String get_AccTooltip ()
	{
		String [] values = new String [] 
		                   {
				"163",
				"40",
				String.valueOf(IDispatch)		                   
		                   };		                   
		return callString (values);
	}
	public void set_AccTooltip (String value)
	{
		String [] values = new String [] 
		                   {
				"163",
				"41",
				String.valueOf(IDispatch),
				value
		                   };		                  
		callVoid (values);
	}
	/**
	 * The result is wrapped as a GuiComponentCollection, not the GuiCollection that DumpState
	 * returns. There is no setter, so get_AccText takes "43".
	 */
	public GuiComponentCollection get_AccLabelCollection ()
	{
		String [] values = new String [] 
		                   {
				"163",
				"42",
				String.valueOf(IDispatch)		                   
		                   };		                
		int result = callInt (values);
		return new GuiComponentCollection (sapSession,result);
	}
	public String get_AccText ()
	{
		String [] values = new String [] 
		                   {
				"163",
				"43",
				String.valueOf(IDispatch)
		                   };                    
		return callString (values);
	}
	public void set_AccText (String value)
	{
		String [] values = new String [] 
		                   {
				"163",
				"44",
				String.valueOf(IDispatch),
				value
		                   };      
		callVoid (values);
	}
	public String get_AccTextOnRequest ()
	{
		String [] values = new String [] 
		                   {
				"163",
				"45",
				String.valueOf(IDispatch)
		                   };           
		return callString (values);
	}
	public void set_AccTextOnRequest (String value)
	{
		String [] values = new String [] 
		                   {
				"163",
				"46",
				String.valueOf(IDispatch),
				value
		                   };
		callVoid (values);
	}
	/**
	 * Same shape as get_Parent, but it sends "47". The result is again a new GuiComponent built
	 * from callInt's int.
	 */
	public GuiComponent get_ParentFrame ()
	{
		String [] values = new String [] 
		                   {
				"163",
				"47",
				String.valueOf(IDispatch)
		                   };
		int result = callInt (values);
		return new GuiComponent (sapSession,result);
	}
	/**
	 * "48" is the highest number under "163". The int result becomes a new GuiComponentCollection,
	 * the same wrapper that FindAllByName and get_AccLabelCollection use.
	 */
	public GuiComponentCollection get_Children ()
	{
		String [] values = new String [] 
		                   {
				"163",
				"48",
				String.valueOf(IDispatch)		                   
		                   };
		int result = callInt (values);
		return new GuiComponentCollection (sapSession,result);
	}
}
