package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * Proxy for a connection target, using class code "108". Member numbers 1 to 22 follow declaration
 * order. A new member should take the next free number rather than shift existing ones, since the
 * sent pair is what tells the members apart.
 */
public class ISapConnectionTarget extends SapProxyDispatch {
    /**
     * public constructor
     * @param  myProxyDispatch
     * @return none
     * @exception none
     */
    public ISapConnectionTarget(SapProxyDispatch myProxyDispatch) {
    	super(myProxyDispatch);
    }
    /**
     * public constructor
     * @param  mySession 
     * @return none
     * @exception none
    */
    public ISapConnectionTarget(SAPSessionProxy mySession) {
        super(mySession);
    }
    /**
     * public constructor
     * @param  mySession 
     * @param  proxyId 
     * @return none
     * @exception none
     */
    public ISapConnectionTarget(SAPSessionProxy mySession, int proxyId) {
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
    	// The two FindById overloads differ only in member number: 1 with an index, 2 without. The
    	// index goes through toString(), so a null index throws NullPointerException before any
    	// call is made.
    	return new GuiComponent(sapSession, callInt(new String[] {"108", "1", String.valueOf(IDispatch), id, index.toString() })); //1;

    }
    /**
     * public method
     * @param  String  id
     * @return GuiComponent
     * @exception none
     */
    public  GuiComponent  FindById(String  id) {
    	// The int from callInt is handed, with this proxy's session, to a new GuiComponent. Every
    	// call builds a fresh wrapper.
    	return (new GuiComponent(this.sapSession, callInt(new String[] {"108", "2", String.valueOf(IDispatch), id }))); //2;

    }
    /**
     * public method
     * @param  String  closeConfirmMessage
     * @return none
     * @exception none
     */
    public  void  CloseSession(String  closeConfirmMessage) {
    	// The confirm message is sent unchanged. A null stays a null element in the array rather
    	// than becoming the text "null".
    	callVoid(new String[] { "108", "3", String.valueOf(IDispatch), closeConfirmMessage} ); //3

    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_Name() {
    	return callString(new String[] { "108", "4", String.valueOf(IDispatch)} ); //4

    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_Name(String  value) {
    	callVoid(new String[] { "108", "5", String.valueOf(IDispatch), value} ); //5

    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_Type() {
    	return callString(new String[] { "108", "6", String.valueOf(IDispatch)} ); //6

    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_Type(String  value) {
    	callVoid(new String[] { "108", "7", String.valueOf(IDispatch), value} ); //7

    }
    /**
     * public method
     * @param  none
     * @return int
     * @exception none
     */
    public  int  get_TypeAsNumber() {
    	return callInt(new String[] { "108", "8", String.valueOf(IDispatch)} ); //8

    }
    /**
     * public method
     * @param  int  value
     * @return none
     * @exception none
     */
    public  void  set_TypeAsNumber(int  value) {
    	callVoid(new String[] { "108", "9", String.valueOf(IDispatch), String.valueOf(value)} ); //9

    }
    /**
     * public method
     * @param  none
     * @return boolean
     * @exception none
     */
    public  boolean  get_ContainerType() {
    	return callBoolean(new String[] { "108", "10", String.valueOf(IDispatch)} ); //10

    }
    /**
     * public method
     * @param  boolean  value
     * @return none
     * @exception none
     */
    public  void  set_ContainerType(boolean  value) {
    	callVoid(new String[] { "108", "11", String.valueOf(IDispatch), String.valueOf(value) } ); //11

    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_Id() {
    	return callString(new String[] { "108", "12", String.valueOf(IDispatch)} ); //12

    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_Id(String  value) {
    	callVoid(new String[] { "108", "13", String.valueOf(IDispatch), value }); //13

    }
    /**
     * public method
     * @param  none
     * @return GuiComponent
     * @exception none
     */
    public  GuiComponent  get_Parent() {
    	// The parent is wrapped as a GuiComponent here, unlike the component target, which returns
    	// a plain Object.
    	return (new GuiComponent(this.sapSession,callInt (new String[] { "108", "14", String.valueOf(IDispatch)} ))); //14

    }
    /**
     * public method
     * @param  none
     * @return GuiComponentCollection
     * @exception none
     */
    public  GuiComponentCollection  get_Children() {
    	// Children and Sessions both wrap the returned int in a GuiComponentCollection. Only the
    	// member number, 15 or 16, separates them.
    	return(new GuiComponentCollection(sapSession, callInt(new String[] { "108", "15", String.valueOf(IDispatch)}))); //15

    }
    /**
     * public method
     * @param  none
     * @return GuiComponentCollection
     * @exception none
     */
    public  GuiComponentCollection  get_Sessions() {
    	return(new GuiComponentCollection(sapSession, callInt(new String[] { "108", "16", String.valueOf(IDispatch)}))); //16

    }
    /**
     * public method
     * @param  none
     * @return boolean
     * @exception none
     */
    public  boolean  get_DisabledByServer() {
    	return callBoolean(new String[] { "108", "17", String.valueOf(IDispatch)} ); //17

    }
    /**
     * public method
     * @param  boolean  value
     * @return none
     * @exception none
     */
    public  void  set_DisabledByServer(boolean  value) {
    	// The flag is sent as "true" or "false".
    	callVoid(new String[] { "108", "18", String.valueOf(IDispatch), String.valueOf(value) }); //18

    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_Description() {
    	return callString(new String[] { "108", "19", String.valueOf(IDispatch)} ); //19

    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_Description(String  value) {
    	callVoid(new String[] { "108", "20", String.valueOf(IDispatch), value }); //20

    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_ConnectionString() {
    	return callString(new String[] { "108", "21", String.valueOf(IDispatch)} ); //21;

    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_ConnectionString(String  value) {
    	callVoid(new String[] { "108", "22", String.valueOf(IDispatch), value } ); //22;

    }

}
