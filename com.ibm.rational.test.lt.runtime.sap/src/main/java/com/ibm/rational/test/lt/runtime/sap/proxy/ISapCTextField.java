package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * Same array layout as ISapBoxTarget, with "112" as the first entry. Codes "1" to "41" match
 * ISapBoxTarget's members in the same order. The text-field members that follow continue from "42"
 * up to "55".
 */
public class ISapCTextField extends SapProxyDispatch {

	/**
	 * Builds this proxy from another SapProxyDispatch; the three constructors only pass their
	 * arguments on to SapProxyDispatch.
	 */
	public ISapCTextField(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public ISapCTextField(SAPSessionProxy mySession) {
		super(mySession);
	}

	public ISapCTextField(SAPSessionProxy mySession, int id) {
		super(mySession,id);
	}
	/**
	  Set focus on the control
	 */
	public void SetFocus() {
		callVoid(new String[]{"112","1",String.valueOf(IDispatch)});
	}
	/**
	  Change control visualization
	 @param visible (boolean) Can adopt these values: true false 
	 @param value (Variant)  
	 */
	public boolean Visualize(boolean visible,Object value) {
		// value must not be null: value.toString() runs while the array is built and throws
		// NullPointerException before any call is made.
		return callBoolean(new String[]{"112","2",String.valueOf(IDispatch),String.valueOf(visible),value.toString()});
	}
	/**
	  Change control visualization
	 @param visible (boolean) Can adopt these values: true false 
	 */
	public boolean Visualize(boolean visible) {
		// Code "3", separate from the two-argument form's "2". Four entries are sent instead of
		// five.
		return callBoolean(new String[]{"112","3",String.valueOf(IDispatch),String.valueOf(visible)});
	}
	/**
	  Dump current control state
	 @param fileName (String)  
	 */
	public GuiCollection DumpState(String fileName) {
		// The int result is wrapped in a new GuiCollection on the same sapSession. fileName is
		// passed unchanged.
		return new GuiCollection(sapSession,callInt(new String[]{"112","4",String.valueOf(IDispatch),fileName}));
	}
	/**
	  Returns the name of the control
	 @return String
	 */
	public String get_Name() {
		return callString(new String[]{"112","5",String.valueOf(IDispatch)});
	}
	/**
	  Sets the name of the control
	 @param name (String)  
	 */
	public void set_Name(String name) {
		// name is placed in the array as given, with no check here.
		callVoid(new String[]{"112","6",String.valueOf(IDispatch),name});
	}
	/**
	  Returns the type of the control
	 @return String
	 */
	public String get_Type() {
		return callString(new String[]{"112","7",String.valueOf(IDispatch)});
	}
	/**
	  Sets the type of the control
	 @param type (String)  
	 */
	public void set_Type(String type) {
		callVoid(new String[]{"112","8",String.valueOf(IDispatch),type});
	}
	/**
	  Returns the type of the control as a number
	 @return int
	 */
	public int get_TypeAsNumber() {
		return callInt(new String[]{"112","9",String.valueOf(IDispatch)});
	}
	/**
	  Sets the type of the control as a number
	 @param typeAsNumber (int)  
	 */
	public void set_TypeAsNumber(int typeAsNumber) {
		// typeAsNumber is sent as decimal text, e.g. -1 becomes "-1".
		callVoid(new String[]{"112","10",String.valueOf(IDispatch),String.valueOf(typeAsNumber)});
	}
	/**
	  Returns true if the control can have children; otherwise, false
	 @return boolean
	 */
	public boolean get_ContainerType() {
		return callBoolean(new String[]{"112","11",String.valueOf(IDispatch)});
	}
	/**
	  Sets whether the control can have children
	 @param containerType (boolean)  
	 */
	public void set_ContainerType(boolean containerType) {
		callVoid(new String[]{"112","12",String.valueOf(IDispatch),String.valueOf(containerType)});
	}
	/**
	  Returns the ID of the control
	 @return String
	 */
	public String get_Id() {
		return callString(new String[]{"112","13",String.valueOf(IDispatch)});
	}
	/**
	  Sets the ID of the control
	 @param id (String)  
	 */
	public void set_Id(String id) {
		callVoid(new String[]{"112","14",String.valueOf(IDispatch),id});
	}
	/**
	  Returns the (Scripting) proxy of the parent object
	 @return GuiComponent
	 */
	public GuiComponent get_Parent() {
		// Each call builds a new GuiComponent from the returned int, so repeated calls give
		// distinct Java objects.
		return new GuiComponent(sapSession,callInt(new String[]{"112","15",String.valueOf(IDispatch)}));
	}
	/**
	  Returns the text of the control
	 @return String
	 */
	public String get_Text() {
		return callString(new String[]{"112","16",String.valueOf(IDispatch)});
	}
	/**
	  Sets the text of the control
	 @param text (String)  
	 */
	public void set_Text(String text) {
		// text goes into the array unchanged. No length check against MaxLength is made on this
		// side.
		callVoid(new String[]{"112","17",String.valueOf(IDispatch),text});
	}
	/**
	  Returns the width of the control
	 @return int
	 */
	public int get_Width() {
		return callInt(new String[]{"112","18",String.valueOf(IDispatch)});
	}
	/**
	  Sets the width of the control
	 @param width (int)  
	 */
	public void set_Width(int width) {
		// width is sent as decimal text with no range check here.
		callVoid(new String[]{"112","19",String.valueOf(IDispatch),String.valueOf(width)});
	}
	/**
	  Returns the height of the control
	 @return int
	 */
	public int get_Height() {
		return callInt(new String[]{"112","20",String.valueOf(IDispatch)});
	}
	/**
	  Sets the height of the control
	 @param height (int)  
	 */
	public void set_Height(int height) {
		callVoid(new String[]{"112","21",String.valueOf(IDispatch),String.valueOf(height)});
	}
	/**
	  Returns the x position of the control
	 @return int
	 */
	public int get_ScreenLeft() {
		return callInt(new String[]{"112","22",String.valueOf(IDispatch)});
	}
	/**
	  Sets the x position of the control
	 @param screenLeft (int)  
	 */
	public void set_ScreenLeft(int screenLeft) {
		callVoid(new String[]{"112","23",String.valueOf(IDispatch),String.valueOf(screenLeft)});
	}
	/**
	  Returns the y position of the control
	 @return int
	 */
	public int get_ScreenTop() {
		return callInt(new String[]{"112","24",String.valueOf(IDispatch)});
	}
	/**
	  Sets the y position of the control
	 @param screenTop (int)  
	 */
	public void set_ScreenTop(int screenTop) {
		callVoid(new String[]{"112","25",String.valueOf(IDispatch),String.valueOf(screenTop)});
	}
	/**
	  Returns the ToolTip of the control
	 @return String
	 */
	public String get_Tooltip() {
		return callString(new String[]{"112","26",String.valueOf(IDispatch)});
	}
	/**
	  Sets the ToolTip of the control
	 @param tooltip (String)  
	 */
	public void set_Tooltip(String tooltip) {
		callVoid(new String[]{"112","27",String.valueOf(IDispatch),tooltip});
	}
	/**
	  Returns true if the control can be modified by the current session's user; 
otherwise, false
	 @return boolean
	 */
	public boolean get_Changeable() {
		return callBoolean(new String[]{"112","28",String.valueOf(IDispatch)});
	}
	/**
	  Sets whether the control can be modified by the current session's user
	 @param changeable (boolean)  
	 */
	public void set_Changeable(boolean changeable) {
		// changeable is sent as "true" or "false".
		callVoid(new String[]{"112","29",String.valueOf(IDispatch),String.valueOf(changeable)});
	}
	/**
	  Returns true if the control has been modified since it was first displayed 
on this screen; otherwise, false
	 @return boolean
	 */
	public boolean get_Modified() {
		return callBoolean(new String[]{"112","30",String.valueOf(IDispatch)});
	}
	/**
	  Sets whether the control has been modified since it was first displayed on this screen
	 @param modified (boolean)  
	 */
	public void set_Modified(boolean modified) {
		callVoid(new String[]{"112","31",String.valueOf(IDispatch),String.valueOf(modified)});
	}
	/**
	  Returns the icon name of the control
	 @return String
	 */
	public String get_IconName() {
		return callString(new String[]{"112","32",String.valueOf(IDispatch)});
	}
	/**
	  Sets the icon name of the control
	 @param iconName (String)  
	 */
	public void set_IconName(String iconName) {
		callVoid(new String[]{"112","33",String.valueOf(IDispatch),iconName});
	}
	/**
	  Returns the accessibility tooltip of the control
	 @return String
	 */
	public String get_AccTooltip() {
		return callString(new String[]{"112","34",String.valueOf(IDispatch)});
	}
	/**
	  Sets the accessibility tooltip of the control
	 @param accTooltip (String)  
	 */
	public void set_AccTooltip(String accTooltip) {
		callVoid(new String[]{"112","35",String.valueOf(IDispatch),accTooltip});
	}
	/**
	  Returns the collection of accessibility labels of the control
	 @return GuiComponentCollection
	 */
	public GuiComponentCollection get_AccLabelCollection() {
		// A new GuiComponentCollection is built on every call from the returned int.
		return new GuiComponentCollection(sapSession,callInt(new String[]{"112","36",String.valueOf(IDispatch)}));
	}
	/**
	  Returns the accessibility text of the control
	 @return String
	 */
	public String get_AccText() {
		return callString(new String[]{"112","37",String.valueOf(IDispatch)});
	}
	/**
	  Sets the accessibility text of the control
	 @param accText (String)  
	 */
	public void set_AccText(String accText) {
		callVoid(new String[]{"112","38",String.valueOf(IDispatch),accText});
	}
	/**
	  Returns the accessibility text on request of the control
	 @return String
	 */
	public String get_AccTextOnRequest() {
		return callString(new String[]{"112","39",String.valueOf(IDispatch)});
	}
	/**
	  Sets the accessibility text on request of the control
	 @param accTextOnRequest (String)  
	 */
	public void set_AccTextOnRequest(String accTextOnRequest) {
		callVoid(new String[]{"112","40",String.valueOf(IDispatch),accTextOnRequest});
	}
	/**
	  Returns the parent frame of the control
	 @return GuiComponent
	 */
	public GuiComponent get_ParentFrame() {
		// Last of the codes shared with ISapBoxTarget. The members below use codes that class does
		// not have.
		return new GuiComponent(sapSession,callInt(new String[]{"112","41",String.valueOf(IDispatch)}));
	}
	/**
	  Returns the left label of the text field
	 @return GuiVComponent
	 */
	public GuiVComponent get_LeftLabel() {
		// The label comes back as a GuiVComponent, not a GuiComponent, and a new wrapper is built
		// on every call.
		return new GuiVComponent(sapSession,callInt(new String[]{"112","42",String.valueOf(IDispatch)}));
	}
	/**
	  Returns the right label of the text field
	 @return GuiVComponent
	 */
	public GuiVComponent get_RightLabel() {
		// Same wrapping as get_LeftLabel, under its own code "43".
		return new GuiVComponent(sapSession,callInt(new String[]{"112","43",String.valueOf(IDispatch)}));
	}
	/**
	  Returns the maximum number of character that can be entered in the text field
	 @return int
	 */
	public int get_MaxLength() {
		// Returned as a plain int from callInt; no wrapper object is built.
		return callInt(new String[]{"112","44",String.valueOf(IDispatch)});
	}
	/**
	  Sets the maximum number of characters that can be entered in the text field
	 @param maxLength (int)  
	 */
	public void set_MaxLength(int maxLength) {
		// maxLength is sent as decimal text with no check here, e.g. 0 becomes "0" and 132 becomes
		// "132".
		callVoid(new String[]{"112","45",String.valueOf(IDispatch),String.valueOf(maxLength)});
	}
	/**
	  Returns true if the field is for numerical value only; otherwise, false
	 @return boolean
	 */
	public boolean get_Numerical() {
		return callBoolean(new String[]{"112","46",String.valueOf(IDispatch)});
	}
	/**
	  Sets whether the field is for numerical values only
	 @param numerical (boolean)  
	 */
	public void set_Numerical(boolean numerical) {
		// numerical is sent as the text "true" or "false".
		callVoid(new String[]{"112","47",String.valueOf(IDispatch),String.valueOf(numerical)});
	}
	/**
	  Returns the position of the text cursor in the text field
	 @return int
	 */
	public int get_CaretPosition() {
		// The position comes back as a plain int from callInt.
		return callInt(new String[]{"112","48",String.valueOf(IDispatch)});
	}
	/**
	  Sets the position of the text cursor in the text field
	 @param caretPosition (int)  
	 */
	public void set_CaretPosition(int caretPosition) {
		// caretPosition is sent as decimal text. Nothing here checks it against the text length or
		// MaxLength, so out-of-range values pass through unchanged.
		callVoid(new String[]{"112","49",String.valueOf(IDispatch),String.valueOf(caretPosition)});
	}
	/**
	  Returns true if the text field is required; otherwise, false
	 @return boolean
	 */
	public boolean get_Required() {
		return callBoolean(new String[]{"112","50",String.valueOf(IDispatch)});
	}
	/**
	  Sets whether the text field is required
	 @param required (boolean)  
	 */
	public void set_Required(boolean required) {
		// required is sent as "true" or "false".
		callVoid(new String[]{"112","51",String.valueOf(IDispatch),String.valueOf(required)});
	}
	/**
	  Returns true if the text field is highlighted in the GUI; otherwise, false
	 @return boolean
	 */
	public boolean get_Highlighted() {
		return callBoolean(new String[]{"112","52",String.valueOf(IDispatch)});
	}
	/**
	  Sets whether the text field is highlighted in the GUI
	 @param highlighted (boolean)  
	 */
	public void set_Highlighted(boolean highlighted) {
		// highlighted is sent as "true" or "false".
		callVoid(new String[]{"112","53",String.valueOf(IDispatch),String.valueOf(highlighted)});
	}
	/**
	  Returns true if the text field can be clicked; otherwise, false
	 @return boolean
	 */
	public boolean get_IsHotspot() {
		return callBoolean(new String[]{"112","54",String.valueOf(IDispatch)});
	}
	/**
	  Sets whether the text field can be clicked
	 @param isHotspot (boolean)  
	 */
	public void set_IsHotspot(boolean isHotspot) {
		// "55" is the highest code in this class. isHotspot is sent as "true" or "false".
		callVoid(new String[]{"112","55",String.valueOf(IDispatch),String.valueOf(isHotspot)});
	}


}
