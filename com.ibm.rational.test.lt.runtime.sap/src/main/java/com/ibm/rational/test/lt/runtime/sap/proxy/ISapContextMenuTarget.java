package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * Proxy for a context menu target, using class code "110" and member numbers 1 to 48. Besides
 * properties, it sends SetFocus, Visualize, the search calls and Select. The IDispatch text is
 * always third; arguments follow in parameter order, and that order must stay as listed.
 */
public class ISapContextMenuTarget extends SapProxyDispatch {
    /**
     * public constructor
     * @param  myProxyDispatch
     * @return none
     * @exception none
     */
    public ISapContextMenuTarget(SapProxyDispatch myProxyDispatch) {
    	super(myProxyDispatch);
    }
    /**
     * public constructor
     * @param  mySession 
     * @return none
     * @exception none
    */
    public ISapContextMenuTarget(SAPSessionProxy mySession) {
        super(mySession);
    }
    /**
     * public constructor
     * @param  mySession 
     * @param  proxyId 
     * @return none
     * @exception none
     */
    public ISapContextMenuTarget(SAPSessionProxy mySession, int proxyId) {
        super(mySession, proxyId);
    }
    //implementation of properties
    /**
     * public method
     * @param  none
     * @return none
     * @exception none
     */
    public  void  SetFocus() {
    	callVoid(new String[] { "110", "1", String.valueOf(IDispatch)} ); //1;
    }
    /**
     * public method
     * @param  boolean      visible
     * @param  Object		animation,
     * @return boolean
     * @exception none
     */
    public  boolean  Visualize(boolean visible, Object animation) {
    	// Visualize with an animation is member 2; without one it is member 3. animation goes
    	// through toString(), so a null animation throws NullPointerException before sending. The
    	// flag travels as "true" or "false".
    	return (callBoolean(new String[] { "110", "2", String.valueOf(IDispatch),String.valueOf(visible), animation.toString()} )); //2;
    }
    /**
     * public method
     * @param  boolean  visible
     * @return boolean
     * @exception none
     */
    public  boolean  Visualize(boolean visible) {
    	return (callBoolean(new String[] { "110", "3", String.valueOf(IDispatch),String.valueOf(visible)} )); //3;
    }
    /**
     * public method
     * @param  String       id
     * @param  Object		index
     * @return GuiComponent
     * @exception none
     */
    public  GuiComponent  FindById(String  id, Object  index) {
    	// The FindById overloads are members 4 and 5. Each pairs the returned int with the session
    	// in a new GuiComponent.
    	return (new GuiComponent(this.sapSession, callInt(new String[] {"110", "4", String.valueOf(IDispatch), id, index.toString() })));  //4;
    }
    /**
     * public method
     * @param  String  id
     * @return GuiComponent
     * @exception none
     */
    public  GuiComponent  FindById(String  id) {
    	return (new GuiComponent(this.sapSession, callInt(new String[] {"110", "5", String.valueOf(IDispatch), id })));  //5;
    }
    /**
     * public method
     * @param  String  name
     * @param  String  value
     * @return GuiComponent
     * @exception none
     */
    public  GuiComponent  FindByName(String  name, String  value) {
    	// name and value are sent as given, in that order. A null string becomes a null element,
    	// not the text "null".
    	return (new GuiComponent(this.sapSession, callInt(new String[] {"110", "6", String.valueOf(IDispatch), name,value}))); //6
    }
    /**
     * public method
     * @param  String  name
     * @param  int    number
     * @return GuiComponent
     *  @exception none
    */
    public  GuiComponent  FindByNameEx(String  name, int  number) {
    	// number is sent as decimal text, so 2 becomes "2".
    	return (new GuiComponent(this.sapSession, callInt(new String[] {"110", "7", String.valueOf(IDispatch), name, String.valueOf(number)}))); //7
    }
    /**
     * public method
     * @param  String				name
     * @param  String				value
     * @return GuiComponentCollection
     * @exception none
     */
    public  GuiComponentCollection  FindAllByName(String  name, String  value) {
        // This line carries no trailing number. Its member number is 8, and FindAllByNameEx below
        // is 9, filling the gap between 7 and 10. The FindAll variants wrap the int in a
        // GuiComponentCollection, where the Find variants give a single GuiComponent.
        return (new GuiComponentCollection(sapSession, callInt(new String[] { "110", "8", String.valueOf(IDispatch),name,value})));
    }
    /**
     * public method
     * @param  String                name
     * @param  int					number
     * @return GuiComponentCollection
     * @exception none
     */
    public  GuiComponentCollection  FindAllByNameEx(String  name, int  number) {
        return (new GuiComponentCollection(sapSession, callInt(new String[] { "110", "9", String.valueOf(IDispatch),name,String.valueOf(number)})));
    }
    /**
     * public method
     * @param  none
     * @return none
     * @exception none
     */
    public  void  Select() {
    	// Select sends nothing beyond the class code, member number and IDispatch text.
    	callVoid(new String[] { "110", "10", String.valueOf(IDispatch)} ); //10;
    }

    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_Name() {
    	// From here on, each property with a setter uses getter number n and setter number n + 1.
    	return callString(new String[] { "110", "11", String.valueOf(IDispatch)} ); //11;

    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_Name(String  value) {
    	callVoid(new String[] { "110", "12", String.valueOf(IDispatch), value} ); //12;

    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_Type() {
        String data = callString(new String[] { "110", "13", String.valueOf(IDispatch)} ); //13;
        return (data);

    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_Type(String  value) {
    	callVoid(new String[] { "110", "14", String.valueOf(IDispatch), value} ); //14;

    }
    /**
     * public method
     * @param  none
     * @return int
     * @exception none
     */
    public  int  get_TypeAsNumber() {
    	return  callInt(new String[] { "110", "15", String.valueOf(IDispatch)} ); //15;

    }
    /**
     * public method
     * @param  int  value
     * @return none
     * @exception none
     */
    public  void  set_TypeAsNumber(int  value) {
    	callVoid(new String[] { "110", "16", String.valueOf(IDispatch), String.valueOf(value)} ); //16;

    }
    /**
     * public method
     * @param  none
     * @return boolean
     * @exception none
     */
    public  boolean  get_ContainerType() {
        return(callBoolean(new String[] { "110", "17", String.valueOf(IDispatch)} )); //17;
    }
    /**
     * public method
     * @param  boolean  value
     * @return none
     * @exception none
     */
    public  void  set_ContainerType(boolean  value) {
    	callVoid(new String[] { "110", "18", String.valueOf(IDispatch), String.valueOf(value)} ); //18;

    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_Id() {
        return(callString(new String[] { "110", "19", String.valueOf(IDispatch)} )); //19;

    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_Id(String  value) {
    	callVoid(new String[] { "110", "20", String.valueOf(IDispatch), value} ); // 20


    }
    /**
     * public method
     * @param  none
     * @return GuiComponent
     * @exception none
     */
    public  GuiComponent  get_Parent() {
    	return (new GuiComponent(this.sapSession, callInt (new String[] { "110", "21", String.valueOf(IDispatch)}))); //21;
    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_Text() {
        return(callString(new String[] { "110", "22", String.valueOf(IDispatch)} )); //22;

    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_Text(String  value) {
    	callVoid(new String[] { "110", "23", String.valueOf(IDispatch), value} ); //23;

    }
    /**
     * public method
     * @param  none
     * @return int
     * @exception none
     */
    public  int  get_Width() {
        // Width, Height, ScreenLeft and ScreenTop occupy 24 to 31 as getter and setter pairs.
        // Their ints are sent as decimal text, so -10 becomes "-10".
        return (callInt(new String[] { "110", "24", String.valueOf(IDispatch)} )); //24;

    }
    /**
     * public method
     * @param  int  value
     * @return none
     * @exception none
     */
    public  void  set_Width(int  value) {
    	callVoid(new String[] { "110", "25", String.valueOf(IDispatch), String.valueOf(value)} ) ;// 25;

    }
    /**
     * public method
     * @param  none
     * @return int
     *	@exception none
     */
    public  int  get_Height() {
        return (callInt(new String[] { "110", "26", String.valueOf(IDispatch)} )); //26;
    }
    /**
     * public method
     * @param  int  value
     * @return none
     * @exception none
     */
    public  void  set_Height(int  value) {
    	callVoid(new String[] { "110", "27", String.valueOf(IDispatch), String.valueOf(value)} ); //27;

    }
    /**
     * public method
     * @param  none
     * @return int
     * @exception none
     */
    public  int  get_ScreenLeft() {
        return(callInt(new String[] { "110", "28", String.valueOf(IDispatch)} )); //28;
    }
    /**
     * public method
     * @param  int  value
     * @return none
     * @exception none
     */
    public  void  set_ScreenLeft(int  value) {
    	callVoid(new String[] { "110", "29", String.valueOf(IDispatch), String.valueOf(value)} ); //29;

    }
    /**
     * public method
     * @param  none
     * @return int
     * @exception none
     */
    public  int  get_ScreenTop() {
        return(callInt(new String[] { "110", "30", String.valueOf(IDispatch)} )); //30;

    }
    /**
     * public method
     * @param  int  value
     * @return none
     * @exception none
     */
    public  void  set_ScreenTop(int  value) {
    	callVoid(new String[] { "110", "31", String.valueOf(IDispatch), String.valueOf(value)} ); //31;

    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_Tooltip() {
        return(callString(new String[] { "110", "32", String.valueOf(IDispatch)} )); //32;

    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_Tooltip(String  value) {
    	callVoid(new String[] { "110", "33", String.valueOf(IDispatch), value} ); //33;

    }
    /**
     * public method
     * @param  none
     * @return boolean
     * @exception none
     */
    public  boolean  get_Changeable() {
        return(callBoolean(new String[] { "110", "34", String.valueOf(IDispatch)} )); //34

    }
    /**
     * public method
     * @param  boolean  value
     * @return none
     * @exception none
     */
    public  void  set_Changeable(boolean  value) {
    	callVoid(new String[] { "110", "35", String.valueOf(IDispatch), String.valueOf(value)} ); //35;

    }
    /**
     * public method
     * @param none
     * @return boolean
     * @exception none
     */
    public  boolean  get_Modified() {
        return(callBoolean(new String[] { "110", "36", String.valueOf(IDispatch)} )); //36
    }
    /**
     * public method
     * @param boolean value
     * @return none
     * @exception none
     */
    public  void  set_Modified(boolean  value) {
    	callVoid(new String[] { "110", "37", String.valueOf(IDispatch), String.valueOf(value)} ); //37
    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_IconName() {
        return(callString(new String[] { "110", "38", String.valueOf(IDispatch)} )); //38
    }
    /**
     * public method
     * @param  String value
     * @return none
     * @exception none
     */
    public  void  set_IconName(String  value) {
    	callVoid(new String[] { "110", "39", String.valueOf(IDispatch), value} ); //39
    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_AccTooltip() {
        return(callString(new String[] { "110", "40", String.valueOf(IDispatch)} )); //40
    }
    /**
     * public method
     * @param  String value
     * @return none
     * @exception none
     */
    public  void  set_AccTooltip(String  value) {
    	callVoid(new String[] { "110", "41", String.valueOf(IDispatch), value} ); //41
    }
    /**
     * public method
     * @param  none
     * @return GuiComponentCollection
     * @exception none
     */
    public  GuiComponentCollection  get_AccLabelCollection() {
        // AccLabelCollection has no setter, so the next getter, get_AccText, takes 43 directly.
        return(new GuiComponentCollection(sapSession, callInt(new String[] { "110", "42", String.valueOf(IDispatch)}))); //42
    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_AccText() {
        return(callString(new String[] { "110", "43", String.valueOf(IDispatch)} )); //43;
    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_AccText(String  value) {
    	callVoid(new String[] { "110", "44", String.valueOf(IDispatch), value} ); //44
    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_AccTextOnRequest() {
        return(callString(new String[] { "110", "45", String.valueOf(IDispatch)} )); //45;
    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_AccTextOnRequest(String  value) {
    	callVoid(new String[] { "110", "46", String.valueOf(IDispatch), value} ); //46
    }
    /**
     * public method
     * @param  none
     * @return GuiComponent
     * @exception none
     */
    public  GuiComponent  get_ParentFrame() {
    	// ParentFrame (47) is a separate member from Parent (21). Both are wrapped as a
    	// GuiComponent.
    	return (new GuiComponent(this.sapSession, callInt (new String[] { "110", "47", String.valueOf(IDispatch)}))); //47
    }
    /**
     * public method
     * @param  none
     * @return GuiComponentCollection
     * @exception none
     */
    public  GuiComponentCollection  get_Children() {
        // 48 is the highest number in use, so a new member would take 49.
        return (new GuiComponentCollection(sapSession, callInt(new String[] { "110", "48", String.valueOf(IDispatch)}))); //48
    }
}
