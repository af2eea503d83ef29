package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * This context-menu event object sits on the SapProxyDispatch base. Both get_Session and
 * get_Component, which is typed GuiVComponent rather than GuiComponent, return null without any
 * remote call, so callers must handle null.
 */
public class ISapSessionEvents_ContextMenuEvent extends SapProxyDispatch {
	public ISapSessionEvents_ContextMenuEvent (SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}
	
	 public ISapSessionEvents_ContextMenuEvent (SAPSessionProxy mySesssion) {
        super(mySesssion);
    }

    public ISapSessionEvents_ContextMenuEvent (SAPSessionProxy mySesssion, int id) {
        super(mySesssion, id);
    }
	
	// Generated methods
	
     public  GuiSession get_Session() {
        return null;
    }
	
    public  GuiVComponent get_Component() {
        return null;
    }
	
}
