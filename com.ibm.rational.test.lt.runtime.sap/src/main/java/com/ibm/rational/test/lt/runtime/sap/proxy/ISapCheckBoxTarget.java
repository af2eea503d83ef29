/*
 * Drives a check box through string arrays headed by class code "103", a member code from "1" to
 * "43" and the IDispatch text, passed to the inherited callVoid, callInt, callString or
 * callBoolean. Methods that return another GUI object take the int from callInt and wrap it,
 * together with the shared sapSession, in a new GuiComponent, GuiCollection or
 * GuiComponentCollection. Getter and setter pairs use consecutive codes, getter first. The
 * constructors only forward to SapProxyDispatch.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapCheckBoxTarget extends SapProxyDispatch {
	public ISapCheckBoxTarget(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public ISapCheckBoxTarget(SAPSessionProxy mySession) {
		super(mySession);
	}
	
	public ISapCheckBoxTarget(SAPSessionProxy mySession, int id)
	{
		super(mySession, id);
	}

	/**
	 * Sends only the three-element header, with no arguments.
	 */
	public void SetFocus() {
		callVoid(new String[] {"103","1",String.valueOf(IDispatch)});
	}

	/**
	 * exclRefr is converted with toString(), so a null argument throws NullPointerException before
	 * anything is sent. The boolean becomes "true" or "false".
	 */
	public boolean Visualize(boolean visible, Object exclRefr) {
		return callBoolean(new String[] {"103","2",String.valueOf(IDispatch), String.valueOf(visible), exclRefr.toString()});
	}
	
	/**
	 * This overload sends code "3" rather than "2", so the two Visualize forms differ in their
	 * code as well as in array length.
	 */
	public boolean Visualize(boolean visible) {
		return callBoolean(new String[] {"103","3",String.valueOf(IDispatch), String.valueOf(visible)});
	}
	
	/**
	 * A new GuiCollection is built from sapSession and the returned int on every call, so repeated
	 * calls give distinct Java objects even when the int is the same.
	 */
	public GuiCollection DumpState(String path) {
		return new GuiCollection(sapSession, callInt(new String[] {"103","4",String.valueOf(IDispatch), path}));
	}

	public String get_Name() {
		return callString(new String[] {"103","5",String.valueOf(IDispatch)} );
	}

	public void set_Name(String param0) {
		callVoid(new String[] {"103","6",String.valueOf(IDispatch), param0});
	}

	public String get_Type() {
		return callString(new String[] {"103","7",String.valueOf(IDispatch)} );
	}

	public void set_Type(String param0) {
		callVoid(new String[] {"103","8",String.valueOf(IDispatch), param0});
	}

	/**
	 * The numeric type is read through callInt and written as decimal text. It sits beside the
	 * string get_Type as a separate pair of codes.
	 */
	public int get_TypeAsNumber() {
		return callInt(new String[] {"103","9",String.valueOf(IDispatch)} );
	}

	public void set_TypeAsNumber(int param0) {
		callVoid(new String[] {"103","10",String.valueOf(IDispatch), String.valueOf(param0)});
	}

	public boolean get_ContainerType() {
		return callBoolean(new String[] {"103","11",String.valueOf(IDispatch)} );
	}

	public void set_ContainerType(boolean param0) {
		callVoid(new String[] {"103","12",String.valueOf(IDispatch), String.valueOf(param0)});
	}

	public String get_Id() {
		return callString(new String[] {"103","13",String.valueOf(IDispatch)} );
	}

	public void set_Id(String param0) {
		callVoid(new String[] {"103","14",String.valueOf(IDispatch), param0});
	}

	/**
	 * The parent comes back as an int and is wrapped in a new GuiComponent. There is no
	 * set_Parent, so code "16" goes straight to get_Text.
	 */
	public GuiComponent get_Parent() {
		return new GuiComponent(sapSession, callInt(new String[] {"103","15",String.valueOf(IDispatch)}));
	}

	public String get_Text() {
		return callString(new String[] {"103","16",String.valueOf(IDispatch)} );
	}

	public void set_Text(String param0) {
		callVoid(new String[] {"103","17",String.valueOf(IDispatch), param0});
	}

	public int get_Width() {
		return callInt(new String[] {"103","18",String.valueOf(IDispatch)} );
	}

	public void set_Width(int param0) {
		callVoid(new String[] {"103","19",String.valueOf(IDispatch), String.valueOf(param0)});
	}

	public int get_Height() {
		return callInt(new String[] {"103","20",String.valueOf(IDispatch)} );
	}

	public void set_Height(int param0) {
		callVoid(new String[] {"103","21",String.valueOf(IDispatch), String.valueOf(param0)});
	}

	/**
	 * Screen position getters and setters move plain ints as decimal text in both directions.
	 */
	public int get_ScreenLeft() {
		return callInt(new String[] {"103","22",String.valueOf(IDispatch)} );
	}

	public void set_ScreenLeft(int param0) {
		callVoid(new String[] {"103","23",String.valueOf(IDispatch), String.valueOf(param0)});
	}

	public int get_ScreenTop() {
		return callInt(new String[] {"103","24",String.valueOf(IDispatch)} );
	}

	public void set_ScreenTop(int param0) {
		callVoid(new String[] {"103","25",String.valueOf(IDispatch), String.valueOf(param0)});
	}

	public String get_Tooltip() {
		return callString(new String[] {"103","26",String.valueOf(IDispatch)} );
	}

	public void set_Tooltip(String param0) {
		callVoid(new String[] {"103","27",String.valueOf(IDispatch), param0});
	}

	public boolean get_Changeable() {
		return callBoolean(new String[] {"103","28",String.valueOf(IDispatch)} );
	}

	public void set_Changeable(boolean param0) {
		callVoid(new String[] {"103","29",String.valueOf(IDispatch), String.valueOf(param0)});
	}

	public boolean get_Modified() {
		return callBoolean(new String[] {"103","30",String.valueOf(IDispatch)} );
	}

	public void set_Modified(boolean param0) {
		callVoid(new String[] {"103","31",String.valueOf(IDispatch), String.valueOf(param0)});
	}

	public String get_IconName() {
		return callString(new String[] {"103","32",String.valueOf(IDispatch)} );
	}

	public void set_IconName(String param0) {
		callVoid(new String[] {"103","33",String.valueOf(IDispatch), param0});
	}

	public String get_AccTooltip() {
		return callString(new String[] {"103","34",String.valueOf(IDispatch)} );
	}

	public void set_AccTooltip(String param0) {
		callVoid(new String[] {"103","35",String.valueOf(IDispatch), param0});
	}
	
	/**
	 * Read-only like get_Parent: the int result is wrapped in a new GuiComponentCollection, and no
	 * setter takes code "37", which belongs to get_AccText.
	 */
	public GuiComponentCollection get_AccLabelCollection() {
		return new GuiComponentCollection(sapSession, callInt(new String[] {"103","36",String.valueOf(IDispatch)}));
	}

	public String get_AccText() {
		return callString(new String[] {"103","37",String.valueOf(IDispatch)} );
	}

	public void set_AccText(String param0) {
		callVoid(new String[] {"103","38",String.valueOf(IDispatch), param0});
	}

	public String get_AccTextOnRequest() {
		return callString(new String[] {"103","39",String.valueOf(IDispatch)} );
	}

	public void set_AccTextOnRequest(String param0) {
		callVoid(new String[] {"103","40",String.valueOf(IDispatch), param0});
	}

	/**
	 * Another read-only wrapper. Code "41" has no matching setter, so get_Selected follows at
	 * "42".
	 */
	public GuiComponent get_ParentFrame() {
		return new GuiComponent(sapSession, callInt(new String[] {"103","41",String.valueOf(IDispatch)}));
	}

	public boolean get_Selected() {
		return callBoolean(new String[] {"103","42",String.valueOf(IDispatch)} );
	}

	/**
	 * Last code in this class. A member added after it would need "44" or higher, or two members
	 * would send identical arrays.
	 */
	public void set_Selected(boolean param0) {
		callVoid(new String[] {"103","43",String.valueOf(IDispatch), String.valueOf(param0)});
	}
}
