/*
 * Adds no members of its own; the three constructors only pass an existing proxy, a session, or a
 * session with an integer id on to ISapSimpleContainerTarget.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class GuiSimpleContainer extends ISapSimpleContainerTarget {


    public GuiSimpleContainer(SapProxyDispatch myProxyDispatch) {
        super(myProxyDispatch);
    }
    
    public GuiSimpleContainer(SAPSessionProxy mySession) {
        super(mySession);
    }
    
    public GuiSimpleContainer(SAPSessionProxy mySession, int id) {
        super(mySession, id);
    }
}
