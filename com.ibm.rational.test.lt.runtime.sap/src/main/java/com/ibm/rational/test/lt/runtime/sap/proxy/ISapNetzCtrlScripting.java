/*
 * Mirrors a network control's scripting interface through the inherited SapProxyDispatch helpers.
 * Every request carries class code "128", a per-method index from "1" to "21" and the current
 * IDispatch value, ahead of the method's arguments. Results come straight from callVoid,
 * callString, callInt, callBoolean or callObject, and no method wraps a result in another proxy.
 * Object arguments are rendered with toString(), so a null one throws NullPointerException before
 * any request is built.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapNetzCtrlScripting extends SapProxyDispatch {

	public ISapNetzCtrlScripting(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public ISapNetzCtrlScripting(SAPSessionProxy mySession) {
		super(mySession);
	}	
	
	public ISapNetzCtrlScripting(SAPSessionProxy mySession, int dispatch) {
		super(mySession, dispatch);
	}	
	
		/**
		 * Control has only this setter and no getter. The control is sent as the text of its
		 * toString().
		 */
		public void set_Control(Object Control) {
		callVoid( new String[] {"128", "1", String.valueOf(IDispatch),Control.toString() } );
		}
	public void Notify(int NotificationType, int Parameter) {
		callVoid( new String[] {"128", "2", String.valueOf(IDispatch),String.valueOf(NotificationType),String.valueOf(Parameter) } );
		}
	public void NotifyControlEvent(int CallbackEventId, boolean EventIsDefault, Object SenderObject) {
		callVoid( new String[] {"128", "3", String.valueOf(IDispatch),String.valueOf(CallbackEventId),String.valueOf(EventIsDefault), SenderObject.toString() } );
		}
	public void NotifyContainerSink(Object ClientContainer) {
		callVoid( new String[] {"128", "4", String.valueOf(IDispatch),ClientContainer.toString() } );
		}
	/**
	 * DumpState and GetRect are the only methods here that return callObject's result, typed as
	 * Object, so callers must cast it themselves.
	 */
	public Object DumpState(String Location) {
		return callObject( new String[] {"128", "5", String.valueOf(IDispatch),Location } );
	}
	/**
	 * xPos and yPos are sent as decimal text in that order; HitTest(5, 12) sends "5" then "12"
	 * after the handle.
	 */
	public String HitTest(int xPos, int yPos) {
		return callString( new String[] {"128", "6", String.valueOf(IDispatch),String.valueOf(xPos),String.valueOf(yPos) } );
	}
	public Object GetRect(String NodeKey) {
		return callObject( new String[] {"128", "7", String.valueOf(IDispatch),NodeKey } );
	}
	public int IsReadOnlyCall(int CallbackEventId) {
		return callInt( new String[] {"128", "8", String.valueOf(IDispatch),String.valueOf(CallbackEventId) } );
	}
	public String get_Name() {
		return callString( new String[] {"128", "9", String.valueOf(IDispatch) } );
	}
	public String get_Type() {
		return callString( new String[] {"128", "10", String.valueOf(IDispatch) } );
	}
	public String get_SubType() {
		return callString( new String[] {"128", "11", String.valueOf(IDispatch) } );
	}
	public String get_Id() {
		return callString( new String[] {"128", "12", String.valueOf(IDispatch) } );
	}
	public String get_Text() {
		return callString( new String[] {"128", "13", String.valueOf(IDispatch) } );
	}
	public void set_Text(String Arg1) {
		callVoid( new String[] {"128", "14", String.valueOf(IDispatch),Arg1 } );
		}
	public String get_Tooltip() {
		return callString( new String[] {"128", "15", String.valueOf(IDispatch) } );
	}
	public boolean get_Changeable() {
		return callBoolean( new String[] {"128", "16", String.valueOf(IDispatch) } );
	}
	public void SendData(String Data) {
		callVoid( new String[] {"128", "17", String.valueOf(IDispatch),Data } );
		}
	public int get_NodeCount() {
		return callInt( new String[] {"128", "18", String.valueOf(IDispatch) } );
	}
	public int get_LinkCount() {
		return callInt( new String[] {"128", "19", String.valueOf(IDispatch) } );
	}
	/**
	 * NodeIndex and FieldID follow the handle. GetLinkContent has the same shape under index "21",
	 * with a line index in place of the node index.
	 */
	public String GetNodeContent(int NodeIndex, int FieldID) {
		return callString( new String[] {"128", "20", String.valueOf(IDispatch),String.valueOf(NodeIndex),String.valueOf(FieldID) } );
	}
	public String GetLinkContent(int LineIndex, int FieldID) {
		return callString( new String[] {"128", "21", String.valueOf(IDispatch),String.valueOf(LineIndex),String.valueOf(FieldID) } );
	}
	
}
