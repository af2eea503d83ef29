/*
 * Forwards calls for one remote control, identified by the inherited IDispatch value, through the
 * SAP session proxy that the superclass holds. Each method builds a string array of "98" (shared
 * by every method here), a per-method code from "1" to "27", IDispatch as text and the arguments
 * as strings. It returns whatever callVoid, callBoolean, callInt, callString or callObject gives
 * back. The class declares no fields, so call order matters only as far as the remote side
 * requires.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class IImageCtrlScripting extends SapProxyDispatch 
{
	public IImageCtrlScripting(SapProxyDispatch myProxyDispatch)
	{
		super(myProxyDispatch);	
	}
			
	public IImageCtrlScripting(SAPSessionProxy mySession)
	{
		super(mySession);		
	}	
							
	public IImageCtrlScripting(SAPSessionProxy mySession, int myDispatch)
	{
		super(mySession, myDispatch);		
	}
		
	/**
	 * value0 is sent as its toString text, so a null value0 throws NullPointerException before
	 * callVoid runs.
	 */
	public void set_Control( Object value0)
	{
		String[] callParams = new String[] {"98", "1" , String.valueOf(this.IDispatch), value0.toString()};
		callVoid(callParams);
	}
	
	/**
	 * The two ints go in argument order as decimal text, for example Notify(4, 0) sends "4" then
	 * "0".
	 */
	public void Notify( int value0,  int value1)
	{
		String[] callParams = new String[] {"98", "2" , String.valueOf(this.IDispatch), String.valueOf(value0), String.valueOf(value1)};
		callVoid(callParams);
	}
	
	/**
	 * Arguments are sent in declaration order, int then boolean then Object text; a null value2
	 * fails at toString before any call.
	 */
	public void NotifyControlEvent( int value0,  boolean value1,  Object value2)
	{
		String[] callParams = new String[] {"98", "3" , String.valueOf(this.IDispatch), String.valueOf(value0), String.valueOf(value1), value2.toString()};
		callVoid(callParams);
	}
	
	public void NotifyContainerSink( Object value0)
	{
		String[] callParams = new String[] {"98", "4" , String.valueOf(this.IDispatch), value0.toString()};
		callVoid(callParams);
	}
	
	/**
	 * The result comes back from callObject typed only as Object, so callers must cast it to
	 * whatever that helper produces.
	 */
	public  Object DumpState( String value0)
	{
		String[] callParams = new String[] {"98", "5" , String.valueOf(this.IDispatch), value0};
		return callObject(callParams);
	}
	
	/**
	 * The two ints are sent as coordinates in the order given, for example HitTest(10, 20) sends
	 * "10" then "20", and the answer is read as a string.
	 */
	public String HitTest( int value0,  int value1)
	{
		String[] callParams = new String[] {"98", "6" , String.valueOf(this.IDispatch), String.valueOf(value0), String.valueOf(value1)};
		return callString(callParams);	 
	}
	
	public  Object GetRect( String value0)
	{
		String[] callParams = new String[] {"98", "7" , String.valueOf(this.IDispatch), value0};
		return callObject(callParams);
	}
	
	/**
	 * The int argument and the int result are both passed through without interpretation in this
	 * class.
	 */
	public int IsReadOnlyCall( int value0)
	{
		String[] callParams = new String[] {"98", "8" , String.valueOf(this.IDispatch), String.valueOf(value0)};
		return callInt(callParams);	 
	}
	
	/**
	 * Name, type, subtype, id, tooltip and changeable are read-only here; set_Text and set_Control
	 * are the only setters in the class.
	 */
	public String get_Name()
	{
		String[] callParams = new String[] {"98", "9" , String.valueOf(this.IDispatch)};
		return callString(callParams);	 
	}
	
	public String get_Type()
	{
		String[] callParams = new String[] {"98", "10" , String.valueOf(this.IDispatch)};
		return callString(callParams);	 
	}
	
	public String get_SubType()
	{
		String[] callParams = new String[] {"98", "11" , String.valueOf(this.IDispatch)};
		return callString(callParams);	 
	}
	
	public String get_Id()
	{
		String[] callParams = new String[] {"98", "12" , String.valueOf(this.IDispatch)};
		return callString(callParams);	 
	}
	
	public String get_Text()
	{
		String[] callParams = new String[] {"98", "13" , String.valueOf(this.IDispatch)};
		return callString(callParams);	 
	}
	
	public void set_Text( String value0)
	{
		String[] callParams = new String[] {"98", "14" , String.valueOf(this.IDispatch), value0};
		callVoid(callParams);	 
				
	}
	
	public String get_Tooltip()
	{
		String[] callParams = new String[] {"98", "15" , String.valueOf(this.IDispatch)};
		return callString(callParams);	 
	}
	
	public boolean get_Changeable()
	{
		String[] callParams = new String[] {"98", "16" , String.valueOf(this.IDispatch)};
		return callBoolean(callParams);	 
	}
	
	/**
	 * Click and DoubleClick send only the three fixed elements, while the area variants below add
	 * two int coordinates.
	 */
	public void Click()
	{
		String[] callParams = new String[] {"98", "17" , String.valueOf(this.IDispatch)};
		callVoid(callParams);
	}
	
	public void DoubleClick()
	{
		String[] callParams = new String[] {"98", "18" , String.valueOf(this.IDispatch)};
		callVoid(callParams);
	}
	
	public void ClickPictureArea( int value0,  int value1)
	{
		String[] callParams = new String[] {"98", "19" , String.valueOf(this.IDispatch), String.valueOf(value0), String.valueOf(value1)};
		callVoid(callParams);
	}
	
	public void DoubleClickPictureArea( int value0,  int value1)
	{
		String[] callParams = new String[] {"98", "20" , String.valueOf(this.IDispatch), String.valueOf(value0), String.valueOf(value1)};
		callVoid(callParams);
	}
	
	public void ClickControlArea( int value0,  int value1)
	{
		String[] callParams = new String[] {"98", "21" , String.valueOf(this.IDispatch), String.valueOf(value0), String.valueOf(value1)};
		callVoid(callParams);
	}
	
	public void DoubleClickControlArea( int value0,  int value1)
	{
		String[] callParams = new String[] {"98", "22" , String.valueOf(this.IDispatch), String.valueOf(value0), String.valueOf(value1)};
		callVoid(callParams);
	}
	
	/**
	 * ContextMenu takes a coordinate pair, while SelectContextMenuItem takes a string to choose an
	 * entry.
	 */
	public void ContextMenu( int value0,  int value1)
	{
		String[] callParams = new String[] {"98", "23" , String.valueOf(this.IDispatch), String.valueOf(value0), String.valueOf(value1)};
		callVoid(callParams);
	}
	
	public void SelectContextMenuItem( String value0)
	{
		String[] callParams = new String[] {"98", "24" , String.valueOf(this.IDispatch), value0};
		callVoid(callParams);
	}
	
	public String get_DisplayMode()
	{
		String[] callParams = new String[] {"98", "25" , String.valueOf(this.IDispatch)};
		return callString(callParams);	 
	}
	
	public String get_Icon()
	{
		String[] callParams = new String[] {"98", "26" , String.valueOf(this.IDispatch)};
		return callString(callParams);	 
	}
	
	/**
	 * Code "27" is the last in this class; a member appended after it would take "28".
	 */
	public String get_Url()
	{
		String[] callParams = new String[] {"98", "27" , String.valueOf(this.IDispatch)};
		return callString(callParams);	 
	}
}
