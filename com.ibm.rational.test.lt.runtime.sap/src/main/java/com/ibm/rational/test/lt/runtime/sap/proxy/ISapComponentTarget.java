package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * Proxy for a component target. Each accessor sends a string array: class code "107", the member
 * number, this proxy's IDispatch value as text, then any argument as text. The code and number
 * together tell the members apart, so neither may be renumbered.
 */
public class ISapComponentTarget extends SapProxyDispatch {
    /**
     * public constructor
     * @param  myProxyDispatch
     * @return none
     * @exception none
     */
    public ISapComponentTarget(SapProxyDispatch myProxyDispatch) {
    	super(myProxyDispatch);
    }
    /**
     * public constructor
     * @param  mySession 
     * @return none
     * @exception none
    */
    public ISapComponentTarget(SAPSessionProxy mySession) {
        super(mySession);
    }
    /**
     * public constructor
     * @param  mySession 
     * @param  proxyId 
     * @return none
     * @exception none
     */
    public ISapComponentTarget(SAPSessionProxy mySession, int proxyId) {
        super(mySession, proxyId);
    }
    //implementation of properties
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_Name() {
    	return callString(new String[] { "107","1", String.valueOf(IDispatch) });

    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_Name(String value) {
    	callVoid(new String[] { "107","2", String.valueOf(IDispatch), value } );

    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_Type() {
    	return callString(new String[] { "107","3", String.valueOf(IDispatch) });

    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_Type(String value) {
    	callVoid(new String[] { "107","4", String.valueOf(IDispatch), value } );

    }
    /**
     * public method
     * @param  none
     * @return int
     * @exception none
     */
    public  int  get_TypeAsNumber() {
    	return callInt(new String[] { "107","5", String.valueOf(IDispatch) });

    }
    /**
     * public method
     * @param  int  value
     * @return none
     * @exception none
     */
    public  void  set_TypeAsNumber(int value) {
    	// The int is sent as its decimal text, so set_TypeAsNumber(-3) puts "-3" in the fourth
    	// slot.
    	callVoid(new String[] { "107","6", String.valueOf(IDispatch), String.valueOf(value) } );

    }
    /**
     * public method
     * @param  none
     * @return boolean
     * @exception none
     */
    public  boolean  get_ContainerType() {
    	return callBoolean(new String[] { "107","7", String.valueOf(IDispatch) });

    }
    /**
     * public method
     * @param  boolean  value
     * @return none
     * @exception none
     */
    public  void  set_ContainerType(boolean value) {
    	// String.valueOf turns the flag into "true" or "false".
    	callVoid(new String[] { "107","8", String.valueOf(IDispatch), String.valueOf(value) } );

    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_Id() {
    	return callString(new String[] { "107","9", String.valueOf(IDispatch) });

    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_Id(String value) {
    	callVoid(new String[] { "107","10", String.valueOf(IDispatch), value } );

    }
    /**
     * public method
     * @param  none
     * @return Object
     * @exception none
     */
    public  Object  get_Parent() {
    	// Here the parent comes back through callObject as a plain Object. The other target
    	// classes wrap it in a GuiComponent.
    	return callObject(new String[] { "107","11", String.valueOf(IDispatch) });

    }
    /**
     * public method
     * @param  Object  value
     * @return none
     * @exception none
     */
    public  void  set_Parent(Object value) {
    	// value.toString() runs while the array is built, so a null parent throws
    	// NullPointerException and nothing is sent.
    	callVoid(new String[] { "107","12", String.valueOf(IDispatch), value.toString() } );

    }

}
