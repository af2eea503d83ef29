package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * Same array layout as ISapBoxTarget, but the first entry is "101". Press takes code "4", so every
 * later member is one higher than its ISapBoxTarget counterpart. For example, get_Name is "6" here
 * and "5" there, so codes cannot be copied between the two classes.
 */
public class ISapButtonTarget extends SapProxyDispatch {

	/**
	 * Builds this proxy from another SapProxyDispatch; the three constructors only pass their
	 * arguments on to SapProxyDispatch.
	 */
	public ISapButtonTarget(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public ISapButtonTarget(SAPSessionProxy mySession) {
		super(mySession);
	}

	public ISapButtonTarget(SAPSessionProxy mySession, int id) {
		super(mySession,id);
	}
	/**
	  Set focus on the control
	 */
	public void SetFocus() {
		callVoid(new String[]{"101","1",String.valueOf(IDispatch)});
	}
	/**
	  Change control visualization
	 @param visible (boolean) Can adopt these values: true false 
	 @param value (Variant)  
	 */
	public boolean Visualize(boolean visible,Object value) {
		// value must not be null: value.toString() runs while the array is built and throws
		// NullPointerException before any call is made.
		return callBoolean(new String[]{"101","2",String.valueOf(IDispatch),String.valueOf(visible),value.toString()});
	}
	/**
	  Change control visualization
	 @param visible (boolean) Can adopt these values: true false 
	 */
	public boolean Visualize(boolean visible) {
		// Code "3", distinct from the two-argument form's "2". The array has four entries instead
		// of five.
		return callBoolean(new String[]{"101","3",String.valueOf(IDispatch),String.valueOf(visible)});
	}
	/**
	  Press the button
	 */
	public void Press() {
		// Sends only the three fixed entries, and nothing is returned to the caller.
		callVoid(new String[]{"101","4",String.valueOf(IDispatch)});
	}
	/**
	  Dump current control state
	 @param fileName (String)  
	 */
	public GuiCollection DumpState(String fileName) {
		// The int result is wrapped in a new GuiCollection on the same sapSession. fileName is
		// passed unchanged.
		return new GuiCollection(sapSession,callInt(new String[]{"101","5",String.valueOf(IDispatch),fileName}));
	}
	/**
	  Returns the name of the control
	 @return String
	 */
	public String get_Name() {
		return callString(new String[]{"101","6",String.valueOf(IDispatch)});
	}
	/**
	  Sets the name of the control
	 @param name (String)  
	 */
	public void set_Name(String name) {
		// name goes into the array as given; no check or conversion is made here.
		callVoid(new String[]{"101","7",String.valueOf(IDispatch),name});
	}
	/**
	  Returns the type of the control
	 @return String
	 */
	public String get_Type() {
		return callString(new String[]{"101","8",String.valueOf(IDispatch)});
	}
	/**
	  Sets the type of the control
	 @param type (String)  
	 */
	public void set_Type(String type) {
		callVoid(new String[]{"101","9",String.valueOf(IDispatch),type});
	}
	/**
	  Returns the type of the control as a number
	 @return int
	 */
	public int get_TypeAsNumber() {
		return callInt(new String[]{"101","10",String.valueOf(IDispatch)});
	}
	/**
	  Sets the type of the control as a number
	 @param typeAsNumber (int)  
	 */
	public void set_TypeAsNumber(int typeAsNumber) {
		// typeAsNumber is sent as decimal text, e.g. 7 becomes "7".
		callVoid(new String[]{"101","11",String.valueOf(IDispatch),String.valueOf(typeAsNumber)});
	}
	/**
	  Returns true if the control can have children; otherwise, false
	 @return boolean
	 */
	public boolean get_ContainerType() {
		return callBoolean(new String[]{"101","12",String.valueOf(IDispatch)});
	}
	/**
	  Sets whether the control can have children
	 @param containerType (boolean)  
	 */
	public void set_ContainerType(boolean containerType) {
		callVoid(new String[]{"101","13",String.valueOf(IDispatch),String.valueOf(containerType)});
	}
	/**
	  Returns the ID of the control
	 @return String
	 */
	public String get_Id() {
		return callString(new String[]{"101","14",String.valueOf(IDispatch)});
	}
	/**
	  Sets the ID of the control
	 @param id (String)  
	 */
	public void set_Id(String id) {
		callVoid(new String[]{"101","15",String.valueOf(IDispatch),id});
	}
	/**
	  Returns the (Scripting) proxy of the parent object
	 @return GuiComponent
	 */
	public GuiComponent get_Parent() {
		// Each call builds a new GuiComponent from the returned int, so repeated calls return
		// distinct Java objects.
		return new GuiComponent(sapSession,callInt(new String[]{"101","16",String.valueOf(IDispatch)}));
	}
	/**
	  Returns the text of the control
	 @return String
	 */
	public String get_Text() {
		return callString(new String[]{"101","17",String.valueOf(IDispatch)});
	}
	/**
	  Sets the text of the control
	 @param text (String)  
	 */
	public void set_Text(String text) {
		callVoid(new String[]{"101","18",String.valueOf(IDispatch),text});
	}
	/**
	  Returns the width of the control
	 @return int
	 */
	public int get_Width() {
		return callInt(new String[]{"101","19",String.valueOf(IDispatch)});
	}
	/**
	  Sets the width of the control
	 @param width (int)  
	 */
	public void set_Width(int width) {
		// width is sent as decimal text with no range check here, so negative values pass through.
		callVoid(new String[]{"101","20",String.valueOf(IDispatch),String.valueOf(width)});
	}
	/**
	  Returns the height of the control
	 @return int
	 */
	public int get_Height() {
		return callInt(new String[]{"101","21",String.valueOf(IDispatch)});
	}
	/**
	  Sets the height of the control
	 @param height (int)  
	 */
	public void set_Height(int height) {
		callVoid(new String[]{"101","22",String.valueOf(IDispatch),String.valueOf(height)});
	}
	/**
	  Returns the x position of the control
	 @return int
	 */
	public int get_ScreenLeft() {
		return callInt(new String[]{"101","23",String.valueOf(IDispatch)});
	}
	/**
	  Sets the x position of the control
	 @param screenLeft (int)  
	 */
	public void set_ScreenLeft(int screenLeft) {
		callVoid(new String[]{"101","24",String.valueOf(IDispatch),String.valueOf(screenLeft)});
	}
	/**
	  Returns the y position of the control
	 @return int
	 */
	public int get_ScreenTop() {
		return callInt(new String[]{"101","25",String.valueOf(IDispatch)});
	}
	/**
	  Sets the y position of the control
	 @param screenTop (int)  
	 */
	public void set_ScreenTop(int screenTop) {
		callVoid(new String[]{"101","26",String.valueOf(IDispatch),String.valueOf(screenTop)});
	}
	/**
	  Returns the ToolTip of the control
	 @return String
	 */
	public String get_Tooltip() {
		return callString(new String[]{"101","27",String.valueOf(IDispatch)});
	}
	/**
	  Sets the ToolTip of the control
	 @param tooltip (String)  
	 */
	public void set_Tooltip(String tooltip) {
		callVoid(new String[]{"101","28",String.valueOf(IDispatch),tooltip});
	}
	/**
	  Returns true if the control can be modified by the current session's user; 
otherwise, false
	 @return boolean
	 */
	public boolean get_Changeable() {
		return callBoolean(new String[]{"101","29",String.valueOf(IDispatch)});
	}
	/**
	  Sets whether the control can be modified by the current session's user
	 @param changeable (boolean)  
	 */
	public void set_Changeable(boolean changeable) {
		// changeable is sent as the text "true" or "false".
		callVoid(new String[]{"101","30",String.valueOf(IDispatch),String.valueOf(changeable)});
	}
	/**
	  Returns true if the control has been modified since it was first displayed 
on this screen; otherwise, false
	 @return boolean
	 */
	public boolean get_Modified() {
		return callBoolean(new String[]{"101","31",String.valueOf(IDispatch)});
	}
	/**
	  Sets whether the control has been modified since it was first displayed on this screen
	 @param modified (boolean)  
	 */
	public void set_Modified(boolean modified) {
		callVoid(new String[]{"101","32",String.valueOf(IDispatch),String.valueOf(modified)});
	}
	/**
	  Returns the icon name of the control
	 @return String
	 */
	public String get_IconName() {
		return callString(new String[]{"101","33",String.valueOf(IDispatch)});
	}
	/**
	  Sets the icon name of the control
	 @param iconName (String)  
	 */
	public void set_IconName(String iconName) {
		callVoid(new String[]{"101","34",String.valueOf(IDispatch),iconName});
	}
	/**
	  Returns the accessibility tooltip of the control
	 @return String
	 */
	public String get_AccTooltip() {
		return callString(new String[]{"101","35",String.valueOf(IDispatch)});
	}
	/**
	  Sets the accessibility tooltip of the control
	 @param accTooltip (String)  
	 */
	public void set_AccTooltip(String accTooltip) {
		callVoid(new String[]{"101","36",String.valueOf(IDispatch),accTooltip});
	}
	/**
	  Returns the collection of accessibility labels of the control
	 @return GuiComponentCollection
	 */
	public GuiComponentCollection get_AccLabelCollection() {
		// A new GuiComponentCollection is built on every call from the returned int.
		return new GuiComponentCollection(sapSession,callInt(new String[]{"101","37",String.valueOf(IDispatch)}));
	}
	/**
	  Returns the accessibility text of the control
	 @return String
	 */
	public String get_AccText() {
		return callString(new String[]{"101","38",String.valueOf(IDispatch)});
	}
	/**
	  Sets the accessibility text of the control
	 @param accText (String)  
	 */
	public void set_AccText(String accText) {
		callVoid(new String[]{"101","39",String.valueOf(IDispatch),accText});
	}
	/**
	  Returns the accessibility text on request of the control
	 @return String
	 */
	public String get_AccTextOnRequest() {
		return callString(new String[]{"101","40",String.valueOf(IDispatch)});
	}
	/**
	  Sets the accessibility text on request of the control
	 @param accTextOnRequest (String)  
	 */
	public void set_AccTextOnRequest(String accTextOnRequest) {
		callVoid(new String[]{"101","41",String.valueOf(IDispatch),accTextOnRequest});
	}
	/**
	  Returns the parent frame of the control
	 @return GuiComponent
	 */
	public GuiComponent get_ParentFrame() {
		// "42" is the highest code in this class, one above get_ParentFrame's "41" in
		// ISapBoxTarget because of Press.
		return new GuiComponent(sapSession,callInt(new String[]{"101","42",String.valueOf(IDispatch)}));
	}


}
