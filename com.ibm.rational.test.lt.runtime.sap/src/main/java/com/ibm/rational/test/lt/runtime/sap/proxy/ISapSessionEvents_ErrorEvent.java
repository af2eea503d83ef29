/*
 * This error-event object sits on the SapProxyDispatch base, but none of its accessors reach the
 * remote side. get_Session and the four description getters return null, and get_ErrorId returns 0
 * for every instance. Code that reads these values must therefore handle null strings and a zero
 * id.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapSessionEvents_ErrorEvent extends SapProxyDispatch {
	public ISapSessionEvents_ErrorEvent (SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}
	
	 public ISapSessionEvents_ErrorEvent (SAPSessionProxy mySesssion) {
        super(mySesssion);
    }

    public ISapSessionEvents_ErrorEvent (SAPSessionProxy mySesssion, int id) {
        super(mySesssion, id);
    }
	
	// Generated methods
	
    public  GuiSession get_Session() {
        return null;
    }
	
   public  int get_ErrorId() {
        return 0;
    }
	
    public  String get_Desc1() {
        return null;
    }
	
    public  String get_Desc2() {
        return null;
    }
	
    public  String get_Desc3() {
        return null;
    }
	
     public  String get_Desc4() {
        return null;
    }
	
}
