/*
 * This destroy-event object sits on the SapProxyDispatch base. Its only accessor, get_Session,
 * returns null and makes no remote call, so a handler cannot reach the session through it.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapSessionEvents_DestroyEvent extends SapProxyDispatch {
	public ISapSessionEvents_DestroyEvent (SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}
	
	 public ISapSessionEvents_DestroyEvent (SAPSessionProxy mySesssion) {
        super(mySesssion);
    }

    public ISapSessionEvents_DestroyEvent (SAPSessionProxy mySesssion, int id) {
        super(mySesssion, id);
    }
	
	// Generated methods
	
    public  GuiSession get_Session() {
        return null;
    }
	
}
