/*
 * Forwards calls for one remote GUI object, identified by the inherited IDispatch value, through
 * the SAP session proxy kept by the superclass. Each public method builds a string array of "95"
 * (fixed for every method in this class), a per-method code, IDispatch as text and the arguments
 * as strings. It then returns the result of the matching inherited helper: callVoid, callBoolean,
 * callInt or callString. Methods returning a component or a collection wrap the int from callInt,
 * with sapSession, in a new GuiComponent or GuiComponentCollection. There are no fields here, so
 * nothing is cached between calls and each getter queries again.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * Unlike IGuiMenuTarget, this class has no Select method, so from get_Name onward each code is one
 * lower than in that class, for example get_Name sends "10" here and "11" there.
 */
public class IGuiMenubarTarget extends SapProxyDispatch 
{
	/**
	 * Takes over the target of another proxy through the superclass constructor, so both refer to
	 * the same remote object.
	 */
	public IGuiMenubarTarget(SapProxyDispatch myProxyDispatch)
	{
		super(myProxyDispatch);	
	}
			
	public IGuiMenubarTarget(SAPSessionProxy mySession)
	{
		super(mySession);		
	}	
							
	/**
	 * myDispatch supplies the value later sent as the third array element of every call.
	 */
	public IGuiMenubarTarget(SAPSessionProxy mySession, int myDispatch)
	{
		super(mySession, myDispatch);		
	}
		
	/**
	 * Sends a three-element array; nothing is returned, so any failure can only surface from
	 * callVoid itself.
	 */
	public void SetFocus()
	{
		String[] callParams = new String[] {"95", "1" , String.valueOf(this.IDispatch)};
		callVoid(callParams);
	}
	
	/**
	 * value1 is converted with toString, so passing null throws NullPointerException here; value0
	 * becomes the literal "true" or "false".
	 */
	public boolean Visualize( boolean value0,  Object value1)
	{
		String[] callParams = new String[] {"95", "2" , String.valueOf(this.IDispatch), String.valueOf(value0), value1.toString()};
		return callBoolean(callParams);
	}
	
	/**
	 * Uses a separate code, "3", for the one-argument form rather than sending a default for the
	 * missing Object.
	 */
	public boolean Visualize( boolean value0)
	{
		String[] callParams = new String[] {"95", "3" , String.valueOf(this.IDispatch), String.valueOf(value0)};
		return callBoolean(callParams);
	}
	
	/**
	 * value2 goes through toString, so its class decides the text sent; a null value2 fails here
	 * while a null value1 is placed in the array unchanged.
	 */
	public GuiComponent FindById( String value1,  Object value2)
	{
		String[] callParams = new String[] {"95", "4" , String.valueOf(this.IDispatch), value1, value2.toString()};
		return new GuiComponent(sapSession, callInt(callParams));
	}
	
	public GuiComponent FindById( String value1)
	{
		String[] callParams = new String[] {"95", "5" , String.valueOf(this.IDispatch), value1};
		return new GuiComponent(sapSession, callInt(callParams));
	}
	
	/**
	 * Both strings are forwarded verbatim in order, name first, then the second value, as the
	 * fourth and fifth elements.
	 */
	public GuiComponent FindByName( String value0,  String value1)
	{
		String[] callParams = new String[] {"95", "6" , String.valueOf(this.IDispatch), value0, value1};
		return new GuiComponent(sapSession, callInt(callParams));
	}
	
	/**
	 * The int argument is sent as decimal text, for example 12 becomes "12".
	 */
	public GuiComponent FindByNameEx( String value0,  int value1)
	{
		String[] callParams = new String[] {"95", "7" , String.valueOf(this.IDispatch), value0, String.valueOf(value1)};
		return new GuiComponent(sapSession, callInt(callParams));
	}
	
	/**
	 * Differs from FindByName only in code "8" and in wrapping the returned int as a
	 * GuiComponentCollection instead of a single component.
	 */
	public GuiComponentCollection FindAllByName( String value0,  String value1)
	{
		String[] callParams = new String[] {"95", "8" , String.valueOf(this.IDispatch), value0, value1};
		return new GuiComponentCollection(sapSession, callInt(callParams));
	}
	
	/**
	 * The returned collection handle is not checked here; any int from callInt is wrapped.
	 */
	public GuiComponentCollection FindAllByNameEx( String value0,  int value1)
	{
		String[] callParams = new String[] {"95", "9" , String.valueOf(this.IDispatch), value0, String.valueOf(value1)};
		return new GuiComponentCollection(sapSession, callInt(callParams));
	}
	
	/**
	 * Codes run on without a gap after the find methods, so get_Name is "10" directly after
	 * FindAllByNameEx's "9".
	 */
	public String get_Name()
	{
		String[] callParams = new String[] {"95", "10" , String.valueOf(this.IDispatch)};
		return callString(callParams);	 
	}
	
	/**
	 * A null value0 is put into the array as is and handed to callVoid unchanged.
	 */
	public void set_Name( String value0)
	{
		String[] callParams = new String[] {"95", "11" , String.valueOf(this.IDispatch), value0};
		callVoid(callParams);	 
				
	}
	
	public String get_Type()
	{
		String[] callParams = new String[] {"95", "12" , String.valueOf(this.IDispatch)};
		return callString(callParams);	 
	}
	
	public void set_Type( String value0)
	{
		String[] callParams = new String[] {"95", "13" , String.valueOf(this.IDispatch), value0};
		callVoid(callParams);	 
				
	}
	
	/**
	 * Returns the raw int from callInt; it is not tied here to the text that get_Type reads.
	 */
	public int get_TypeAsNumber()
	{
		String[] callParams = new String[] {"95", "14" , String.valueOf(this.IDispatch)};
		return callInt(callParams);	 
	}
	
	public void set_TypeAsNumber( int value0)
	{
		String[] callParams = new String[] {"95", "15" , String.valueOf(this.IDispatch), String.valueOf(value0)};
		callVoid(callParams);	 
				
	}
	
	public boolean get_ContainerType()
	{
		String[] callParams = new String[] {"95", "16" , String.valueOf(this.IDispatch)};
		return callBoolean(callParams);	 
	}
	
	/**
	 * The boolean travels as "true" or "false" produced by String.valueOf.
	 */
	public void set_ContainerType( boolean value0)
	{
		String[] callParams = new String[] {"95", "17" , String.valueOf(this.IDispatch), String.valueOf(value0)};
		callVoid(callParams);	 
				
	}
	
	public String get_Id()
	{
		String[] callParams = new String[] {"95", "18" , String.valueOf(this.IDispatch)};
		return callString(callParams);	 
	}
	
	public void set_Id( String value0)
	{
		String[] callParams = new String[] {"95", "19" , String.valueOf(this.IDispatch), value0};
		callVoid(callParams);	 
				
	}
	
	/**
	 * A new GuiComponent is built on every call, so identity comparison between two results says
	 * nothing about whether they are the same remote object.
	 */
	public GuiComponent get_Parent()
	{
		String[] callParams = new String[] {"95", "20" , String.valueOf(this.IDispatch)};
		return new GuiComponent(sapSession, callInt(callParams));
	}
	
	public String get_Text()
	{
		String[] callParams = new String[] {"95", "21" , String.valueOf(this.IDispatch)};
		return callString(callParams);	 
	}
	
	public void set_Text( String value0)
	{
		String[] callParams = new String[] {"95", "22" , String.valueOf(this.IDispatch), value0};
		callVoid(callParams);	 
				
	}
	
	/**
	 * The size and position getters return callInt's int directly; no scaling or range check
	 * happens in this class.
	 */
	public int get_Width()
	{
		String[] callParams = new String[] {"95", "23" , String.valueOf(this.IDispatch)};
		return callInt(callParams);	 
	}
	
	/**
	 * No bounds check is made before sending, so 0 or negative widths reach the receiver as "0" or
	 * "-1".
	 */
	public void set_Width( int value0)
	{
		String[] callParams = new String[] {"95", "24" , String.valueOf(this.IDispatch), String.valueOf(value0)};
		callVoid(callParams);	 
				
	}
	
	public int get_Height()
	{
		String[] callParams = new String[] {"95", "25" , String.valueOf(this.IDispatch)};
		return callInt(callParams);	 
	}
	
	public void set_Height( int value0)
	{
		String[] callParams = new String[] {"95", "26" , String.valueOf(this.IDispatch), String.valueOf(value0)};
		callVoid(callParams);	 
				
	}
	
	public int get_ScreenLeft()
	{
		String[] callParams = new String[] {"95", "27" , String.valueOf(this.IDispatch)};
		return callInt(callParams);	 
	}
	
	public void set_ScreenLeft( int value0)
	{
		String[] callParams = new String[] {"95", "28" , String.valueOf(this.IDispatch), String.valueOf(value0)};
		callVoid(callParams);	 
				
	}
	
	public int get_ScreenTop()
	{
		String[] callParams = new String[] {"95", "29" , String.valueOf(this.IDispatch)};
		return callInt(callParams);	 
	}
	
	public void set_ScreenTop( int value0)
	{
		String[] callParams = new String[] {"95", "30" , String.valueOf(this.IDispatch), String.valueOf(value0)};
		callVoid(callParams);	 
				
	}
	
	public String get_Tooltip()
	{
		String[] callParams = new String[] {"95", "31" , String.valueOf(this.IDispatch)};
		return callString(callParams);	 
	}
	
	public void set_Tooltip( String value0)
	{
		String[] callParams = new String[] {"95", "32" , String.valueOf(this.IDispatch), value0};
		callVoid(callParams);	 
				
	}
	
	public boolean get_Changeable()
	{
		String[] callParams = new String[] {"95", "33" , String.valueOf(this.IDispatch)};
		return callBoolean(callParams);	 
	}
	
	public void set_Changeable( boolean value0)
	{
		String[] callParams = new String[] {"95", "34" , String.valueOf(this.IDispatch), String.valueOf(value0)};
		callVoid(callParams);	 
				
	}
	
	/**
	 * Reads the modified flag through callBoolean; the value is fetched fresh on every call since
	 * nothing is stored.
	 */
	public boolean get_Modified()
	{
		String[] callParams = new String[] {"95", "35" , String.valueOf(this.IDispatch)};
		return callBoolean(callParams);	 
	}
	
	public void set_Modified( boolean value0)
	{
		String[] callParams = new String[] {"95", "36" , String.valueOf(this.IDispatch), String.valueOf(value0)};
		callVoid(callParams);	 
				
	}
	
	public String get_IconName()
	{
		String[] callParams = new String[] {"95", "37" , String.valueOf(this.IDispatch)};
		return callString(callParams);	 
	}
	
	public void set_IconName( String value0)
	{
		String[] callParams = new String[] {"95", "38" , String.valueOf(this.IDispatch), value0};
		callVoid(callParams);	 
				
	}
	
	public String get_AccTooltip()
	{
		String[] callParams = new String[] {"95", "39" , String.valueOf(this.IDispatch)};
		return callString(callParams);	 
	}
	
	public void set_AccTooltip( String value0)
	{
		String[] callParams = new String[] {"95", "40" , String.valueOf(this.IDispatch), value0};
		callVoid(callParams);	 
				
	}
	
	/**
	 * Only a collection handle is returned; the entries are read later through the
	 * GuiComponentCollection.
	 */
	public GuiComponentCollection get_AccLabelCollection()
	{
		String[] callParams = new String[] {"95", "41" , String.valueOf(this.IDispatch)};
		return new GuiComponentCollection(sapSession, callInt(callParams));
	}
	
	public String get_AccText()
	{
		String[] callParams = new String[] {"95", "42" , String.valueOf(this.IDispatch)};
		return callString(callParams);	 
	}
	
	public void set_AccText( String value0)
	{
		String[] callParams = new String[] {"95", "43" , String.valueOf(this.IDispatch), value0};
		callVoid(callParams);	 
				
	}
	
	public String get_AccTextOnRequest()
	{
		String[] callParams = new String[] {"95", "44" , String.valueOf(this.IDispatch)};
		return callString(callParams);	 
	}
	
	public void set_AccTextOnRequest( String value0)
	{
		String[] callParams = new String[] {"95", "45" , String.valueOf(this.IDispatch), value0};
		callVoid(callParams);	 
				
	}
	
	/**
	 * Same pattern as get_Parent with code "46"; the int is wrapped without inspection.
	 */
	public GuiComponent get_ParentFrame()
	{
		String[] callParams = new String[] {"95", "46" , String.valueOf(this.IDispatch)};
		return new GuiComponent(sapSession, callInt(callParams));
	}
	
	/**
	 * Code "47" is the last in this class; a member appended after it would take "48".
	 */
	public GuiComponentCollection get_Children()
	{
		String[] callParams = new String[] {"95", "47" , String.valueOf(this.IDispatch)};
		return new GuiComponentCollection(sapSession, callInt(callParams));
	}
}
