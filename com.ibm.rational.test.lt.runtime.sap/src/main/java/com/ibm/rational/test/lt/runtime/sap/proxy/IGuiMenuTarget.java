/*
 * Forwards calls for one remote GUI object, named by the inherited IDispatch value, through the
 * SAP session proxy that the superclass holds. Every public method builds a string array and
 * passes it to one of the inherited helpers callVoid, callBoolean, callInt or callString. The
 * array holds "96" (the same in every method here), then a code that differs per method, then
 * IDispatch as text, then the arguments as strings. Lookups and navigation methods take the int
 * that callInt returns and wrap it, with sapSession, in a new GuiComponent or
 * GuiComponentCollection. The class declares no fields of its own, so its methods need no
 * particular call order.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class IGuiMenuTarget extends SapProxyDispatch {

	/**
	 * Wraps an existing proxy by passing it to the superclass, so this object targets whatever
	 * session and dispatch value that constructor takes over.
	 */
	public IGuiMenuTarget(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	/**
	 * Builds a proxy from the session alone; the IDispatch value it ends up with is set by the
	 * superclass, not here.
	 */
	public IGuiMenuTarget(SAPSessionProxy mySession) {
		super(mySession);
	}

	/**
	 * myDispatch is the same kind of int that the find and get_ methods below receive from callInt
	 * before wrapping it.
	 */
	public IGuiMenuTarget(SAPSessionProxy mySession, int myDispatch) {
		super(mySession, myDispatch);
	}

	/**
	 * The shortest request form has exactly three elements (the shared "96", this method's code
	 * "1", and the dispatch value); every other method appends its arguments after these three.
	 */
	public void SetFocus() {
		String[] callParams = new String[] { "96", "1",
				String.valueOf(this.IDispatch) };
		callVoid(callParams);
	}

	/**
	 * value1 is turned into text with toString, so a null value1 throws NullPointerException
	 * before any call is made; value0 becomes "true" or "false".
	 */
	public boolean Visualize(boolean value0, Object value1) {
		String[] callParams = new String[] { "96", "2",
				String.valueOf(this.IDispatch), String.valueOf(value0), value1.toString() };
		return callBoolean(callParams);
	}

	/**
	 * This one-argument overload sends its own code "3" instead of reusing "2", so the receiving
	 * side tells the overloads apart by code and array length, not by a default second argument.
	 */
	public boolean Visualize(boolean value0) {
		String[] callParams = new String[] { "96", "3",
				String.valueOf(this.IDispatch), String.valueOf(value0) };
		return callBoolean(callParams);
	}

	/**
	 * Whatever int callInt returns is wrapped unchanged in a fresh GuiComponent; this method does
	 * not check it, so a lookup that finds nothing still yields a wrapper object.
	 */
	public GuiComponent FindById(String value1, Object value2) {
		String[] callParams = new String[] { "96", "4",
				String.valueOf(this.IDispatch), value1, value2.toString() };
		return new GuiComponent(sapSession, callInt(callParams));
	}
	
	/**
	 * The shorter overload has code "5" and a four-element array; a null value1 is placed in the
	 * array as is rather than failing here.
	 */
	public GuiComponent FindById(String value1) {
		String[] callParams = new String[] { "96", "5",
				String.valueOf(this.IDispatch), value1 };
		return new GuiComponent(sapSession, callInt(callParams));
	}

	public GuiComponent FindByName(String value0, String value1) {
		String[] callParams = new String[] { "96", "6",
				String.valueOf(this.IDispatch), value0, value1 };
		return new GuiComponent(sapSession, callInt(callParams));
	}

	/**
	 * value1 is sent as its decimal text, for example 3 becomes "3", so the receiver gets a string
	 * and must parse it back.
	 */
	public GuiComponent FindByNameEx(String value0, int value1) {
		String[] callParams = new String[] { "96", "7",
				String.valueOf(this.IDispatch), value0, String.valueOf(value1) };
		return new GuiComponent(sapSession, callInt(callParams));
	}

	/**
	 * Same request as FindByName apart from code "8"; the int returned is read as a collection
	 * handle and wrapped in a GuiComponentCollection.
	 */
	public GuiComponentCollection FindAllByName(String value0, String value1) {
		String[] callParams = new String[] { "96", "8",
				String.valueOf(this.IDispatch), value0, value1 };
		return new GuiComponentCollection(sapSession, callInt(callParams));
	}

	public GuiComponentCollection FindAllByNameEx(String value0, int value1) {
		String[] callParams = new String[] { "96", "9",
				String.valueOf(this.IDispatch), value0, String.valueOf(value1) };
		return new GuiComponentCollection(sapSession, callInt(callParams));
	}

	/**
	 * Select takes code "10", and every member after it uses a code one higher than the same
	 * member in IGuiMenubarTarget, so codes here cannot be copied between the two classes.
	 */
	public void Select() {
		String[] callParams = new String[] { "96", "10",
				String.valueOf(this.IDispatch) };
		callVoid(callParams);
	}

	/**
	 * Getter and setter pairs use consecutive codes, here "11" to read the name and "12" to write
	 * it; reordering or inserting a method changes which code each call must carry.
	 */
	public String get_Name() {
		String[] callParams = new String[] { "96", "11",
				String.valueOf(this.IDispatch) };
		return callString(callParams);
	}

	public void set_Name(String value0) {
		String[] callParams = new String[] { "96", "12",
				String.valueOf(this.IDispatch), value0 };
		callVoid(callParams);

	}

	public String get_Type() {
		String[] callParams = new String[] { "96", "13",
				String.valueOf(this.IDispatch) };
		return callString(callParams);
	}

	public void set_Type(String value0) {
		String[] callParams = new String[] { "96", "14",
				String.valueOf(this.IDispatch), value0 };
		callVoid(callParams);

	}

	/**
	 * Returns the int from callInt as is, with no mapping to the string that get_Type reads.
	 */
	public int get_TypeAsNumber() {
		String[] callParams = new String[] { "96", "15",
				String.valueOf(this.IDispatch) };
		return callInt(callParams);
	}

	/**
	 * The int is sent as decimal text, so negative values arrive with a leading minus sign, for
	 * example -2 becomes "-2".
	 */
	public void set_TypeAsNumber(int value0) {
		String[] callParams = new String[] { "96", "16",
				String.valueOf(this.IDispatch), String.valueOf(value0) };
		callVoid(callParams);

	}

	public boolean get_ContainerType() {
		String[] callParams = new String[] { "96", "17",
				String.valueOf(this.IDispatch) };
		return callBoolean(callParams);
	}

	public void set_ContainerType(boolean value0) {
		String[] callParams = new String[] { "96", "18",
				String.valueOf(this.IDispatch), String.valueOf(value0) };
		callVoid(callParams);

	}

	public String get_Id() {
		String[] callParams = new String[] { "96", "19",
				String.valueOf(this.IDispatch) };
		return callString(callParams);
	}

	public void set_Id(String value0) {
		String[] callParams = new String[] { "96", "20",
				String.valueOf(this.IDispatch), value0 };
		callVoid(callParams);

	}

	/**
	 * Each call builds a new GuiComponent, so two calls give two distinct wrapper objects even
	 * when callInt returns the same int.
	 */
	public GuiComponent get_Parent() {
		String[] callParams = new String[] { "96", "21",
				String.valueOf(this.IDispatch) };
		return new GuiComponent(sapSession, callInt(callParams));
	}

	public String get_Text() {
		String[] callParams = new String[] { "96", "22",
				String.valueOf(this.IDispatch) };
		return callString(callParams);
	}

	public void set_Text(String value0) {
		String[] callParams = new String[] { "96", "23",
				String.valueOf(this.IDispatch), value0 };
		callVoid(callParams);

	}

	/**
	 * Width, height and screen position getters all go through callInt and return the raw int
	 * without unit conversion or range checks.
	 */
	public int get_Width() {
		String[] callParams = new String[] { "96", "24",
				String.valueOf(this.IDispatch) };
		return callInt(callParams);
	}

	/**
	 * No bounds are checked here; 0 or a negative width is sent as "0" or "-5" and any rejection
	 * is left to the receiving side.
	 */
	public void set_Width(int value0) {
		String[] callParams = new String[] { "96", "25",
				String.valueOf(this.IDispatch), String.valueOf(value0) };
		callVoid(callParams);

	}

	public int get_Height() {
		String[] callParams = new String[] { "96", "26",
				String.valueOf(this.IDispatch) };
		return callInt(callParams);
	}

	public void set_Height(int value0) {
		String[] callParams = new String[] { "96", "27",
				String.valueOf(this.IDispatch), String.valueOf(value0) };
		callVoid(callParams);

	}

	public int get_ScreenLeft() {
		String[] callParams = new String[] { "96", "28",
				String.valueOf(this.IDispatch) };
		return callInt(callParams);
	}

	public void set_ScreenLeft(int value0) {
		String[] callParams = new String[] { "96", "29",
				String.valueOf(this.IDispatch), String.valueOf(value0) };
		callVoid(callParams);

	}

	public int get_ScreenTop() {
		String[] callParams = new String[] { "96", "30",
				String.valueOf(this.IDispatch) };
		return callInt(callParams);
	}

	public void set_ScreenTop(int value0) {
		String[] callParams = new String[] { "96", "31",
				String.valueOf(this.IDispatch), String.valueOf(value0) };
		callVoid(callParams);

	}

	public String get_Tooltip() {
		String[] callParams = new String[] { "96", "32",
				String.valueOf(this.IDispatch) };
		return callString(callParams);
	}

	public void set_Tooltip(String value0) {
		String[] callParams = new String[] { "96", "33",
				String.valueOf(this.IDispatch), value0 };
		callVoid(callParams);

	}

	public boolean get_Changeable() {
		String[] callParams = new String[] { "96", "34",
				String.valueOf(this.IDispatch) };
		return callBoolean(callParams);
	}

	/**
	 * Boolean setters send "true" or "false" from String.valueOf, the same text the Visualize
	 * methods produce.
	 */
	public void set_Changeable(boolean value0) {
		String[] callParams = new String[] { "96", "35",
				String.valueOf(this.IDispatch), String.valueOf(value0) };
		callVoid(callParams);
	}

	public boolean get_Modified() {
		String[] callParams = new String[] { "96", "36",
				String.valueOf(this.IDispatch) };
		return callBoolean(callParams);
	}

	public void set_Modified(boolean value0) {
		String[] callParams = new String[] { "96", "37",
				String.valueOf(this.IDispatch), String.valueOf(value0) };
		callVoid(callParams);

	}

	public String get_IconName() {
		String[] callParams = new String[] { "96", "38",
				String.valueOf(this.IDispatch) };
		return callString(callParams);
	}

	public void set_IconName(String value0) {
		String[] callParams = new String[] { "96", "39",
				String.valueOf(this.IDispatch), value0 };
		callVoid(callParams);

	}

	public String get_AccTooltip() {
		String[] callParams = new String[] { "96", "40",
				String.valueOf(this.IDispatch) };
		return callString(callParams);
	}

	public void set_AccTooltip(String value0) {
		String[] callParams = new String[] { "96", "41",
				String.valueOf(this.IDispatch), value0 };
		callVoid(callParams);

	}

	/**
	 * Only the collection handle travels back; the labels are not read until the returned
	 * GuiComponentCollection is used.
	 */
	public GuiComponentCollection get_AccLabelCollection() {
		String[] callParams = new String[] { "96", "42",
				String.valueOf(this.IDispatch) };
		return new GuiComponentCollection(sapSession, callInt(callParams));
	}

	public String get_AccText() {
		String[] callParams = new String[] { "96", "43",
				String.valueOf(this.IDispatch) };
		return callString(callParams);
	}

	public void set_AccText(String value0) {
		String[] callParams = new String[] { "96", "44",
				String.valueOf(this.IDispatch), value0 };
		callVoid(callParams);

	}

	public String get_AccTextOnRequest() {
		String[] callParams = new String[] { "96", "45",
				String.valueOf(this.IDispatch) };
		return callString(callParams);
	}

	public void set_AccTextOnRequest(String value0) {
		String[] callParams = new String[] { "96", "46",
				String.valueOf(this.IDispatch), value0 };
		callVoid(callParams);

	}

	public GuiComponent get_ParentFrame() {
		String[] callParams = new String[] { "96", "47",
				String.valueOf(this.IDispatch) };
		return new GuiComponent(sapSession, callInt(callParams));
	}

	/**
	 * Uses code "48", the highest here; a new member added after it would take the next code.
	 */
	public GuiComponentCollection get_Children() {
		String[] callParams = new String[] { "96", "48",
				String.valueOf(this.IDispatch) };
		return new GuiComponentCollection(sapSession, callInt(callParams));
	}

}
