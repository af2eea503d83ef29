/*
 * Wraps one remote utility object whose message-box, file-write and message-constant operations
 * are all sent through the inherited call helpers rather than run in Java. Each method builds a
 * String array and hands it to callInt or callVoid from SapProxyDispatch. The array starts with
 * the fixed code "168", then a per-method number counting up from 1, then the inherited IDispatch
 * value in decimal, then the arguments as strings. Only the array differs between methods, so the
 * first two elements alone decide which operation is requested. Renumbering a method therefore
 * sends a different request.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapUtils  extends SapProxyDispatch {


	
	/**
	 * Each of the three constructors passes its argument straight to the matching superclass
	 * constructor, so this class keeps no state of its own beyond what SapProxyDispatch holds.
	 */
	public ISapUtils( SapProxyDispatch  myProxyDispatch ) {
		super (myProxyDispatch);
	}
	
	public ISapUtils( SAPSessionProxy  mySession ) {
		super (mySession);
	}
	
	public ISapUtils( SAPSessionProxy  mySession, int id ) {
		super (mySession, id);
	}
	
	/**
	 * Sends a seven-element array: "168", "1", the IDispatch value, text, caption, then type and
	 * option in decimal. For example, (text, caption, 0, 1) ends with "0","1". The two strings go
	 * in unchanged, so a null text becomes a null array element.
	 */
	public int		ShowMessageBox( String text,  String caption,   int type, int option ) {
		int result = callInt(new String[] { "168",  "1", String.valueOf(IDispatch) , text, caption, String.valueOf(type), String.valueOf(option)   } );
		return result;
	}

	/**
	 * The int that callInt returns is passed back to the caller unchanged; no conversion or check
	 * is done here.
	 */
	public int		OpenFile( String fileName ) {
		int result = callInt(new String[] { "168",  "2", String.valueOf(IDispatch) , fileName    } );
		return result;
	}

	public void   CloseFile( int file ) {
		 callVoid(new String[] { "168",  "3", String.valueOf(IDispatch) ,  String.valueOf(file)   } );
	}

	/**
	 * Write and WriteLine build the same layout, with file in decimal followed by value unchanged.
	 * They differ only in method number, 4 versus 5.
	 */
	public void   Write( int file,  String value ) {
		 callVoid(new String[] { "168",  "4", String.valueOf(IDispatch) ,  String.valueOf(file), value  } );
	}

	public void   WriteLine( int file,  String value ) {
		 callVoid(new String[] { "168",  "5", String.valueOf(IDispatch) ,  String.valueOf(file), value  } );
	}

	/**
	 * The constant properties come in getter/setter pairs: each getter uses an even number from 6
	 * to 28, and its setter uses the next odd number. Getters send only the first three elements.
	 */
	public int   get_MESSAGE_TYPE_INFORMATION() {
		int result = callInt(new String[] { "168",  "6", String.valueOf(IDispatch)   } );
		return result;
	}
	public void   set_MESSAGE_TYPE_INFORMATION(int value ) {
		 callVoid(new String[] { "168",  "7", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
	}
	public int   get_MESSAGE_TYPE_QUESTION() {
		int result = callInt(new String[] { "168",  "8", String.valueOf(IDispatch)   } );
		return result;
	}
	public void   set_MESSAGE_TYPE_QUESTION(int value ) {
		 callVoid(new String[] { "168",  "9", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
	}
	public int   get_MESSAGE_TYPE_WARNING() {
		int result = callInt(new String[] { "168",  "10", String.valueOf(IDispatch)   } );
		return result;
	}
	public void   set_MESSAGE_TYPE_WARNING(int value ) {
		 callVoid(new String[] { "168",  "11", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
	}
	public int   get_MESSAGE_TYPE_ERROR() {
		int result = callInt(new String[] { "168",  "12", String.valueOf(IDispatch)   } );
		return result;
	}
	public void   set_MESSAGE_TYPE_ERROR(int value ) {
		 callVoid(new String[] { "168",  "13", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
	}
	public int   get_MESSAGE_TYPE_PLAIN() {
		int result = callInt(new String[] { "168",  "14", String.valueOf(IDispatch)   } );
		return result;
	}
	public void   set_MESSAGE_TYPE_PLAIN(int value ) {
		 callVoid(new String[] { "168",  "15", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
	}
	public int   get_MESSAGE_OPTION_OK() {
		int result = callInt(new String[] { "168",  "16", String.valueOf(IDispatch)   } );
		return result;
	}
	public void   set_MESSAGE_OPTION_OK(int value ) {
		 callVoid(new String[] { "168",  "17", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
	}
	public int   get_MESSAGE_OPTION_YESNO() {
		int result = callInt(new String[] { "168",  "18", String.valueOf(IDispatch)   } );
		return result;
	}
	public void   set_MESSAGE_OPTION_YESNO(int value ) {
		 callVoid(new String[] { "168",  "19", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
	}
	public int   get_MESSAGE_OPTION_OKCANCEL() {
		int result = callInt(new String[] { "168",  "20", String.valueOf(IDispatch)   } );
		return result;
	}
	public void   set_MESSAGE_OPTION_OKCANCEL(int value ) {
		 callVoid(new String[] { "168",  "21", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
	}
	public int   get_MESSAGE_RESULT_CANCEL() {
		int result = callInt(new String[] { "168",  "22", String.valueOf(IDispatch)   } );
		return result;
	}
	/**
	 * Each setter appends its int in decimal. For example, set_MESSAGE_RESULT_NO(-1) sends
	 * {"168","29",IDispatch,"-1"}.
	 */
	public void   set_MESSAGE_RESULT_CANCEL(int value ) {
		 callVoid(new String[] { "168",  "23", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
	}
	public int   get_MESSAGE_RESULT_OK() {
		int result = callInt(new String[] { "168",  "24", String.valueOf(IDispatch)   } );
		return result;
	}
	public void   set_MESSAGE_RESULT_OK(int value ) {
		 callVoid(new String[] { "168",  "25", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
	}
	public int   get_MESSAGE_RESULT_YES() {
		int result = callInt(new String[] { "168",  "26", String.valueOf(IDispatch)   } );
		return result;
	}
	public void   set_MESSAGE_RESULT_YES(int value ) {
		 callVoid(new String[] { "168",  "27", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
	}
	public int   get_MESSAGE_RESULT_NO() {
		int result = callInt(new String[] { "168",  "28", String.valueOf(IDispatch)   } );
		return result;
	}
	public void   set_MESSAGE_RESULT_NO(int value ) {
		 callVoid(new String[] { "168",  "29", String.valueOf(IDispatch) ,   String.valueOf(value)  } );
	}


	
}
