package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * Proxy for a container target, using class code "109". It has the connection proxy's members
 * without CloseSession, Sessions, DisabledByServer, Description and ConnectionString. The same
 * property therefore carries a different number here: get_Name is 3 here but 4 under "108". Arrays
 * cannot be copied between target classes without renumbering.
 */
public class ISapContainerTarget extends SapProxyDispatch {
    /**
     * public constructor
     * @param  myProxyDispatch
     * @return none
     * @exception none
     */
    public ISapContainerTarget(SapProxyDispatch myProxyDispatch) {
    	super(myProxyDispatch);
    }
    /**
     * public constructor
     * @param  mySession 
     * @return none
     * @exception none
    */
    public ISapContainerTarget(SAPSessionProxy mySession) {
        super(mySession);
    }
    /**
     * public constructor
     * @param  mySession 
     * @param  proxyId 
     * @return none
     * @exception none
     */
    public ISapContainerTarget(SAPSessionProxy mySession, int proxyId) {
        super(mySession, proxyId);
    }
    //implementation of properties
    /**
     * public method
     * @param  String  id
     * @param  Object  index
     * @return GuiComponent
     * @exception none
     */
    public  GuiComponent  FindById(String  id, Object  index) {
        // index.toString() runs while the array is built, so a null index throws
        // NullPointerException and no request is sent.
        return new GuiComponent(sapSession, callInt(new String[] {"109", "1", String.valueOf(IDispatch), id, index.toString() })); //1;

    }
    /**
     * public method
     * @param  String  id
     * @return GuiComponent
     * @exception none
     */
    public  GuiComponent  FindById(String  id) {
    	return (new GuiComponent(this.sapSession, callInt(new String[] {"109", "2", String.valueOf(IDispatch), id }))); //2;

    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_Name() {
    	return callString(new String[] { "109", "3", String.valueOf(IDispatch)} ); //3;

    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_Name(String  value) {
    	callVoid(new String[] { "109", "4", String.valueOf(IDispatch), value} ); //4;

    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_Type() {
    	return (callString(new String[] {"109", "5", String.valueOf(IDispatch)})); //5
    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_Type(String  value) {
    	callVoid(new String[] { "109", "6", String.valueOf(IDispatch), value} ); //6

    }
    /**
     * public method
     * @param  none
     * @return int
     * @exception none
     */
    public  int  get_TypeAsNumber() {
    	return callInt(new String[] { "109", "7", String.valueOf(IDispatch)} ); //7

    }
    /**
     * public method
     * @param  int  value
     * @return none
     * @exception none
     */
    public  void  set_TypeAsNumber(int  value) {
    	// The int is sent as its decimal text, e.g. 12 becomes "12".
    	callVoid(new String[] { "109", "8", String.valueOf(IDispatch), String.valueOf(value)} ); //8

    }
    /**
     * public method
     * @param  none
     * @return boolean
     * @exception none
     */
    public  boolean  get_ContainerType() {
    	return callBoolean(new String[] { "109", "9", String.valueOf(IDispatch)} ); //9

    }
    /**
     * public method
     * @param  boolean  value
     * @return none
     * @exception none
     */
    public  void  set_ContainerType(boolean  value) {
    	callVoid(new String[] { "109", "10", String.valueOf(IDispatch), String.valueOf(value) } ); //10;

    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_Id() {
    	return callString(new String[] { "109", "11", String.valueOf(IDispatch)} ); //11;

    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_Id(String  value) {
    	callVoid(new String[] { "109", "12", String.valueOf(IDispatch), value }); //12;

    }
    /**
     * public method
     * @param  none
     * @return GuiComponent
     * @exception none
     */
    public  GuiComponent  get_Parent() {
    	// The returned int becomes a new GuiComponent on the same session. Each call gives a new
    	// wrapper.
    	return (new GuiComponent(this.sapSession,callInt (new String[] { "109", "13", String.valueOf(IDispatch)} ) )); //13;

    }
    /**
     * public method
     * @param  none
     * @return GuiComponentCollection
     * @exception none
     */
    public  GuiComponentCollection  get_Children() {
    	// The children come back as one int, which is wrapped in a GuiComponentCollection, not as
    	// separate components.
    	return(new GuiComponentCollection(sapSession, callInt(new String[] { "109", "14", String.valueOf(IDispatch)}))); //14;

    }

}
