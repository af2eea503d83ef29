/*
 * Wraps a remote control by sending each call as a String array led by "122" and a method number,
 * then the inherited IDispatch value as text and the arguments as text, through callVoid or one of
 * the typed call helpers. Numbers 1 to 16 carry the same member names in the same order as in the
 * other proxy classes here; numbers 17 to 19 appear only in this class. Nothing is stored here, so
 * each call stands alone.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
* <p>
* Proxy representation of a Dispatch Interface of an object of SAP types
* </p>
* 
*/
public class ISAPHTMLControlScripting extends SapProxyDispatch {

	public ISAPHTMLControlScripting(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}   // ISAPHTMLControlScripting() 

	public ISAPHTMLControlScripting(SAPSessionProxy mySession) {
		super(mySession);
	}	// ISAPHTMLControlScripting()

	public ISAPHTMLControlScripting(SAPSessionProxy mySession, int id) {
		super(mySession, id);
	}	// ISAPHTMLControlScripting()

	public void set_Control(Object pControl) {
		callVoid(new String[]{"122", "1", String.valueOf(IDispatch), pControl.toString()});
	}	// set_Control()

	public void Notify(int type, int event) {
		callVoid(new String[]{"122", "2", String.valueOf(IDispatch), String.valueOf(type), String.valueOf(event)});
	}	// Notify()

	/**
	 * A null oSAPEvent throws NullPointerException at toString() before anything is sent;
	 * bCancelable goes as "true" or "false".
	 */
	public void NotifyControlEvent(int type, boolean bCancelable, Object oSAPEvent) {
		callVoid(new String[]{"122", "3", String.valueOf(IDispatch), String.valueOf(type), String.valueOf(bCancelable), oSAPEvent.toString()});
	}	// NotifyControlEvent()

	public void NotifyContainerSink(Object pContainerSink) {
		callVoid(new String[]{"122", "4", String.valueOf(IDispatch), pContainerSink.toString()});
	}	// NotifyContainerSink()

	public Object DumpState(String key) {
		return callObject(new String[]{"122", "5", String.valueOf(IDispatch), key});
	}	// DumpState()

	public String HitTest(int offsetX, int offsetY) {
		return callString(new String[]{"122", "6", String.valueOf(IDispatch), String.valueOf(offsetX), String.valueOf(offsetY)});
	}	// HitTest()

	public Object GetRect(String sElement) {
		return callObject(new String[]{"122", "7", String.valueOf(IDispatch), sElement});
	}	// GetRect()

	public int IsReadOnlyCall(int type) {
		return callInt(new String[]{"122", "8", String.valueOf(IDispatch), String.valueOf(type)});
	}	// IsReadOnlyCall()

	public String get_Name() {
		return callString(new String[]{"122", "9", String.valueOf(IDispatch)});
	}	// get_Name()

	public String get_Type() {
		return callString(new String[]{"122", "10", String.valueOf(IDispatch)});
	}	// get_Type()

	public String get_SubType() {
		return callString(new String[]{"122", "11", String.valueOf(IDispatch)});
	}	// get_SubType()

	public String get_Id() {
		return callString(new String[]{"122", "12", String.valueOf(IDispatch)});
	}	// get_Id()

	public String get_Text() {
		return callString(new String[]{"122", "13", String.valueOf(IDispatch)});
	}	// get_Text()

	public void set_Text(String sNewText) {
		callVoid(new String[]{"122", "14", String.valueOf(IDispatch), sNewText});
	}	// set_Text()

	public String get_Tooltip() {
		return callString(new String[]{"122", "15", String.valueOf(IDispatch)});
	}	// get_Tooltip()

	public boolean get_Changeable() {
		return callBoolean(new String[]{"122", "16", String.valueOf(IDispatch)});
	}	// get_Changeable()

	/**
	 * The three strings go in declared order, FunctionCode, postData, url, making six elements;
	 * any of them that is null stays a null element.
	 */
	public void SapEvent(String FunctionCode, String postData, String url) {
		callVoid(new String[]{"122", "17", String.valueOf(IDispatch), FunctionCode, postData, url});
	}	// SapEvent()

	/**
	 * The feature id is the only argument and is passed as is under number 18.
	 */
	public void SelectContextMenuItem(String featureID) {
		callVoid(new String[]{"122", "18", String.valueOf(IDispatch), featureID});
	}	// SelectContextMenuItem()

	/**
	 * Sends only the three-element header under number 19, since this method takes no arguments.
	 */
	public void ContextMenu() {
		callVoid(new String[]{"122", "19", String.valueOf(IDispatch)});
	}	// ContextMenu()

}	// ISAPHTMLControlScripting
