package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * This hit-event object sits on the SapProxyDispatch base. Its accessors get_Session,
 * get_Component and get_InnerObject each return null and make no remote call, so a handler learns
 * nothing about the session, component or inner object and must handle null.
 */
public class ISapSessionEvents_HitEvent  extends SapProxyDispatch {
	public ISapSessionEvents_HitEvent (SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}
	
	 public ISapSessionEvents_HitEvent (SAPSessionProxy mySesssion) {
        super(mySesssion);
    }

    public ISapSessionEvents_HitEvent (SAPSessionProxy mySesssion, int id) {
        super(mySesssion, id);
    }
	
	// Generated methods
	
    public  GuiSession get_Session() {
        return null;
    }
	
    public  GuiComponent get_Component() {
        return null;
    }	
	
        public  String get_InnerObject() {
        return null;
    }
}
