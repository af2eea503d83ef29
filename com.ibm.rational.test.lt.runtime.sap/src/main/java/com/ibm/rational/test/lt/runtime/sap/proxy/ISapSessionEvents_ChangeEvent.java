/*
 * This change-event object sits on the SapProxyDispatch base. Its accessors get_Session,
 * get_Component and get_CommandArray all return null without contacting anything, so a handler
 * receives no session, component or command array and must handle null.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapSessionEvents_ChangeEvent extends SapProxyDispatch {
	public ISapSessionEvents_ChangeEvent (SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}
	
	 public ISapSessionEvents_ChangeEvent (SAPSessionProxy mySesssion) {
        super(mySesssion);
    }

    public ISapSessionEvents_ChangeEvent (SAPSessionProxy mySesssion, int id) {
        super(mySesssion, id);
    }
	
	// Generated methods	
    public  GuiSession get_Session() {
        return null;
    }
	
    public  GuiComponent get_Component() {
        return null;
    }	
     public  Object get_CommandArray() {
        return null;
    }
}
