/*
 * Proxies a remote scripting control using the same string-array call scheme as the other proxies
 * here, with "120" as the first element and method numbers 1 to 16. Every argument, whatever its
 * Java type, is turned into text before the call, and results come back through the inherited
 * helper matching the return type. No method returns another proxy; Variant-like results stay
 * plain Objects from callObject. Only Control and Text have setters.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapGradpCtrlScripting extends SapProxyDispatch
{	
	public ISapGradpCtrlScripting(SapProxyDispatch myProxyDispatch)
	{
		super(myProxyDispatch);
	}	// Constructor
	
	public ISapGradpCtrlScripting(SAPSessionProxy mySession)
	{
		super(mySession);
	}	// Constructor
	
	public ISapGradpCtrlScripting(SAPSessionProxy mySession, int id)
	{
		super(mySession, id);
	}	// Constructor
	
	public void set_Control(Object control) 
	{
		// control goes through toString, so a null control throws NullPointerException before
		// callVoid is reached.
		callVoid(new String[]{"120", "1", String.valueOf(IDispatch), control.toString()});
	}
	
	public void Notify(int window, int message) 
	{
		callVoid(new String[]{"120", "2", String.valueOf(IDispatch), Integer.toString(window), Integer.toString(message)});
	}
	
	public void NotifyControlEvent(int intl, boolean bool, Object object) 
	{
		// Arguments keep their order after the header: intl as decimal text, bool as "true" or
		// "false", then object via toString, so NotifyControlEvent(5, true, obj) ends with "5",
		// "true" and obj's text.
		callVoid(new String[]{"120", "3", String.valueOf(IDispatch), Integer.toString(intl), Boolean.toString(bool), object.toString()});
	}
	
	public void NotifyContainerSink(Object object) 
	{
		callVoid(new String[]{"120", "4", String.valueOf(IDispatch), object.toString()});
	}
	
	public Object DumpState(String name) //java equivalent to Variant
	{
		// The value from callObject is returned with no conversion, so callers cast it themselves.
		Object result = callObject(new String[]{"120", "5", String.valueOf(IDispatch), name});
	  	return result;
	}
	
	public String HitTest(int x, int y)
	{
		// x and y are sent in that order as decimal text, so HitTest(10, 20) appends "10" and then
		// "20".
		String result = callString(new String[]{"120", "6", String.valueOf(IDispatch), Integer.toString(x), Integer.toString(y)});
		return result;
	}
	
	public Object GetRect(String name) //java equivalent to Variant 
	{
		Object result = callObject(new String[]{"120", "7", String.valueOf(IDispatch), name});
	  	return result;
	}
	
	public int IsReadOnlyCall(int window)
	{
		// The answer arrives as an int from callInt rather than a boolean, so callers interpret
		// the number themselves.
		int result = callInt(new String[]{"120", "8", String.valueOf(IDispatch), Integer.toString(window)});
		return result;
	}	
	
	public String get_Name()
	{
		String result = callString(new String[]{"120", "9", String.valueOf(IDispatch)});
		return result;
	}
	
	public String get_Type()
	{
		String result = callString(new String[]{"120", "10", String.valueOf(IDispatch)});
		return result;
	}
	
	public String get_SubType()
	{
		String result = callString(new String[]{"120", "11", String.valueOf(IDispatch)});
		return result;
	}
	
	public String get_Id()
	{
		String result = callString(new String[]{"120", "12", String.valueOf(IDispatch)});
		return result;
	}	
	
	public String get_Text()
	{
		String result = callString(new String[]{"120", "13", String.valueOf(IDispatch)});
		return result;
	}

	
	public void set_Text(String text)
	{
		// text is placed unchanged, so a null value is passed on rather than rejected here.
		callVoid(new String[]{"120", "14", String.valueOf(IDispatch), text});
	}

	
	public String get_Tooltip()
	{
		String result = callString(new String[]{"120", "15", String.valueOf(IDispatch)});
		return result;
	}

	public boolean get_Changeable()
	{
		boolean result = callBoolean(new String[]{"120", "16", String.valueOf(IDispatch)});
		return result;
	}
}	// class ISapGradpCtrlScripting
