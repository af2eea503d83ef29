/*
 * Drives an office integration control through the inherited SapProxyDispatch helpers. Every
 * method builds a String array starting with class code "129", a per-method index from "1" to "32"
 * and the current IDispatch value, appends its arguments as text, and hands the array to callVoid,
 * callString or callBoolean. Thirteen CustomEvent overloads cover three to fifteen arguments, one
 * index per argument count. Document commands and get_/set_ property pairs follow them. Object
 * arguments are rendered with toString(), so a null Object argument throws NullPointerException
 * before the request is sent.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapOfficeIntegration extends SapProxyDispatch {

	public ISapOfficeIntegration(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public ISapOfficeIntegration(SAPSessionProxy mySession) {
		super(mySession);
	}	
	
	public ISapOfficeIntegration(SAPSessionProxy mySession, int dispatch) {
		super(mySession, dispatch);
	}	
	
		/**
		 * The index falls as the argument list grows: it equals 16 minus the number of arguments,
		 * so this fifteen-argument form sends "1" and the three-argument form sends "13". The
		 * array holds the three header elements plus one per argument, here 3 + 15 = 18 entries.
		 * Arg1 and Arg3 are sent as decimal text and Arg2 unchanged.
		 */
		public void CustomEvent(int Arg1, String Arg2, int Arg3, Object Arg4, Object Arg5, Object Arg6, Object Arg7, Object Arg8, Object Arg9, Object Arg10, Object Arg11, Object Arg12, Object Arg13, Object Arg14, Object Arg15) {
		callVoid( new String[] {"129", "1", String.valueOf(IDispatch),String.valueOf(Arg1),Arg2,String.valueOf(Arg3), Arg4.toString(), Arg5.toString(), Arg6.toString(), Arg7.toString(), Arg8.toString(), Arg9.toString(), Arg10.toString(), Arg11.toString(), Arg12.toString(), Arg13.toString(), Arg14.toString(), Arg15.toString() } );
		}
	/**
	 * Fourteen arguments give index "2" and 17 array entries. Each shorter overload drops the last
	 * Object argument and moves up one index.
	 */
	public void CustomEvent(int Arg1, String Arg2, int Arg3, Object Arg4, Object Arg5, Object Arg6, Object Arg7, Object Arg8, Object Arg9, Object Arg10, Object Arg11, Object Arg12, Object Arg13, Object Arg14) {
		callVoid( new String[] {"129", "2", String.valueOf(IDispatch),String.valueOf(Arg1),Arg2,String.valueOf(Arg3), Arg4.toString(), Arg5.toString(), Arg6.toString(), Arg7.toString(), Arg8.toString(), Arg9.toString(), Arg10.toString(), Arg11.toString(), Arg12.toString(), Arg13.toString(), Arg14.toString() } );
		}
	public void CustomEvent(int Arg1, String Arg2, int Arg3, Object Arg4, Object Arg5, Object Arg6, Object Arg7, Object Arg8, Object Arg9, Object Arg10, Object Arg11, Object Arg12, Object Arg13) {
		callVoid( new String[] {"129", "3", String.valueOf(IDispatch),String.valueOf(Arg1),Arg2,String.valueOf(Arg3), Arg4.toString(), Arg5.toString(), Arg6.toString(), Arg7.toString(), Arg8.toString(), Arg9.toString(), Arg10.toString(), Arg11.toString(), Arg12.toString(), Arg13.toString() } );
		}
	public void CustomEvent(int Arg1, String Arg2, int Arg3, Object Arg4, Object Arg5, Object Arg6, Object Arg7, Object Arg8, Object Arg9, Object Arg10, Object Arg11, Object Arg12) {
		callVoid( new String[] {"129", "4", String.valueOf(IDispatch),String.valueOf(Arg1),Arg2,String.valueOf(Arg3), Arg4.toString(), Arg5.toString(), Arg6.toString(), Arg7.toString(), Arg8.toString(), Arg9.toString(), Arg10.toString(), Arg11.toString(), Arg12.toString() } );
		}
	public void CustomEvent(int Arg1, String Arg2, int Arg3, Object Arg4, Object Arg5, Object Arg6, Object Arg7, Object Arg8, Object Arg9, Object Arg10, Object Arg11) {
		callVoid( new String[] {"129", "5", String.valueOf(IDispatch),String.valueOf(Arg1),Arg2,String.valueOf(Arg3), Arg4.toString(), Arg5.toString(), Arg6.toString(), Arg7.toString(), Arg8.toString(), Arg9.toString(), Arg10.toString(), Arg11.toString() } );
		}
	public void CustomEvent(int Arg1, String Arg2, int Arg3, Object Arg4, Object Arg5, Object Arg6, Object Arg7, Object Arg8, Object Arg9, Object Arg10) {
		callVoid( new String[] {"129", "6", String.valueOf(IDispatch),String.valueOf(Arg1),Arg2,String.valueOf(Arg3), Arg4.toString(), Arg5.toString(), Arg6.toString(), Arg7.toString(), Arg8.toString(), Arg9.toString(), Arg10.toString() } );
		}
	public void CustomEvent(int Arg1, String Arg2, int Arg3, Object Arg4, Object Arg5, Object Arg6, Object Arg7, Object Arg8, Object Arg9) {
		callVoid( new String[] {"129", "7", String.valueOf(IDispatch),String.valueOf(Arg1),Arg2,String.valueOf(Arg3), Arg4.toString(), Arg5.toString(), Arg6.toString(), Arg7.toString(), Arg8.toString(), Arg9.toString() } );
		}
	public void CustomEvent(int Arg1, String Arg2, int Arg3, Object Arg4, Object Arg5, Object Arg6, Object Arg7, Object Arg8) {
		callVoid( new String[] {"129", "8", String.valueOf(IDispatch),String.valueOf(Arg1),Arg2,String.valueOf(Arg3), Arg4.toString(), Arg5.toString(), Arg6.toString(), Arg7.toString(), Arg8.toString() } );
		}
	public void CustomEvent(int Arg1, String Arg2, int Arg3, Object Arg4, Object Arg5, Object Arg6, Object Arg7) {
		callVoid( new String[] {"129", "9", String.valueOf(IDispatch),String.valueOf(Arg1),Arg2,String.valueOf(Arg3), Arg4.toString(), Arg5.toString(), Arg6.toString(), Arg7.toString() } );
		}
	public void CustomEvent(int Arg1, String Arg2, int Arg3, Object Arg4, Object Arg5, Object Arg6) {
		callVoid( new String[] {"129", "10", String.valueOf(IDispatch),String.valueOf(Arg1),Arg2,String.valueOf(Arg3), Arg4.toString(), Arg5.toString(), Arg6.toString() } );
		}
	public void CustomEvent(int Arg1, String Arg2, int Arg3, Object Arg4, Object Arg5) {
		callVoid( new String[] {"129", "11", String.valueOf(IDispatch),String.valueOf(Arg1),Arg2,String.valueOf(Arg3), Arg4.toString(), Arg5.toString() } );
		}
	/**
	 * Four arguments give index "12" and a seven-entry array. Arg4 is still rendered with
	 * toString(), so it must not be null.
	 */
	public void CustomEvent(int Arg1, String Arg2, int Arg3, Object Arg4) {
		callVoid( new String[] {"129", "12", String.valueOf(IDispatch),String.valueOf(Arg1),Arg2,String.valueOf(Arg3), Arg4.toString() } );
		}
	/**
	 * The shortest form has no Object arguments, so none of its arguments can raise
	 * NullPointerException here. A null Arg2 simply becomes a null element of the six-entry array.
	 */
	public void CustomEvent(int Arg1, String Arg2, int Arg3) {
		callVoid( new String[] {"129", "13", String.valueOf(IDispatch),String.valueOf(Arg1),Arg2,String.valueOf(Arg3) } );
		}
	/**
	 * Type is sent as decimal text and the two flags as "true" or "false", SaveFile before SaveAs.
	 */
	public void CloseDocument(int Type, boolean SaveFile, boolean SaveAs) {
		callVoid( new String[] {"129", "14", String.valueOf(IDispatch),String.valueOf(Type),String.valueOf(SaveFile),String.valueOf(SaveAs) } );
		}
	public void SaveDocument(int Type, boolean SaveAs) {
		callVoid( new String[] {"129", "15", String.valueOf(IDispatch),String.valueOf(Type),String.valueOf(SaveAs) } );
		}
	/**
	 * Arg2 goes into the array unconverted, after the decimal Type.
	 */
	public void SetDocument(int Type, String Arg2) {
		callVoid( new String[] {"129", "16", String.valueOf(IDispatch),String.valueOf(Type),Arg2 } );
		}
	/**
	 * Id and Text are passed as is. RemoveContent below sends the same kind of Id alone under
	 * index "18".
	 */
	public void AppendRow(String Id, String Text) {
		callVoid( new String[] {"129", "17", String.valueOf(IDispatch),Id,Text } );
		}
	public void RemoveContent(String Id) {
		callVoid( new String[] {"129", "18", String.valueOf(IDispatch),Id } );
		}
	/**
	 * The property accessors from here on alternate strictly, each get_ on an odd index followed
	 * by its set_ on the next even one, from Name at "19" and "20" to Changeable at "31" and "32".
	 */
	public String get_Name() {
		return callString( new String[] {"129", "19", String.valueOf(IDispatch) } );
	}
	public void set_Name(String Arg1) {
		callVoid( new String[] {"129", "20", String.valueOf(IDispatch),Arg1 } );
		}
	public String get_Type() {
		return callString( new String[] {"129", "21", String.valueOf(IDispatch) } );
	}
	public void set_Type(String Arg1) {
		callVoid( new String[] {"129", "22", String.valueOf(IDispatch),Arg1 } );
		}
	public String get_SubType() {
		return callString( new String[] {"129", "23", String.valueOf(IDispatch) } );
	}
	public void set_SubType(String Arg1) {
		callVoid( new String[] {"129", "24", String.valueOf(IDispatch),Arg1 } );
		}
	public String get_Id() {
		return callString( new String[] {"129", "25", String.valueOf(IDispatch) } );
	}
	public void set_Id(String Arg1) {
		callVoid( new String[] {"129", "26", String.valueOf(IDispatch),Arg1 } );
		}
	public String get_Text() {
		return callString( new String[] {"129", "27", String.valueOf(IDispatch) } );
	}
	public void set_Text(String Arg1) {
		callVoid( new String[] {"129", "28", String.valueOf(IDispatch),Arg1 } );
		}
	public String get_Tooltip() {
		return callString( new String[] {"129", "29", String.valueOf(IDispatch) } );
	}
	public void set_Tooltip(String Arg1) {
		callVoid( new String[] {"129", "30", String.valueOf(IDispatch),Arg1 } );
		}
	public boolean get_Changeable() {
		return callBoolean( new String[] {"129", "31", String.valueOf(IDispatch) } );
	}
	/**
	 * The boolean is sent as "true" or "false" via String.valueOf.
	 */
	public void set_Changeable(boolean Arg1) {
		callVoid( new String[] {"129", "32", String.valueOf(IDispatch),String.valueOf(Arg1) } );
		}
	
}
