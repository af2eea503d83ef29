/*
 * Drives a remote toolbar-like object by packing each call into a String array of "165", a method
 * number, the inherited IDispatch value as text and the arguments as text, then passing it to
 * callVoid or to callString, callInt or callBoolean for the reply. Numbers 1 to 16 repeat the
 * members shared with the other proxy classes; 17 to 29 follow only here. A caller can read
 * get_ButtonCount and then walk the index-taking getters, which pass each index straight through
 * with no range check of their own.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
* <p>
* Proxy representation of a Dispatch Interface of an object of SAP types
* </p>
* 
*/
public class ISAPToolbarScripting extends SapProxyDispatch {

	public ISAPToolbarScripting(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}   // ISAPToolbarScripting() 

	public ISAPToolbarScripting(SAPSessionProxy mySession) {
		super(mySession);
	}	// ISAPToolbarScripting()

	public ISAPToolbarScripting(SAPSessionProxy mySession, int id) {
		super(mySession, id);
	}	// ISAPToolbarScripting()

	public void set_Control(Object pControl) {
		callVoid(new String[]{"165", "1", String.valueOf(IDispatch), pControl.toString()});
	}	// set_Control()

	public void Notify(int type, int event) {
		callVoid(new String[]{"165", "2", String.valueOf(IDispatch), String.valueOf(type), String.valueOf(event)});
	}	// Notify()

	/**
	 * oSAPEvent is converted with toString(), so null throws NullPointerException here; the type
	 * and flag precede it as text.
	 */
	public void NotifyControlEvent(int type, boolean bCancelable, Object oSAPEvent) {
		callVoid(new String[]{"165", "3", String.valueOf(IDispatch), String.valueOf(type), String.valueOf(bCancelable), oSAPEvent.toString()});
	}	// NotifyControlEvent()

	public void NotifyContainerSink(Object pContainerSink) {
		callVoid(new String[]{"165", "4", String.valueOf(IDispatch), pContainerSink.toString()});
	}	// NotifyContainerSink()

	public Object DumpState(String key) {
		return callObject(new String[]{"165", "5", String.valueOf(IDispatch), key});
	}	// DumpState()

	public String HitTest(int offsetX, int offsetY) {
		return callString(new String[]{"165", "6", String.valueOf(IDispatch), String.valueOf(offsetX), String.valueOf(offsetY)});
	}	// HitTest()

	public Object GetRect(String sElement) {
		return callObject(new String[]{"165", "7", String.valueOf(IDispatch), sElement});
	}	// GetRect()

	public int IsReadOnlyCall(int type) {
		return callInt(new String[]{"165", "8", String.valueOf(IDispatch), String.valueOf(type)});
	}	// IsReadOnlyCall()

	public String get_Name() {
		return callString(new String[]{"165", "9", String.valueOf(IDispatch)});
	}	// get_Name()

	public String get_Type() {
		return callString(new String[]{"165", "10", String.valueOf(IDispatch)});
	}	// get_Type()

	public String get_SubType() {
		return callString(new String[]{"165", "11", String.valueOf(IDispatch)});
	}	// get_SubType()

	public String get_Id() {
		return callString(new String[]{"165", "12", String.valueOf(IDispatch)});
	}	// get_Id()

	public String get_Text() {
		return callString(new String[]{"165", "13", String.valueOf(IDispatch)});
	}	// get_Text()

	public void set_Text(String sNewText) {
		callVoid(new String[]{"165", "14", String.valueOf(IDispatch), sNewText});
	}	// set_Text()

	public String get_Tooltip() {
		return callString(new String[]{"165", "15", String.valueOf(IDispatch)});
	}	// get_Tooltip()

	public boolean get_Changeable() {
		return callBoolean(new String[]{"165", "16", String.valueOf(IDispatch)});
	}	// get_Changeable()

	/**
	 * PressButton and PressContextButton build the same four-element array and differ only in the
	 * number, 17 or 18; pid is passed as is.
	 */
	public void PressButton(String pid) {
		callVoid(new String[]{"165", "17", String.valueOf(IDispatch), pid});
	}	// PressButton()

	public void PressContextButton(String pid) {
		callVoid(new String[]{"165", "18", String.valueOf(IDispatch), pid});
	}	// PressContextButton()

	public void SelectMenuItem(String id) {
		callVoid(new String[]{"165", "19", String.valueOf(IDispatch), id});
	}	// SelectMenuItem()

	/**
	 * The position is sent as decimal text and the reply read through callString, so
	 * GetMenuItemIdFromPosition(0) sends {"165", "20", IDispatch text, "0"}.
	 */
	public String GetMenuItemIdFromPosition(int position) {
		return callString(new String[]{"165", "20", String.valueOf(IDispatch), String.valueOf(position)});
	}	// GetMenuItemIdFromPosition()

	/**
	 * Selects by the item's text rather than by id, using number 21; the text goes in unchanged.
	 */
	public void SelectMenuItemByText(String text) {
		callVoid(new String[]{"165", "21", String.valueOf(IDispatch), text});
	}	// SelectMenuItemByText()

	/**
	 * The count comes from callInt and is the only toolbar getter here without arguments.
	 */
	public int get_ButtonCount() {
		return callInt(new String[]{"165", "22", String.valueOf(IDispatch)});
	}	// get_ButtonCount()

	/**
	 * Numbers 23 to 29 all take one index and send it as decimal text; any int, negative included,
	 * goes as given, so GetButtonId(2) sends {"165", "23", IDispatch text, "2"}.
	 */
	public String GetButtonId(int index) {
		return callString(new String[]{"165", "23", String.valueOf(IDispatch), String.valueOf(index)});
	}	// GetButtonId()

	public String GetButtonIcon(int index) {
		return callString(new String[]{"165", "24", String.valueOf(IDispatch), String.valueOf(index)});
	}	// GetButtonIcon()

	public String GetButtonType(int index) {
		return callString(new String[]{"165", "25", String.valueOf(IDispatch), String.valueOf(index)});
	}	// GetButtonType()

	/**
	 * The enabled and checked getters, 26 and 28, read their reply through callBoolean; the others
	 * in this group use callString.
	 */
	public boolean GetButtonEnabled(int index) {
		return callBoolean(new String[]{"165", "26", String.valueOf(IDispatch), String.valueOf(index)});
	}	// GetButtonEnabled()

	public String GetButtonText(int index) {
		return callString(new String[]{"165", "27", String.valueOf(IDispatch), String.valueOf(index)});
	}	// GetButtonText()

	public boolean GetButtonChecked(int index) {
		return callBoolean(new String[]{"165", "28", String.valueOf(IDispatch), String.valueOf(index)});
	}	// GetButtonChecked()

	/**
	 * Number 29 ends this class and follows the same one-index layout as the getters before it.
	 */
	public String GetButtonTooltip(int index) {
		return callString(new String[]{"165", "29", String.valueOf(IDispatch), String.valueOf(index)});
	}	// GetButtonTooltip()

}	// ISAPToolbarScripting
