/*
 * This event object sits on the SapProxyDispatch base. Both of its accessors, get_Session and
 * get_FunctionCode, return null and make no remote call, so callers get neither a session nor a
 * function code from it and must check for null.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapSessionEvents_AutomationFCodeEvent extends SapProxyDispatch {
	public ISapSessionEvents_AutomationFCodeEvent (SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}
	
	 public ISapSessionEvents_AutomationFCodeEvent (SAPSessionProxy mySesssion) {
        super(mySesssion);
    }

    public ISapSessionEvents_AutomationFCodeEvent (SAPSessionProxy mySesssion, int id) {
        super(mySesssion, id);
    }
	
	// Generated methods
	
    public  GuiSession get_Session() {
        return null;
    }
	
	
     public  String get_FunctionCode() {
        return null;
    }
	
}
