package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * Every call here sends a string array: "100", a per-method code, this proxy's IDispatch as text,
 * then the arguments as text. No two methods in this class share a code, so a new member needs a
 * code not used below.
 */
public class ISapBoxTarget extends SapProxyDispatch {

	/**
	 * Builds this proxy from another SapProxyDispatch; the three constructors only pass their
	 * arguments on to SapProxyDispatch.
	 */
	public ISapBoxTarget(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public ISapBoxTarget(SAPSessionProxy mySession) {
		super(mySession);
	}

	public ISapBoxTarget(SAPSessionProxy mySession, int id) {
		super(mySession,id);
	}
	/**
	  Set focus on the control
	 */
	public void SetFocus() {
		// Calls with no arguments send exactly the three fixed entries, here "100", "1" and
		// IDispatch.
		callVoid(new String[]{"100","1",String.valueOf(IDispatch)});
	}
	/**
	  Change control visualization
	 @param visible (boolean) Can adopt these values: true false 
	 @param value (Variant)  
	 */
	public boolean Visualize(boolean visible,Object value) {
		// value must not be null: value.toString() runs while the array is built and throws
		// NullPointerException before any call is made. visible goes over as the text "true" or
		// "false".
		return callBoolean(new String[]{"100","2",String.valueOf(IDispatch),String.valueOf(visible),value.toString()});
	}
	/**
	  Change control visualization
	 @param visible (boolean) Can adopt these values: true false 
	 */
	public boolean Visualize(boolean visible) {
		// This overload has its own code "3", not the two-argument form's "2", and sends four
		// entries instead of five.
		return callBoolean(new String[]{"100","3",String.valueOf(IDispatch),String.valueOf(visible)});
	}
	/**
	  Dump current control state
	 @param fileName (String)  
	 */
	public GuiCollection DumpState(String fileName) {
		// The int result is wrapped in a new GuiCollection on the same sapSession. fileName is
		// placed in the array as given.
		return new GuiCollection(sapSession,callInt(new String[]{"100","4",String.valueOf(IDispatch),fileName}));
	}
	/**
	  Returns the name of the control
	 @return String
	 */
	public String get_Name() {
		return callString(new String[]{"100","5",String.valueOf(IDispatch)});
	}
	/**
	  Sets the name of the control
	 @param name (String)  
	 */
	public void set_Name(String name) {
		// String arguments go into the array unchanged, with no conversion or check here.
		callVoid(new String[]{"100","6",String.valueOf(IDispatch),name});
	}
	/**
	  Returns the type of the control
	 @return String
	 */
	public String get_Type() {
		return callString(new String[]{"100","7",String.valueOf(IDispatch)});
	}
	/**
	  Sets the type of the control
	 @param type (String)  
	 */
	public void set_Type(String type) {
		callVoid(new String[]{"100","8",String.valueOf(IDispatch),type});
	}
	/**
	  Returns the type of the control as a number
	 @return int
	 */
	public int get_TypeAsNumber() {
		// The result comes back through callInt; only the numeric form of the type is returned by
		// this call.
		return callInt(new String[]{"100","9",String.valueOf(IDispatch)});
	}
	/**
	  Sets the type of the control as a number
	 @param typeAsNumber (int)  
	 */
	public void set_TypeAsNumber(int typeAsNumber) {
		// typeAsNumber is sent as decimal text, e.g. 42 becomes "42" and -1 becomes "-1".
		callVoid(new String[]{"100","10",String.valueOf(IDispatch),String.valueOf(typeAsNumber)});
	}
	/**
	  Returns true if the control can have children; otherwise, false
	 @return boolean
	 */
	public boolean get_ContainerType() {
		return callBoolean(new String[]{"100","11",String.valueOf(IDispatch)});
	}
	/**
	  Sets whether the control can have children
	 @param containerType (boolean)  
	 */
	public void set_ContainerType(boolean containerType) {
		callVoid(new String[]{"100","12",String.valueOf(IDispatch),String.valueOf(containerType)});
	}
	/**
	  Returns the ID of the control
	 @return String
	 */
	public String get_Id() {
		return callString(new String[]{"100","13",String.valueOf(IDispatch)});
	}
	/**
	  Sets the ID of the control
	 @param id (String)  
	 */
	public void set_Id(String id) {
		callVoid(new String[]{"100","14",String.valueOf(IDispatch),id});
	}
	/**
	  Returns the (Scripting) proxy of the parent object
	 @return GuiComponent
	 */
	public GuiComponent get_Parent() {
		// Each call wraps the returned int in a new GuiComponent, so two calls never yield the
		// same Java object, even for the same parent.
		return new GuiComponent(sapSession,callInt(new String[]{"100","15",String.valueOf(IDispatch)}));
	}
	/**
	  Returns the text of the control
	 @return String
	 */
	public String get_Text() {
		return callString(new String[]{"100","16",String.valueOf(IDispatch)});
	}
	/**
	  Sets the text of the control
	 @param text (String)  
	 */
	public void set_Text(String text) {
		callVoid(new String[]{"100","17",String.valueOf(IDispatch),text});
	}
	/**
	  Returns the width of the control
	 @return int
	 */
	public int get_Width() {
		return callInt(new String[]{"100","18",String.valueOf(IDispatch)});
	}
	/**
	  Sets the width of the control
	 @param width (int)  
	 */
	public void set_Width(int width) {
		// width is sent as decimal text with no range check here, so zero or negative values pass
		// through as written.
		callVoid(new String[]{"100","19",String.valueOf(IDispatch),String.valueOf(width)});
	}
	/**
	  Returns the height of the control
	 @return int
	 */
	public int get_Height() {
		return callInt(new String[]{"100","20",String.valueOf(IDispatch)});
	}
	/**
	  Sets the height of the control
	 @param height (int)  
	 */
	public void set_Height(int height) {
		callVoid(new String[]{"100","21",String.valueOf(IDispatch),String.valueOf(height)});
	}
	/**
	  Returns the x position of the control
	 @return int
	 */
	public int get_ScreenLeft() {
		return callInt(new String[]{"100","22",String.valueOf(IDispatch)});
	}
	/**
	  Sets the x position of the control
	 @param screenLeft (int)  
	 */
	public void set_ScreenLeft(int screenLeft) {
		callVoid(new String[]{"100","23",String.valueOf(IDispatch),String.valueOf(screenLeft)});
	}
	/**
	  Returns the y position of the control
	 @return int
	 */
	public int get_ScreenTop() {
		return callInt(new String[]{"100","24",String.valueOf(IDispatch)});
	}
	/**
	  Sets the y position of the control
	 @param screenTop (int)  
	 */
	public void set_ScreenTop(int screenTop) {
		callVoid(new String[]{"100","25",String.valueOf(IDispatch),String.valueOf(screenTop)});
	}
	/**
	  Returns the ToolTip of the control
	 @return String
	 */
	public String get_Tooltip() {
		return callString(new String[]{"100","26",String.valueOf(IDispatch)});
	}
	/**
	  Sets the ToolTip of the control
	 @param tooltip (String)  
	 */
	public void set_Tooltip(String tooltip) {
		callVoid(new String[]{"100","27",String.valueOf(IDispatch),tooltip});
	}
	/**
	  Returns true if the control can be modified by the current session's user; 
otherwise, false
	 @return boolean
	 */
	public boolean get_Changeable() {
		return callBoolean(new String[]{"100","28",String.valueOf(IDispatch)});
	}
	/**
	  Sets whether the control can be modified by the current session's user
	 @param changeable (boolean)  
	 */
	public void set_Changeable(boolean changeable) {
		callVoid(new String[]{"100","29",String.valueOf(IDispatch),String.valueOf(changeable)});
	}
	/**
	  Returns true if the control has been modified since it was first displayed 
on this screen; otherwise, false
	 @return boolean
	 */
	public boolean get_Modified() {
		return callBoolean(new String[]{"100","30",String.valueOf(IDispatch)});
	}
	/**
	  Sets whether the control has been modified since it was first displayed on this screen
	 @param modified (boolean)  
	 */
	public void set_Modified(boolean modified) {
		// modified is sent as "true" or "false".
		callVoid(new String[]{"100","31",String.valueOf(IDispatch),String.valueOf(modified)});
	}
	/**
	  Returns the icon name of the control
	 @return String
	 */
	public String get_IconName() {
		return callString(new String[]{"100","32",String.valueOf(IDispatch)});
	}
	/**
	  Sets the icon name of the control
	 @param iconName (String)  
	 */
	public void set_IconName(String iconName) {
		callVoid(new String[]{"100","33",String.valueOf(IDispatch),iconName});
	}
	/**
	  Returns the accessibility tooltip of the control
	 @return String
	 */
	public String get_AccTooltip() {
		return callString(new String[]{"100","34",String.valueOf(IDispatch)});
	}
	/**
	  Sets the accessibility tooltip of the control
	 @param accTooltip (String)  
	 */
	public void set_AccTooltip(String accTooltip) {
		callVoid(new String[]{"100","35",String.valueOf(IDispatch),accTooltip});
	}
	/**
	  Returns the collection of accessibility labels of the control
	 @return GuiComponentCollection
	 */
	public GuiComponentCollection get_AccLabelCollection() {
		// A new GuiComponentCollection is built on every call from the returned int.
		return new GuiComponentCollection(sapSession,callInt(new String[]{"100","36",String.valueOf(IDispatch)}));
	}
	/**
	  Returns the accessibility text of the control
	 @return String
	 */
	public String get_AccText() {
		return callString(new String[]{"100","37",String.valueOf(IDispatch)});
	}
	/**
	  Sets the accessibility text of the control
	 @param accText (String)  
	 */
	public void set_AccText(String accText) {
		callVoid(new String[]{"100","38",String.valueOf(IDispatch),accText});
	}
	/**
	  Returns the accessibility text on request of the control
	 @return String
	 */
	public String get_AccTextOnRequest() {
		return callString(new String[]{"100","39",String.valueOf(IDispatch)});
	}
	/**
	  Sets the accessibility text on request of the control
	 @param accTextOnRequest (String)  
	 */
	public void set_AccTextOnRequest(String accTextOnRequest) {
		callVoid(new String[]{"100","40",String.valueOf(IDispatch),accTextOnRequest});
	}
	/**
	  Returns the parent frame of the control
	 @return GuiComponent
	 */
	public GuiComponent get_ParentFrame() {
		// Same wrapping as get_Parent. "41" is the highest code in this class.
		return new GuiComponent(sapSession,callInt(new String[]{"100","41",String.valueOf(IDispatch)}));
	}


}
