/*
 * Wraps a remote collection object. Each method packs its call into a string array: "117" first in
 * every method of the class, then that method's own number, then the inherited IDispatch value as
 * text, then any arguments as text. The array goes to the inherited callObject, callVoid, callInt
 * or callString helper that matches the return type. The class declares no fields of its own; the
 * session and IDispatch come from SapProxyDispatch.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapGenericCollection extends SapProxyDispatch {

	public ISapGenericCollection(SapProxyDispatch myProxyDispatch)
	{
		super(myProxyDispatch);
	}	// Constructor
	
	public ISapGenericCollection(SAPSessionProxy mySession)
	{
		super(mySession);
	}	// Constructor
	
	public ISapGenericCollection(SAPSessionProxy mySession, int id)
	{
		super(mySession, id);
	}	// Constructor
	

// Definitions of ISapGenericCollection's methods.

	public Object Item(Object index)
	{
		// index goes through toString, so a null index throws NullPointerException before any call
		// is made, and an Integer 3 produces the same array as the String "3".
		Object result = callObject(new String[]{"117", "1", String.valueOf(IDispatch), index.toString()});
		return result;
	}
	
	public Object ElementAt(int index)
	{
		// For ElementAt(4) the array is {"117", "2", IDispatch as text, "4"}; only the method
		// number sets it apart from Item with the same index.
		Object result = callObject(new String[]{"117", "2", String.valueOf(IDispatch), Integer.toString(index)});
		return result;
	}

	public void Add(Object item)
	{
		// item is also sent through toString, so a null item throws here rather than reaching
		// callVoid.
		callVoid(new String[]{"117", "3", String.valueOf(IDispatch), item.toString()});
	}

	public Object get_NewEnum()
	{
		Object result = callObject(new String[]{"117", "4", String.valueOf(IDispatch)});
		return result;
	}

	public void set_NewEnum(Object newEnumValue)
	{
		callVoid(new String[]{"117", "5", String.valueOf(IDispatch), newEnumValue.toString()});
	}

	public int get_Count()
	{
		int result = callInt(new String[]{"117", "6", String.valueOf(IDispatch)});
		return result;
	}

	public void set_Count(int count)
	{
		callVoid(new String[]{"117", "7", String.valueOf(IDispatch), Integer.toString(count)});
	}

	public int get_Length()
	{
		int result = callInt(new String[]{"117", "8", String.valueOf(IDispatch)});
		return result;
	}

	public void set_Length(int length)
	{
		callVoid(new String[]{"117", "9", String.valueOf(IDispatch), Integer.toString(length)});
	}

	public String get_Type()
	{
		String result = callString(new String[]{"117", "10", String.valueOf(IDispatch)});
		return result;
	}

	public void set_Type(String type)
	{
		// The string is placed in the array unchanged, so a null type becomes a null element
		// instead of throwing here, unlike the setters that take an Object.
		callVoid(new String[]{"117", "11", String.valueOf(IDispatch), type});
	}
	
	public int get_TypeAsNumber()
	{
		int result = callInt(new String[]{"117", "12", String.valueOf(IDispatch)});
		return result;
	}
	
	public void set_TypeAsNumber(int type)
	{
		callVoid(new String[]{"117", "13", String.valueOf(IDispatch), Integer.toString(type)});
	}
	
}	// class ISapGenericCollection
