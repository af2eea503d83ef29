/*
 * This start-request event object sits on the SapProxyDispatch base. Its only accessor,
 * get_Session, returns null without any remote call, so handlers get no session from it and must
 * check for null.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapSessionEvents_StartRequestEvent extends SapProxyDispatch {
	public ISapSessionEvents_StartRequestEvent (SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}
	
	 public ISapSessionEvents_StartRequestEvent (SAPSessionProxy mySesssion) {
        super(mySesssion);
    }

    public ISapSessionEvents_StartRequestEvent (SAPSessionProxy mySesssion, int id) {
        super(mySesssion, id);
    }
	
	// Generated methods
	
    public  GuiSession get_Session() {
        return null;
    }
	
}
