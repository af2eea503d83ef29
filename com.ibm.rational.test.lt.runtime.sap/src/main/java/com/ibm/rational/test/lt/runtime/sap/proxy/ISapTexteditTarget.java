/*
 * Each public method packs one operation into a String array and passes it to the inherited
 * callVoid, callBoolean, callString or callInt, returning that helper's result directly with no
 * wrapper objects. Every array starts with "161", then a number unique to the method from "1" to
 * "33", then the inherited IDispatch value as a string, then the arguments in parameter order.
 * Numbers "1" to "11" belong to action methods. From "12" onward come get/set property pairs,
 * where each setter's number is its getter's plus one. The class holds no state of its own, and
 * its constructors only forward to SapProxyDispatch.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapTexteditTarget extends SapProxyDispatch 
{
	/**
	 * Each constructor forwards its arguments unchanged to the matching SapProxyDispatch
	 * constructor, which supplies the IDispatch value read by every method below.
	 */
	public ISapTexteditTarget(SapProxyDispatch myProxyDispatch)
	{
		super(myProxyDispatch);
	}
	public ISapTexteditTarget(SAPSessionProxy mySession)
	{
		super(mySession);
	}
	public ISapTexteditTarget(SAPSessionProxy mySession,int id)
	{
		super(mySession,id);
	}
	/**
	 * Start and End go in that order as the fourth and fifth elements. SetSelectionIndexes(3, 7)
	 * sends {"161", "1", IDispatch, "3", "7"}. Nothing here checks that Start is at most End.
	 */
	public void SetSelectionIndexes (int Start, int End)
	{
		String [] values = new String [] 
		                   {
				"161",
				"1",
				String.valueOf(IDispatch),
				String.valueOf(Start),
				String.valueOf(End)
		                   };
		callVoid (values);
	}
	/**
	 * index comes before text in the array, and the boolean from callBoolean is returned
	 * unchanged. The matching reader is GetUnprotectedTextPart ("11"), and the count is read
	 * through get_NumberOfUnprotectedTextParts ("28").
	 */
	public boolean SetUnprotectedTextPart (int index, String text)
	{
		String [] values = new String [] 
		                   {
				"161",
				"2",
				String.valueOf(IDispatch),
				String.valueOf(index),				
				text
		                   };
		return callBoolean (values);
	}
	public void DoubleClick ()
	{
		String [] values = new String [] 
		                   {
				"161",
				"3",
				String.valueOf(IDispatch)
		                   };
		callVoid (values);
	}
	/**
	 * Filename is sent unchanged, so null stays null in the array. MultipleFilesDropped, by
	 * contrast, takes no names and sends only the three fixed elements.
	 */
	public void SingleFileDropped (String Filename)
	{
		String [] values = new String [] 
		                   {
				"161",
				"4",
				String.valueOf(IDispatch),
				Filename
		                   };
		callVoid (values);
	}	
	public void MultipleFilesDropped ()
	{
		String [] values = new String [] 
		                   {
				"161",
				"5",
				String.valueOf(IDispatch)
		                   };
		callVoid (values);
	}
	/**
	 * PressF1, PressF4 and ContextMenu share the same three-element shape and differ only in their
	 * numbers "6", "7" and "8".
	 */
	public void PressF1 ()
	{
		String [] values = new String [] 
		                   {
				"161",
				"6",
				String.valueOf(IDispatch)
		                   };
		callVoid (values);
	}
	public void PressF4 ()
	{
		String [] values = new String [] 
		                   {
				"161",
				"7",
				String.valueOf(IDispatch)
		                   };
		callVoid (values);
	}
	public void ContextMenu ()
	{
		String [] values = new String [] 
		                   {
				"161",
				"8",
				String.valueOf(IDispatch)
		                   };
		callVoid (values);
	}
	/**
	 * MenuItem is sent as given. Nothing in this class ties this request to an earlier ContextMenu
	 * call, so any required order is up to the caller.
	 */
	public void SelectContextMenuItem (String MenuItem)
	{
		String [] values = new String [] 
		                   {
				"161",
				"9",
				String.valueOf(IDispatch),
				MenuItem
		                   };
		callVoid (values);
	}
	/**
	 * The flag is sent as "true" or "false", the same way set_Changeable sends its value.
	 */
	public void ModifiedStatusChanged (boolean ModifiedStatus)
	{
		String [] values = new String [] 
		                   {
				"161",
				"10",
				String.valueOf(IDispatch),
				String.valueOf(ModifiedStatus)
		                   };
		callVoid (values);
	}
	public String GetUnprotectedTextPart (int index)
	{
		String [] values = new String [] 
		                   {
				"161",
				"11",
				String.valueOf(IDispatch),
				String.valueOf(index)
		                   };
		return callString (values);
	}
	/**
	 * The property section starts here. Each getter sends three elements and its setter sends
	 * four, e.g. get_Name "12" and set_Name "13", continuing through to set_SelectionIndexEnd
	 * "33".
	 */
	public String get_Name ()
	{
		String [] values = new String [] 
		                   {
				"161",
				"12",
				String.valueOf(IDispatch)
		                   };
		return callString (values);
	}
	public void set_Name (String value)
	{
		String [] values = new String [] 
		                   {
				"161",
				"13",
				String.valueOf(IDispatch),
				value
		                   };
		callVoid (values);
	}
	public String get_Type ()
	{
		String [] values = new String [] 
		                   {
				"161",
				"14",
				String.valueOf(IDispatch)
		                   };
		return callString (values);
	}
	public void set_Type (String value)
	{
		String [] values = new String [] 
		                   {
				"161",
				"15",
				String.valueOf(IDispatch),
				value
		                   };
		callVoid (values);
	}
	public String get_SubType ()
	{
		String [] values = new String [] 
		                   {
				"161",
				"16",
				String.valueOf(IDispatch)
		                   };
		return callString (values);
	}
	public void set_SubType (String value)
	{
		String [] values = new String [] 
		                   {
				"161",
				"17",
				String.valueOf(IDispatch),
				value
		                   };
		callVoid (values);
	}
	public String get_Id ()
	{
		String [] values = new String [] 
		                   {
				"161",
				"18",
				String.valueOf(IDispatch)
		                   };
		return callString (values);
	}
	public void set_Id (String value)
	{
		String [] values = new String [] 
		                   {
				"161",
				"19",
				String.valueOf(IDispatch),
				value
		                   };
		callVoid (values);
	}
	public String get_Text ()
	{
		String [] values = new String [] 
		                   {
				"161",
				"20",
				String.valueOf(IDispatch)
		                   };
		return callString (values);
	}
	/**
	 * The new text goes in as the fourth element without conversion. It has no link in this class
	 * to the unprotected-part methods, which address single parts by index.
	 */
	public void set_Text (String value)
	{
		String [] values = new String [] 
		                   {
				"161",
				"21",
				String.valueOf(IDispatch),
				value
		                   };
		callVoid (values);
	}
	public String get_Tooltip ()
	{
		String [] values = new String [] 
		                   {
				"161",
				"22",
				String.valueOf(IDispatch)
		                   };
		return callString (values);
	}
	public void set_Tooltip (String value)
	{
		String [] values = new String [] 
		                   {
				"161",
				"23",
				String.valueOf(IDispatch),
				value
		                   };		                  
		callVoid (values);
	}
	public boolean get_Changeable ()
	{
		String [] values = new String [] 
		                   {
				"161",
				"24",
				String.valueOf(IDispatch)
		                   };		                   
		return callBoolean (values);
	}
	public void set_Changeable (boolean value)
	{
		String [] values = new String [] 
		                   {
				"161",
				"25",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };
		callVoid (values);
	}
	public int get_FirstVisibleLine ()
	{
		String [] values = new String [] 
		                   {
				"161",
				"26",
				String.valueOf(IDispatch)
		                   };		             
		return callInt (values);
	}
	/**
	 * The line number is sent as decimal text, so set_FirstVisibleLine(10) sends {"161", "27",
	 * IDispatch, "10"}.
	 */
	public void set_FirstVisibleLine (int value)
	{
		String [] values = new String [] 
		                   {
				"161",
				"27",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };
		callVoid (values);
	}
	public int get_NumberOfUnprotectedTextParts ()
	{
		String [] values = new String [] 
		                   {
				"161",
				"28",
				String.valueOf(IDispatch)		                 
		                   };		                
		return callInt (values);
	}
	public void set_NumberOfUnprotectedTextParts (int value)
	{
		String [] values = new String [] 
		                   {
				"161",
				"29",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };
		callVoid (values);
	}
	public int get_SelectionIndexStart ()
	{
		String [] values = new String [] 
		                   {
				"161",
				"30",
				String.valueOf(IDispatch)		                   
		                   };		             
		return callInt (values);
	}
	/**
	 * set_SelectionIndexStart and set_SelectionIndexEnd are separate requests. SetSelectionIndexes
	 * sends both bounds in one array.
	 */
	public void set_SelectionIndexStart (int value)
	{
		String [] values = new String [] 
		                   {
				"161",
				"31",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };
		callVoid (values);
	}
	public int get_SelectionIndexEnd ()
	{
		String [] values = new String [] 
		                   {
				"161",
				"32",
				String.valueOf(IDispatch)		                   
		                   };		                
		return callInt (values);
	}
	public void set_SelectionIndexEnd (int value)
	{
		String [] values = new String [] 
		                   {
				"161",
				"33",
				String.valueOf(IDispatch),
				String.valueOf(value)
		                   };
		callVoid (values);
	}
}
