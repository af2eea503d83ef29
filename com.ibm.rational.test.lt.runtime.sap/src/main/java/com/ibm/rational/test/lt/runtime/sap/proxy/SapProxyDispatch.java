/*
 * Wraps a handle number for a remote object and turns typed calls into form-feed separated
 * requests sent through the session's SapProxyController. Text replies are parsed into int, short,
 * boolean, String or Jvariant. invoke_method folds the member id and call kind into one number and
 * flattens the arguments into text.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.bridge2java.Jvariant;
import com.ibm.rational.test.lt.runtime.sap.common.Util;
import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

import java.util.EventListener;

public class SapProxyDispatch {

	/**
	 * Handle returned by the helper; sent as the third field of requests.
	 */
	public final int	IDispatch;
	public final SAPSessionProxy sapSession;

	SapProxyDispatch(SAPSessionProxy mySession, int id) {
		sapSession = mySession;
		IDispatch  = id;
	}
	
	SapProxyDispatch(SAPSessionProxy mySession) {
		sapSession = mySession;
		// The handle is the helper's reply to the fields "0" and "0"; a non-numeric reply throws
		// NumberFormatException.
		IDispatch  = callInt(new String[]{"0","0"});
	}
	
	SapProxyDispatch(SapProxyDispatch myProxyDispatch) {
		sapSession = myProxyDispatch.sapSession;
		IDispatch  = myProxyDispatch.IDispatch;
	}	
	
	public int getDispatch() {
		return IDispatch;
	}
	
	
	private String callProxy(String[] message, boolean isStop) {
		String data = "";
		for (int i=0; i<message.length; i++) {
			// For {"0","1","7"} the request is "0\f1\f7\f".
			data = data + message[i] + SapProxyController.SAP_PROXY_SEPARATOR;
		}
		return sapSession.sapProxyController.call(data);
	}
	
	
	public void callVoid(String[] message) {
		callProxy(message, false);
	}
	
	public int callInt(String[] message) {
		String result = callProxy(message, false);
		return Integer.valueOf(result);
	}
	
	public short callShort(String[] message) {
		String result = callProxy(message, false);
		return Short.valueOf(result);
	}	
	
	public boolean callBoolean(String[] message) {
		String result = callProxy(message, false);
		// Only a reply equal to "true", ignoring case, gives true; any other text gives false.
		return Boolean.valueOf(result);
	}
	
	public String callString(String[] message) {
		String result = callProxy(message, false);
		return result;
	}	
	
	public Object callObject(String[] message) {
		callProxy(message, false);
		// always null
		return null;
	}
	

	public Jvariant callVariant(String[] message) {
		String result = callProxy(message, false);
		return new Jvariant(result);
	}	


	public int DoRelease() {
		int count = callInt(new String []{"0", "1", String.valueOf(IDispatch)});
		return count;
	}

	
	public int GetIDsOfNames(String name) {
		// Lookup is by lowercased name; an unknown name yields null, and unboxing it throws
		// NullPointerException.
		return SapGuiSwitch.IdOfNameMap.get(name.toLowerCase());
	}
	
	private String arrayToString(Jvariant [] arrayVariant) {
		
		// Two arguments "a" and "b\fc" become "a\fb c"; a form feed inside an item is replaced by
		// a space so it cannot split a field. A null or empty array becomes "null".
		if (arrayVariant !=null && arrayVariant.length > 0) {
			String string = new String();
			for (int i=0; i<arrayVariant.length; i++) {
				if (i != 0) {
					string += "\f";
				}
				String  item = arrayVariant[i].toString();
				
				if (item.indexOf("\f") != -1){
					Util.trace("*** Replace FF in " + item);
					item = item.replaceAll("\f", " ");
				}	
				string +=  item;
			}
			return string;
		} else {
			return "null";
		}
	}
	
	
	// The member id is sent as dispid * 10, plus the argument count for a method call, or plus one for a property put
	public Jvariant invoke_method(Jvariant [] args, int dispid, short wFlags){
		
		// For dispid 5: wFlags 1 with two arguments gives 52, wFlags 4 gives 51, and any other
		// flag gives 50.
		dispid = dispid * 10;
		
		switch (wFlags) {
		case 1:
			if (args !=null)
				dispid = dispid + args.length;
			break;	
		case 4:
			dispid++;
			break;
		default:
			break;
		}
		Jvariant result = callVariant(new String[]{"0", String.valueOf(dispid), String.valueOf(IDispatch), arrayToString(args)});
			
		return result;
 
	}
	
	
	public void invoke_method_void(Jvariant [] args, int dispid, short wFlags) {
		invoke_method(args, dispid, wFlags);
	};
	

	public void addListener(String iidEvents, EventListener l) {
	}
	
	public void removeListener(String iidEvents, EventListener l) {
	}
	
	
	/**
	 * Window requests send a fixed member id with this handle and no arguments.
	 */
	public void hideWindow() {
		callVoid(new String[]{"0", "10", String.valueOf(IDispatch)});
	}
	
	public void showWindow() {
		callVoid(new String[]{"0", "11", String.valueOf(IDispatch)});
	}
	
	public void setForegroundWindow() {
		callVoid(new String[]{"0", "12", String.valueOf(IDispatch)});
	}

}
