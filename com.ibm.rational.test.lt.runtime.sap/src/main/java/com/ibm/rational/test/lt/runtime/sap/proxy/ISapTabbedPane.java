/*
 * Gives Java callers a proxy for a tabbed pane, where each method packs its arguments into a
 * String array and passes it to one of the inherited call helpers (callVoid, callBoolean, callInt
 * or callString). Every array starts with the same leading code "156", then a per-method code,
 * then this proxy's IDispatch handle, then the arguments as text. The method codes count up from 1
 * in declaration order, and each overload has its own code. Methods that return another proxy take
 * the int from callInt and wrap it, together with the shared sapSession, in a new GuiCollection,
 * GuiComponent, GuiComponentCollection or GuiTab.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapTabbedPane extends SapProxyDispatch {

	/**
	 * Wraps an existing proxy by handing it to the base constructor, which decides what state is
	 * carried over.
	 */
	public ISapTabbedPane(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public ISapTabbedPane(SAPSessionProxy mySession) {
		super(mySession);
	}

	/**
	 * The id goes straight to the base class. Every method below reads its handle back through the
	 * inherited IDispatch field when it builds a request.
	 */
	public ISapTabbedPane(SAPSessionProxy mySession, int id) {
		super(mySession, id);
	}

	/**
	 * Sends only the three header elements and returns nothing, because callVoid yields no value
	 * to pass on.
	 */
	public void SetFocus() {
		callVoid(new String[]{"156", "1", String.valueOf(this.IDispatch)});
	}

	/**
	 * success is converted with toString, so a null success throws NullPointerException before any
	 * request is sent. visualize becomes "true" or "false".
	 */
	public boolean Visualize(boolean visualize, Object success) {
		return callBoolean(new String[]{"156", "2", String.valueOf(this.IDispatch), String.valueOf(visualize), success.toString()});
	}

	/**
	 * This overload uses its own code "3" instead of sharing "2" with the two-argument form, so
	 * the request shows which overload was called.
	 */
	public boolean Visualize(boolean visualize) {
		return callBoolean(new String[]{"156", "3", String.valueOf(this.IDispatch), String.valueOf(visualize)});
	}

	/**
	 * The message string goes into the array unchanged. The int result is not returned as is but
	 * wrapped in a fresh GuiCollection, so two calls give two distinct Java objects even when the
	 * ints match.
	 */
	public GuiCollection DumpState(String message) {
		return new GuiCollection(sapSession, callInt(new String[]{"156", "4", String.valueOf(this.IDispatch), message}));
	}

	/**
	 * As with Visualize, success is sent as its toString text and must not be null. The
	 * one-argument overload below sends code "6" with no fourth argument.
	 */
	public GuiComponent FindById(String message, Object success) {
		return new GuiComponent(sapSession, callInt(new String[]{"156", "5", String.valueOf(this.IDispatch), message, success.toString()}));
	}

	public GuiComponent FindById(String message) {
		return new GuiComponent(sapSession, callInt(new String[]{"156", "6", String.valueOf(this.IDispatch), message}));
	}

	public GuiComponent FindByName(String message1, String message2) {
		return new GuiComponent(sapSession, callInt(new String[]{"156", "7", String.valueOf(this.IDispatch), message1, message2}));
	}

	/**
	 * The int argument is written in decimal text. For example, with IDispatch 42,
	 * FindByNameEx("btn", 3) sends {"156", "8", "42", "btn", "3"}.
	 */
	public GuiComponent FindByNameEx(String message1, int message2) {
		return new GuiComponent(sapSession, callInt(new String[]{"156", "8", String.valueOf(this.IDispatch), message1, String.valueOf(message2)}));
	}

	/**
	 * Built like FindByName, but with code "9", and the result is wrapped as a
	 * GuiComponentCollection instead of a single component.
	 */
	public GuiComponentCollection FindAllByName(String message1, String message2) {
		return new GuiComponentCollection(sapSession, callInt(new String[]{"156", "9", String.valueOf(this.IDispatch), message1, message2}));
	}

	public GuiComponentCollection FindAllByNameEx(String message1, int message2) {
		return new GuiComponentCollection(sapSession, callInt(new String[]{"156", "10", String.valueOf(this.IDispatch), message1, String.valueOf(message2)}));
	}
	
	/**
	 * Properties come as getter and setter pairs on consecutive codes, getter first: Name uses 11
	 * and 12, Type 13 and 14. The read-only properties (Parent, AccLabelCollection, ParentFrame,
	 * Children, LeftTab, SelectedTab) take a single code each, which shifts every later pair.
	 */
	public String get_Name() {
		return callString(new String[]{"156", "11", String.valueOf(this.IDispatch)});
	}

	/**
	 * String values are placed in the array without conversion, so a null message is stored as a
	 * null element instead of failing here.
	 */
	public void set_Name(String message) {
		callVoid(new String[]{"156", "12", String.valueOf(this.IDispatch), message});
	}

	public String get_Type() {
		return callString(new String[]{"156", "13", String.valueOf(this.IDispatch)});
	}

	public void set_Type(String message) {
		callVoid(new String[]{"156", "14", String.valueOf(this.IDispatch), message});
	}

	public int get_TypeAsNumber() {
		return callInt(new String[]{"156", "15", String.valueOf(this.IDispatch)});
	}

	/**
	 * The int is sent as decimal text, so set_TypeAsNumber(-5) sends "-5" as the fourth element.
	 */
	public void set_TypeAsNumber(int message) {
		callVoid(new String[]{"156", "16", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public boolean get_ContainerType() {
		return callBoolean(new String[]{"156", "17", String.valueOf(this.IDispatch)});
	}

	/**
	 * Booleans travel as the text "true" or "false" through String.valueOf.
	 */
	public void set_ContainerType(boolean message) {
		callVoid(new String[]{"156", "18", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public String get_Id() {
		return callString(new String[]{"156", "19", String.valueOf(this.IDispatch)});
	}

	public void set_Id(String message) {
		callVoid(new String[]{"156", "20", String.valueOf(this.IDispatch), message});
	}

	/**
	 * Read-only, so it has one code, 21. The returned int is wrapped in a new GuiComponent bound
	 * to the same sapSession.
	 */
	public GuiComponent get_Parent() {
		return new GuiComponent(sapSession, callInt(new String[]{"156", "21", String.valueOf(this.IDispatch)}));
	}

	public String get_Text() {
		return callString(new String[]{"156", "22", String.valueOf(this.IDispatch)});
	}

	public void set_Text(String message) {
		callVoid(new String[]{"156", "23", String.valueOf(this.IDispatch), message});
	}

	public int get_Width() {
		return callInt(new String[]{"156", "24", String.valueOf(this.IDispatch)});
	}

	public void set_Width(int message) {
		callVoid(new String[]{"156", "25", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public int get_Height() {
		return callInt(new String[]{"156", "26", String.valueOf(this.IDispatch)});
	}

	public void set_Height(int message) {
		callVoid(new String[]{"156", "27", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public int get_ScreenLeft() {
		return callInt(new String[]{"156", "28", String.valueOf(this.IDispatch)});
	}

	public void set_ScreenLeft(int message) {
		callVoid(new String[]{"156", "29", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public int get_ScreenTop() {
		return callInt(new String[]{"156", "30", String.valueOf(this.IDispatch)});
	}

	public void set_ScreenTop(int message) {
		callVoid(new String[]{"156", "31", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public String get_Tooltip() {
		return callString(new String[]{"156", "32", String.valueOf(this.IDispatch)});
	}

	public void set_Tooltip(String message) {
		callVoid(new String[]{"156", "33", String.valueOf(this.IDispatch), message});
	}

	public boolean get_Changeable() {
		return callBoolean(new String[]{"156", "34", String.valueOf(this.IDispatch)});
	}

	public void set_Changeable(boolean message) {
		callVoid(new String[]{"156", "35", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public boolean get_Modified() {
		return callBoolean(new String[]{"156", "36", String.valueOf(this.IDispatch)});
	}

	public void set_Modified(boolean message) {
		callVoid(new String[]{"156", "37", String.valueOf(this.IDispatch), String.valueOf(message)});
	}

	public String get_IconName() {
		return callString(new String[]{"156", "38", String.valueOf(this.IDispatch)});
	}

	public void set_IconName(String message) {
		callVoid(new String[]{"156", "39", String.valueOf(this.IDispatch), message});
	}

	public String get_AccTooltip() {
		return callString(new String[]{"156", "40", String.valueOf(this.IDispatch)});
	}

	public void set_AccTooltip(String message) {
		callVoid(new String[]{"156", "41", String.valueOf(this.IDispatch), message});
	}

	/**
	 * Read-only, on code 42. After this, AccText and AccTextOnRequest go back to getter and setter
	 * pairs, on 43 and 44 and on 45 and 46.
	 */
	public GuiComponentCollection get_AccLabelCollection() {
		return new GuiComponentCollection(sapSession, callInt(new String[]{"156", "42", String.valueOf(this.IDispatch)}));
	}

	public String get_AccText() {
		return callString(new String[]{"156", "43", String.valueOf(this.IDispatch)});
	}

	public void set_AccText(String message) {
		callVoid(new String[]{"156", "44", String.valueOf(this.IDispatch), message});
	}

	public String get_AccTextOnRequest() {
		return callString(new String[]{"156", "45", String.valueOf(this.IDispatch)});
	}

	public void set_AccTextOnRequest(String message) {
		callVoid(new String[]{"156", "46", String.valueOf(this.IDispatch), message});
	}

	public GuiComponent get_ParentFrame() {
		return new GuiComponent(sapSession, callInt(new String[]{"156", "47", String.valueOf(this.IDispatch)}));
	}

	public GuiComponentCollection get_Children() {
		return new GuiComponentCollection(sapSession, callInt(new String[]{"156", "48", String.valueOf(this.IDispatch)}));
	}

	/**
	 * The two GuiTab getters hold the last codes of this class, 49 and 50. Each wraps the returned
	 * int in a new GuiTab on every call.
	 */
	public GuiTab get_LeftTab() {
		return new GuiTab(sapSession, callInt(new String[]{"156", "49", String.valueOf(this.IDispatch)}));
	}

	public GuiTab get_SelectedTab() {
		return new GuiTab(sapSession, callInt(new String[]{"156", "50", String.valueOf(this.IDispatch)}));
	}
}
