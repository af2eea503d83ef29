/*
 * Maps status bar operations onto numbered remote calls made with the inherited helpers. Each
 * method builds an array of "155", a method index from 1 to 51, the IDispatch handle and any
 * arguments as strings. Property getters and setters come in pairs with consecutive indexes, for
 * example get_Width is 20 and set_Width is 21. Calls that yield another GUI object get an int from
 * callInt and wrap it, together with the session, in a new GuiComponent, GuiComponentCollection or
 * GuiCollection.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapStatusbarTarget extends SapProxyDispatch {
	
	/**
	 * All three constructors pass their arguments straight to SapProxyDispatch, so the handle and
	 * session used by every call below are set up there.
	 */
	public ISapStatusbarTarget(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}
	public ISapStatusbarTarget(SAPSessionProxy mySession) {
		super(mySession);
	}
	public ISapStatusbarTarget(SAPSessionProxy mySession, int id) {
		super(mySession, id);
	}
	
	public void SetFocus() {
		// The array layout is: class code, method index, then this object's dispatch handle as
		// decimal text. The helper receives nothing else.
		String[] params = new String[]{"155", "1", String.valueOf(IDispatch)};
		callVoid(params);
	}
	
	public boolean Visualize(boolean iVisualize, Object iArea) {
		// The two Visualize overloads use separate indexes, 2 and 3, so the server side can tell
		// them apart by index alone. This one adds iArea's toString() text, so iArea must not be
		// null.
		String[] params = new String[]{"155", "2", String.valueOf(IDispatch), String.valueOf(iVisualize), iArea.toString()};
		return callBoolean(params);
	}
	
	public boolean Visualize(boolean iVisualize) {
		// This overload sends only the flag, for example {"155", "3", handle, "false"} for
		// Visualize(false).
		String[] params = new String[]{"155", "3", String.valueOf(IDispatch), String.valueOf(iVisualize)};
		return callBoolean(params);
	}
	
	public GuiCollection DumpState(String path) {
		String[] params = new String[]{"155", "4", String.valueOf(IDispatch), path};
		// The int returned by callInt is wrapped in a new GuiCollection bound to sapSession. Each
		// call makes a new wrapper object, even for the same int.
		return new GuiCollection(sapSession, callInt(params));
	}
	
	public String get_MessageParameter(int ItemId) {
		// ItemId is sent as decimal text, so ItemId 2 becomes "2" in the fourth slot.
		String[] params = new String[]{"155", "5", String.valueOf(IDispatch),  String.valueOf(ItemId)};
		return callString(params);
	}
	
	public void DoubleClick() {
		String[] params = new String[]{"155", "6", String.valueOf(IDispatch)};
		callVoid(params);
	}
	
	public String get_Name() {
		String[] params = new String[]{"155", "7", String.valueOf(IDispatch)};
		return callString(params);
	}
	public void set_Name(String iPar) {
		// Setters that take a String put it in the array as is, with no conversion. A null value
		// is therefore sent as a null element.
		String[] params = new String[]{"155", "8", String.valueOf(IDispatch), iPar};
		callVoid(params);
	}
	
	public String get_Type() {
		String[] params = new String[]{"155", "9", String.valueOf(IDispatch)};
		return callString(params);
	}
	public void set_Type(String iPar) {
		String[] params = new String[]{"155", "10", String.valueOf(IDispatch), iPar};
		callVoid(params);
	}
	
	public int get_TypeAsNumber() {
			// The numeric type is read through callInt, while get_Type at index 9 reads the same
			// property as a string through callString.
			String[] params = new String[]{"155", "11", String.valueOf(IDispatch)};
			return callInt(params);
	}
	public void set_TypeAsNumber(int iPar) {
		String[] params = new String[]{"155", "12", String.valueOf(IDispatch), String.valueOf(iPar)};
		callVoid(params);
	}
	
	public boolean get_ContainerType() {
		String[] params = new String[]{"155", "13", String.valueOf(IDispatch)};
		return callBoolean(params);
	}
	public void set_ContainerType(boolean iPar) {
		String[] params = new String[]{"155", "14", String.valueOf(IDispatch), String.valueOf(iPar)};
		callVoid(params);
	}
	
	public String get_Id() {
		String[] params = new String[]{"155", "15", String.valueOf(IDispatch)};
		return callString(params);
	}
	public void set_Id(String iPar) {
		String[] params = new String[]{"155", "16", String.valueOf(IDispatch), iPar};
		callVoid(params);
	}
	
	public GuiComponent get_Parent() {
		// Builds the array inline and wraps the callInt result in a GuiComponent. Repeated calls
		// return distinct Java objects.
		return new GuiComponent(sapSession, callInt(new String[]{"155", "17", String.valueOf(IDispatch)}));
	}
	
	public String get_Text() {
		String[] params = new String[]{"155", "18", String.valueOf(IDispatch)};
		return callString(params);
	}
	public void set_Text(String iPar) {
		String[] params = new String[]{"155", "19", String.valueOf(IDispatch), iPar};
		callVoid(params);
	}
	
	public int get_Width() {
		String[] params = new String[]{"155", "20", String.valueOf(IDispatch)};
		return callInt(params);
	}
	public void set_Width(int iPar) {
		// Ints are sent as decimal text: set_Width(250) sends {"155", "21", handle, "250"}.
		String[] params = new String[]{"155", "21", String.valueOf(IDispatch), String.valueOf(iPar)};
		callVoid(params);
	}
	
	public int get_Height() {
		String[] params = new String[]{"155", "22", String.valueOf(IDispatch)};
		return callInt(params);
	}
	public void set_Height(int iPar) {
		String[] params = new String[]{"155", "23", String.valueOf(IDispatch), String.valueOf(iPar)};
		callVoid(params);
	}
	
	public int get_ScreenLeft() {
		String[] params = new String[]{"155", "24", String.valueOf(IDispatch)};
		return callInt(params);
	}
	public void set_ScreenLeft(int iPar) {
		String[] params = new String[]{"155", "25", String.valueOf(IDispatch), String.valueOf(iPar)};
		callVoid(params);
	}
	
	public int get_ScreenTop() {
		String[] params = new String[]{"155", "26", String.valueOf(IDispatch)};
		return callInt(params);
	}
	public void set_ScreenTop(int iPar) {
		String[] params = new String[]{"155", "27", String.valueOf(IDispatch), String.valueOf(iPar)};
		callVoid(params);
	}
	
	public String get_Tooltip() {
		String[] params = new String[]{"155", "28", String.valueOf(IDispatch)};
		return callString(params);
	}
	public void set_Tooltip(String iPar) {
		String[] params = new String[]{"155", "29", String.valueOf(IDispatch), iPar};
		callVoid(params);
	}
	
	public boolean get_Changeable() {
		String[] params = new String[]{"155", "30", String.valueOf(IDispatch)};
		return callBoolean(params);
	}
	public void set_Changeable(boolean iPar) {
		// Booleans are sent as "true" or "false" via String.valueOf.
		String[] params = new String[]{"155", "31", String.valueOf(IDispatch), String.valueOf(iPar)};
		callVoid(params);
	}
	
	public boolean get_Modified() {
		String[] params = new String[]{"155", "32", String.valueOf(IDispatch)};
		return callBoolean(params);
	}
	public void set_Modified(boolean iPar) {
		String[] params = new String[]{"155", "33", String.valueOf(IDispatch), String.valueOf(iPar)};
		callVoid(params);
	}
	
	public String get_IconName() {
		String[] params = new String[]{"155", "34", String.valueOf(IDispatch)};
		return callString(params);
	}
	public void set_IconName(String iPar) {
		String[] params = new String[]{"155", "35", String.valueOf(IDispatch), iPar};
		callVoid(params);
	}
	
	public String get_AccTooltip() {
		String[] params = new String[]{"155", "36", String.valueOf(IDispatch)};
		return callString(params);
	}
	public void set_AccTooltip(String iPar) {
		String[] params = new String[]{"155", "37", String.valueOf(IDispatch), iPar};
		callVoid(params);
	}
	
	public GuiComponentCollection get_AccLabelCollection() {
		// The collection wrapper is built from the int that callInt returns, as in get_Parent.
		return new GuiComponentCollection(sapSession, callInt(new String[]{"155", "38", String.valueOf(IDispatch)}));
	}
	
	public String get_AccText() {
		String[] params = new String[]{"155", "39", String.valueOf(IDispatch)};
		return callString(params);
	}
	public void set_AccText(String iPar) {
		String[] params = new String[]{"155", "40", String.valueOf(IDispatch), iPar};
		callVoid(params);
	}
	
	public String get_AccTextOnRequest() {
		String[] params = new String[]{"155", "41", String.valueOf(IDispatch)};
		return callString(params);
	}
	public void set_AccTextOnRequest(String iPar) {
		String[] params = new String[]{"155", "42", String.valueOf(IDispatch), iPar};
		callVoid(params);
	}
	
	public GuiComponent get_ParentFrame() {
		// Same wrapping as get_Parent, but with index 43.
		return new GuiComponent(sapSession, callInt(new String[]{"155", "43", String.valueOf(IDispatch)}));
	}
	
	public String get_MessageType() {
		String[] params = new String[]{"155", "44", String.valueOf(IDispatch)};
		return callString(params);
	}
	public void set_MessageType(String iPar) {
		String[] params = new String[]{"155", "45", String.valueOf(IDispatch), iPar};
		callVoid(params);
	}
	
	public String get_MessageId() {
		String[] params = new String[]{"155", "46", String.valueOf(IDispatch)};
		return callString(params);
	}
	public void set_MessageId(String iPar) {
		String[] params = new String[]{"155", "47", String.valueOf(IDispatch), iPar};
		callVoid(params);
	}
	
	public String get_MessageNumber() {
		String[] params = new String[]{"155", "48", String.valueOf(IDispatch)};
		return callString(params);
	}
	public void set_MessageNumber(String iPar) {
		String[] params = new String[]{"155", "49", String.valueOf(IDispatch), iPar};
		callVoid(params);
	}
	
	public boolean get_MessageAsPopup() {
		String[] params = new String[]{"155", "50", String.valueOf(IDispatch)};
		return callBoolean(params);
	}
	public void set_MessageAsPopup(boolean iPar) {
		// This is the last index of the class, 51. New methods must use indexes that are not
		// already taken, so that each request stays unique.
		String[] params = new String[]{"155", "51", String.valueOf(IDispatch), String.valueOf(iPar)};
		callVoid(params);
	}
}
