/*
 * Proxy for a remote selector control. Each method packs its request into a String array and
 * passes it to one of the inherited call helpers, chosen by return type: callVoid, callString,
 * callInt, callBoolean or callObject. Each array starts with "137", then a member number from 1 to
 * 17 that is distinct per method, then the proxy's inherited IDispatch value as text, then the
 * arguments as strings. The class keeps no state of its own, so the remote target is identified
 * only by that inherited IDispatch value.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapSelectorCtrlScripting extends SapProxyDispatch  {

	
	/**
	 * Each constructor only forwards to the matching SapProxyDispatch constructor and adds
	 * nothing.
	 */
	public ISapSelectorCtrlScripting (SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}
	
	 public ISapSelectorCtrlScripting (SAPSessionProxy mySession) {
        super(mySession);
    }

    public ISapSelectorCtrlScripting (SAPSessionProxy mySession, int id) {
        super(mySession, id);
    }

 
	// Generated methods
	
    public  void set_Control(Object hwnd) {
		// Object arguments are sent as their toString() text, so a null hwnd throws
		// NullPointerException before any request is sent.
		callVoid(new String[]{"137", "1", String.valueOf(IDispatch), hwnd.toString()});

    }
	
	//void Notify([in] long event,[in] long listenerID);
    public  void Notify(int event, int listenerID) {
		// Worked example: Notify(5, 2) sends {"137", "2", <IDispatch>, "5", "2"}.
		callVoid(new String[]{"137", "2", String.valueOf(IDispatch), String.valueOf(event), String.valueOf(listenerID)});

    }
	
	//void NotifyControlEvent([in] long event,[in] boolean remove,[in] IDispatch subControlInterface);
    public  void NotifyControlEvent(int event, boolean remove, Object subControlInterface) {
		// The flag goes out as "true" or "false", and subControlInterface as its toString() text,
		// so it must not be null.
		callVoid(new String[]{"137", "3", String.valueOf(IDispatch), String.valueOf(event), String.valueOf(remove), subControlInterface.toString()});

    }
	
	//void NotifyContainerSink([in] IDispatch sink);
    public  void NotifyContainerSink(Object sink) {
		callVoid(new String[]{"137", "4", String.valueOf(IDispatch), sink.toString()});

    }
	
    public  Object DumpState(String pCommand) {
		// The command is placed unchanged in the fourth slot, and the reply comes back untyped
		// from callObject.
		return callObject(new String[]{"137", "5", String.valueOf(IDispatch), pCommand});

    }
	
	//void HitTest([in] long x,[in] long y, [out, retval]String pHitTest);
    public  String HitTest(int x, int y) {
		// Coordinates go out as decimal text, so HitTest(10, -3) sends "10" and "-3" after the
		// IDispatch value.
		return callString(new String[]{"137", "6", String.valueOf(IDispatch), String.valueOf(x), String.valueOf(y)});

    }
	
    public  Object GetRect(String id) {
		// The id is sent as given, and the rectangle comes back as an untyped Object.
		return callObject(new String[]{"137", "7", String.valueOf(IDispatch), id});

    }
	
	//void IsReadOnlyCall([in] long funcType, [out, retval]long RetValue);
    public  int IsReadOnlyCall(int funcType) {
		return callInt(new String[]{"137", "8", String.valueOf(IDispatch), String.valueOf(funcType)});

    }
	
	//String get_Name();
    public  String get_Name() {
		return callString(new String[]{"137", "9", String.valueOf(IDispatch)});

    }
	
	//String get_Type();
    public  String get_Type() {
		return callString(new String[]{"137", "10", String.valueOf(IDispatch)});

    }
	
	//String get_SubType();
    public  String get_SubType() {
		return callString(new String[]{"137", "11", String.valueOf(IDispatch)});

    }
	
	//String get_Id();
    public  String get_Id() {
		return callString(new String[]{"137", "12", String.valueOf(IDispatch)});

    }
	
	//String get_Text();
    public  String get_Text() {
		return callString(new String[]{"137", "13", String.valueOf(IDispatch)});

    }
	//void put_Text([in] String Text);
    public  void set_Text(String text) {
		callVoid(new String[]{"137", "14", String.valueOf(IDispatch), text});

	}
	
	//String get_Tooltip();
    public  String get_Tooltip() {
		return callString(new String[]{"137", "15", String.valueOf(IDispatch)});

    }
	
	//void get_Changeable([out, retval]long Retval);
    public  boolean get_Changeable() {
		// The value is read through callBoolean and returned as a Java boolean.
		return callBoolean(new String[]{"137", "16", String.valueOf(IDispatch)});

    }
	
	//void ChangeSelection([in] short Position);
    public  void ChangeSelection(short Position) {
		// The short is sent as decimal text, so a Position of 3 becomes "3".
		callVoid(new String[]{"137", "17", String.valueOf(IDispatch), String.valueOf(Position)});

    }
}
