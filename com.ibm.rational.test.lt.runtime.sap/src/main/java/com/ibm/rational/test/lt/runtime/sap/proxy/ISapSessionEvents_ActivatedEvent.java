/*
 * This event object sits on the SapProxyDispatch base, but get_Session returns null without any
 * remote call, so callers get no session from it and must handle null.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapSessionEvents_ActivatedEvent extends SapProxyDispatch {
	/**
	 * Each constructor only forwards to the matching SapProxyDispatch constructor.
	 */
	public ISapSessionEvents_ActivatedEvent (SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}
	
	 public ISapSessionEvents_ActivatedEvent (SAPSessionProxy mySesssion) {
        super(mySesssion);
    }

    public ISapSessionEvents_ActivatedEvent (SAPSessionProxy mySesssion, int id) {
        super(mySesssion, id);
    }
	
	// Generated methods
	
    public  GuiSession get_Session() {
        return null;
    }
	
	
}
