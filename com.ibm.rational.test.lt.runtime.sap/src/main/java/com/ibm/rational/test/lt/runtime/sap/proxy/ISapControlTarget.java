package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * Proxy for a control target, using class code "111" and member numbers 1 to 41. It matches the
 * context menu proxy without the search calls and Select, and with DumpState at 2. Shared
 * properties from get_Name onward are therefore six lower here: get_Text is 16 here and 22 under
 * "110".
 */
public class ISapControlTarget extends SapProxyDispatch {
    /**
     * public constructor
     * @param  myProxyDispatch
     * @return none
     * @exception none
     */
    public ISapControlTarget(SapProxyDispatch myProxyDispatch) {
    	super(myProxyDispatch);
    }
    /**
     * public constructor
     * @param  mySession 
     * @return none
     * @exception none
    */
    public ISapControlTarget(SAPSessionProxy mySession) {
        super(mySession);
    }
    /**
     * public constructor
     * @param  mySession 
     * @param  proxyId 
     * @return none
     * @exception none
     */
    public ISapControlTarget(SAPSessionProxy mySession, int proxyId) {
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
    	callVoid(new String[] { "111", "1", String.valueOf(IDispatch)} ); //1;

    }
    /**
     * public method
     * @param  String       fileName
     * @return GuiCollection
     * @exception none
     */
    public  GuiCollection  DumpState(String  fileName) {
    	// The file name is sent unchanged. The returned int is wrapped in a GuiCollection, not the
    	// GuiComponentCollection used by the collection getters below.
    	return (new GuiCollection(this.sapSession, callInt(new String[] {"111", "2", String.valueOf(IDispatch),fileName})));  //2;
    }
    /**
     * public method
     * @param:  boolean      visible
     * @param:  Object		animation,
     * @return boolean
     * @exception none
     */
    public  boolean  Visualize(boolean  visible, Object  animation) {
    	// Visualize with an animation is member 3; without one it is member 4. animation goes
    	// through toString(), so a null one throws NullPointerException before sending.
    	return(callBoolean(new String[] { "111", "3", String.valueOf(IDispatch),String.valueOf(visible),animation.toString()} )); //3;
    }
    /**
     * public method
     * @param  boolean  visible
     * @return boolean
     * @exception none
     */
    public  boolean  Visualize(boolean  visible) {
    	return(callBoolean(new String[] { "111", "4", String.valueOf(IDispatch),String.valueOf(visible)} )); //4;
    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_Name() {
    	return callString(new String[] { "111", "5", String.valueOf(IDispatch)} ); //5;

    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_Name(String  value) {
    	callVoid(new String[] { "111", "6", String.valueOf(IDispatch), value} ); //6;

    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_Type() {
        // The text is held in a local only to return it; no conversion is applied.
        String data = callString(new String[] { "111", "7", String.valueOf(IDispatch)} ); //7;
        return (data);

    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_Type(String  value) {
    	callVoid(new String[] { "111", "8", String.valueOf(IDispatch), value} ); //8;

    }
    /**
     * public method
     * @param  none
     * @return int
     * @exception none
     */
    public  int  get_TypeAsNumber() {
    	return  callInt(new String[] { "111", "9", String.valueOf(IDispatch)} ); //9;

    }
    /**
     * public method
     * @param  int  value
     * @return none
     * @exception none
     */
    public  void  set_TypeAsNumber(int  value) {
    	callVoid(new String[] { "111", "10", String.valueOf(IDispatch), String.valueOf(value)} ); //10;

    }
    /**
     * public method
     * @param  none
     * @return boolean
     * @exception none
     */
    public  boolean  get_ContainerType() {
        return(callBoolean(new String[] { "111", "11", String.valueOf(IDispatch)} )); //11;
    }
    /**
     * public method
     * @param  boolean  value
     * @return none
     * @exception none
     */
    public  void  set_ContainerType(boolean  value) {
    	// The flag is sent as "true" or "false".
    	callVoid(new String[] { "111", "12", String.valueOf(IDispatch), String.valueOf(value)} ); //12;

    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_Id() {
        return(callString(new String[] { "111", "13", String.valueOf(IDispatch)} )); //13;

    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_Id(String  value) {
    	callVoid(new String[] { "111", "14", String.valueOf(IDispatch), value} ); // 14;


    }
    /**
     * public method
     * @param  none
     * @return GuiComponent
     * @exception none
     */
    public  GuiComponent  get_Parent() {
    	// The returned int becomes a new GuiComponent on this proxy's session.
    	return (new GuiComponent(this.sapSession, callInt (new String[] { "111", "15", String.valueOf(IDispatch)}))); //15;
    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_Text() {
        return(callString(new String[] { "111", "16", String.valueOf(IDispatch)} )); //16;

    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_Text(String  value) {
    	callVoid(new String[] { "111", "17", String.valueOf(IDispatch), value} ); //17;

    }
    /**
     * public method
     * @param  none
     * @return int
     * @exception none
     */
    public  int  get_Width() {
        return (callInt(new String[] { "111", "18", String.valueOf(IDispatch)} )); //18;

    }
    /**
     * public method
     * @param  int  value
     * @return none
     * @exception none
     */
    public  void  set_Width(int  value) {
    	callVoid(new String[] { "111", "19", String.valueOf(IDispatch), String.valueOf(value)} ); //19;

    }
    /**
     * public method
     * @param  none
     * @return int
     * @exception none
     */
    public  int  get_Height() {
        return(callInt(new String[] { "111", "20", String.valueOf(IDispatch)} ));  //20;
	}
    /**
     * public method
     * @param  int  value
     * @return none
     * @exception none
     */
    public  void  set_Height(int  value) {
    	callVoid(new String[] { "111", "21", String.valueOf(IDispatch), String.valueOf(value)} ); //21;

    }
    /**
     * public method
     * @param  none
     * @return int
     * @exception none
     */
    public  int  get_ScreenLeft() {
        return(callInt(new String[] { "111", "22", String.valueOf(IDispatch)} )); //22;
    }
    /**
     * public method
     * @param  int  value
     * @return none
     * @exception none
     */
    public  void  set_ScreenLeft(int  value) {
    	// The int is sent as decimal text; negative values keep their sign, e.g. "-10".
    	callVoid(new String[] { "111", "23", String.valueOf(IDispatch), String.valueOf(value)} ); //23;

    }
    /**
     * public method
     * @param  none
     * @return int
     * @exception none
     */
    public  int  get_ScreenTop() {
        return(callInt(new String[] { "111", "24", String.valueOf(IDispatch)} )); //24;

    }
    /**
     * public method
     * @param  int  value
     * @return none
     * @exception none
     */
    public  void  set_ScreenTop(int  value) {
    	callVoid(new String[] { "111", "25", String.valueOf(IDispatch), String.valueOf(value)} ); //25;

    }
    /**
     * public method
     * @param  none
     * @return String
     * @exception none
     */
    public  String  get_Tooltip() {
        return(callString(new String[] { "111", "26", String.valueOf(IDispatch)} )); //26;

    }
    /**
     * public method
     * @param  String  value
     * @return none
     * @exception none
     */
    public  void  set_Tooltip(String  value) {
    	callVoid(new String[] { "111", "27", String.valueOf(IDispatch), value} ); //27;

    }
    /**
     * public method
     * @param  none
     * @return boolean
     * @exception none
     */
    public  boolean  get_Changeable() {
        return(callBoolean(new String[] { "111", "28", String.valueOf(IDispatch)} )); //28

    }
    /**
     * public method
     * @param  boolean  value
     * @return none
     * @exception none
     */
    public  void  set_Changeable(boolean  value) {
    	callVoid(new String[] { "111", "29", String.valueOf(IDispatch), String.valueOf(value)} ); //29;

    }
    /**
     * public method
     * @param: none
     * @return: boolean
     * @exception: none
     * @summary: identifies if data has been modified
     */
    public  boolean  get_Modified() {
        // From get_Name (5) onward, each getter is n and its setter n + 1. get_Parent (15),
        // get_AccLabelCollection (36) and get_ParentFrame (41) have no setter and take one number
        // each.
        return(callBoolean(new String[] { "111", "30", String.valueOf(IDispatch)} )); //30
    }
    /**
     * public method
     * @param: boolean value
     * @return: none
     * @exception: none
     * @summary: identifies if data has been modified
     */
    public  void  set_Modified(boolean  value) {
    	callVoid(new String[] { "111", "31", String.valueOf(IDispatch), String.valueOf(value)} ); //31
    }
    /**
     * public method
     * @param: none
     * @return: String
     * @exception: none
     * @summary: identifies the icon name
     */
    public  String  get_IconName() {
        return(callString(new String[] { "111", "32", String.valueOf(IDispatch)} )); //32
    }
    /**
     * public method
     * @param: String value
     * @return: none
     * @exception: none
     * @summary: identifies the icon name
     */
    public  void  set_IconName(String  value) {
    	callVoid(new String[] { "111", "33", String.valueOf(IDispatch), value} ); //33
    }
    /**
     * public method
     * @param: none
     * @return: String
     * @exception: none
     * @summary: identifies the accessibility tooltip
     */
    public  String  get_AccTooltip() {
        return(callString(new String[] { "111", "34", String.valueOf(IDispatch)} )); //34
    }
    /**
     * public method
     * @param: String value
     * @return: none
     * @exception: none
     * @summary: identifies the accessibility tooltip
     */
    public  void  set_AccTooltip(String  value) {
    	callVoid(new String[] { "111", "35", String.valueOf(IDispatch), value} ); //35
    }
    /**
     * public method
     * @param: none
     * @return: GuiComponentCollection
     * @exception: none
     * @summary: identifies the collection of accessibility labels
     */
    public  GuiComponentCollection  get_AccLabelCollection() {
        // The returned int is wrapped in a GuiComponentCollection rather than returned as a count.
        return(new GuiComponentCollection(sapSession, callInt(new String[] { "111", "36", String.valueOf(IDispatch)}))); //36
    }
    /**
     * public method
     * @param: none
     * @return: String
     * @exception: none
     * @summary: identifies the accessibility text.
     */
    public  String  get_AccText() {
        return(callString(new String[] { "111", "37", String.valueOf(IDispatch)} )); //37;
    }
    /**
     * public method
     * @param: String value
     * @return: none
     * @exception: none
     * @summary: identifies the accessibility text.
     */
    public  void  set_AccText(String  value) {
    	callVoid(new String[] { "111", "38", String.valueOf(IDispatch), value} ); //38
    }
    /**
     * public method
     * @param: none
     * @return: String
     * @exception: none
     * @summary: identifies the accessibility text on request
     */
    public  String  get_AccTextOnRequest() {
        return(callString(new String[] { "111", "39", String.valueOf(IDispatch)} )); //39;
    }
    /**
     * public method
     * @param: String value
     * @return: none
     * @exception: none
     * @summary: identifies the accessibility text on request
     */
    public  void  set_AccTextOnRequest(String  value) {
    	callVoid(new String[] { "111", "40", String.valueOf(IDispatch), value} ); //40
    }
    /**
     * public method
     * @param: none
     * @return: GuiComponent
     * @exception: none
     * @summary: identifies the surrounding frame of the element itself
     */
    public  GuiComponent  get_ParentFrame() {
    	// 41 is the highest number in use, so a new member would take 42.
    	return (new GuiComponent(this.sapSession, callInt (new String[] { "111", "41", String.valueOf(IDispatch)}))); //41
    }
}
