/*
 * Forwards each Java call to a remote object by packing it into a String array and passing that
 * array to one of the inherited call helpers: callVoid for actions, or callString, callInt,
 * callBoolean or callObject when a result is expected. Every array starts with "116", then the
 * method's own number, then the inherited IDispatch value converted with String.valueOf, then the
 * arguments in declared order, each turned into text. No state is kept here beyond what the
 * superclass holds. The thirteen CustomEvent overloads differ only in how many object values they
 * append and in the method number they send.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
* <p>
* Proxy representation of a Dispatch Interface of an object of SAP types
* </p>
* 
*/
public class ISAPDocumentContainerControlScripting extends SapProxyDispatch {

	/**
	 * Builds this view on an existing proxy by handing it straight to the superclass constructor;
	 * no other setup happens in this class.
	 */
	public ISAPDocumentContainerControlScripting(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}   // ISAPDocumentContainerControlScripting() 

	public ISAPDocumentContainerControlScripting(SAPSessionProxy mySession) {
		super(mySession);
	}	// ISAPDocumentContainerControlScripting()

	public ISAPDocumentContainerControlScripting(SAPSessionProxy mySession, int id) {
		super(mySession, id);
	}	// ISAPDocumentContainerControlScripting()

	/**
	 * Object arguments are converted with toString(), so a null pControl throws
	 * NullPointerException here and callVoid is never reached; otherwise the array has four
	 * elements: "116", "1", the IDispatch text and the control's text.
	 */
	public void set_Control(Object pControl) {
		callVoid(new String[]{"116", "1", String.valueOf(IDispatch), pControl.toString()});
	}	// set_Control()

	/**
	 * Both ints go as decimal text in declared order, so Notify(3, 7) sends {"116", "2", IDispatch
	 * text, "3", "7"}.
	 */
	public void Notify(int type, int event) {
		callVoid(new String[]{"116", "2", String.valueOf(IDispatch), String.valueOf(type), String.valueOf(event)});
	}	// Notify()

	/**
	 * bCancelable travels as "true" or "false" from String.valueOf, placed between the type and
	 * the event's toString() text; a null oSAPEvent throws NullPointerException before the call.
	 */
	public void NotifyControlEvent(int type, boolean bCancelable, Object oSAPEvent) {
		callVoid(new String[]{"116", "3", String.valueOf(IDispatch), String.valueOf(type), String.valueOf(bCancelable), oSAPEvent.toString()});
	}	// NotifyControlEvent()

	public void NotifyContainerSink(Object pContainerSink) {
		callVoid(new String[]{"116", "4", String.valueOf(IDispatch), pContainerSink.toString()});
	}	// NotifyContainerSink()

	/**
	 * String arguments such as key are put into the array as they are, so a null key becomes a
	 * null element rather than the text "null"; the result is whatever callObject returns.
	 */
	public Object DumpState(String key) {
		return callObject(new String[]{"116", "5", String.valueOf(IDispatch), key});
	}	// DumpState()

	/**
	 * The two offsets are sent as decimal text, x before y, and the reply comes back through
	 * callString.
	 */
	public String HitTest(int offsetX, int offsetY) {
		return callString(new String[]{"116", "6", String.valueOf(IDispatch), String.valueOf(offsetX), String.valueOf(offsetY)});
	}	// HitTest()

	public Object GetRect(String sElement) {
		return callObject(new String[]{"116", "7", String.valueOf(IDispatch), sElement});
	}	// GetRect()

	/**
	 * Turning the remote reply into an int is left to the inherited callInt helper; this method
	 * only supplies number 8 and the type as text.
	 */
	public int IsReadOnlyCall(int type) {
		return callInt(new String[]{"116", "8", String.valueOf(IDispatch), String.valueOf(type)});
	}	// IsReadOnlyCall()

	/**
	 * The getters numbered 9 to 13 send only the three-element header with no arguments; the
	 * helper chosen is what fixes the Java return type.
	 */
	public String get_Name() {
		return callString(new String[]{"116", "9", String.valueOf(IDispatch)});
	}	// get_Name()

	public String get_Type() {
		return callString(new String[]{"116", "10", String.valueOf(IDispatch)});
	}	// get_Type()

	public String get_SubType() {
		return callString(new String[]{"116", "11", String.valueOf(IDispatch)});
	}	// get_SubType()

	public String get_Id() {
		return callString(new String[]{"116", "12", String.valueOf(IDispatch)});
	}	// get_Id()

	public String get_Text() {
		return callString(new String[]{"116", "13", String.valueOf(IDispatch)});
	}	// get_Text()

	/**
	 * The only setter among the common members numbered 9 to 16; the new text is the fourth and
	 * last element and is passed as is, null included.
	 */
	public void set_Text(String sNewText) {
		callVoid(new String[]{"116", "14", String.valueOf(IDispatch), sNewText});
	}	// set_Text()

	public String get_Tooltip() {
		return callString(new String[]{"116", "15", String.valueOf(IDispatch)});
	}	// get_Tooltip()

	/**
	 * Uses callBoolean, so the reply is read as a boolean by the superclass rather than as text.
	 */
	public boolean get_Changeable() {
		return callBoolean(new String[]{"116", "16", String.valueOf(IDispatch)});
	}	// get_Changeable()

	/**
	 * The largest overload sends number 17 and an array of eighteen elements: the three header
	 * values, offset, sEventType, parameters, then all twelve objects as text. Any null object
	 * throws NullPointerException before anything is sent. The parameters value is sent as given;
	 * how many object values follow is decided only by which overload is called, not by that
	 * count.
	 */
	public void CustomEvent(int offset, String sEventType, 
			int parameters, 
			Object objParam1, Object objParam2, Object objParam3, Object objParam4, Object objParam5, 
			Object objParam6, Object objParam7, Object objParam8, Object objParam9, Object objParam10, 
			Object objParam11, Object objParam12) {
		callVoid(new String[]{"116", "17", String.valueOf(IDispatch), String.valueOf(offset), sEventType, 
				String.valueOf(parameters), 
				objParam1.toString(), objParam2.toString(), objParam3.toString(), objParam4.toString(), objParam5.toString(), 
				objParam6.toString(), objParam7.toString(), objParam8.toString(), objParam9.toString(), objParam10.toString(), 
				objParam11.toString(), objParam12.toString()});
	}	// CustomEvent()

	/**
	 * Each overload with one object fewer sends a method number one higher, so the number is 29
	 * minus the object count; eleven objects give "18" and a seventeen-element array.
	 */
	public void CustomEvent(int offset, String sEventType, 
			int parameters, 
			Object objParam1, Object objParam2, Object objParam3, Object objParam4, Object objParam5, 
			Object objParam6, Object objParam7, Object objParam8, Object objParam9, Object objParam10, 
			Object objParam11) {
		callVoid(new String[]{"116", "18", String.valueOf(IDispatch), String.valueOf(offset), sEventType, 
				String.valueOf(parameters), 
				objParam1.toString(), objParam2.toString(), objParam3.toString(), objParam4.toString(), objParam5.toString(), 
				objParam6.toString(), objParam7.toString(), objParam8.toString(), objParam9.toString(), objParam10.toString(), 
				objParam11.toString()});
	}	// CustomEvent()

	/**
	 * Ten objects give number 19 and a sixteen-element array.
	 */
	public void CustomEvent(int offset, String sEventType, 
			int parameters, 
			Object objParam1, Object objParam2, Object objParam3, Object objParam4, Object objParam5, 
			Object objParam6, Object objParam7, Object objParam8, Object objParam9, Object objParam10) {
		callVoid(new String[]{"116", "19", String.valueOf(IDispatch), String.valueOf(offset), sEventType, 
				String.valueOf(parameters), 
				objParam1.toString(), objParam2.toString(), objParam3.toString(), objParam4.toString(), objParam5.toString(), 
				objParam6.toString(), objParam7.toString(), objParam8.toString(), objParam9.toString(), objParam10.toString()});
	}	// CustomEvent()

	public void CustomEvent(int offset, String sEventType, 
			int parameters, 
			Object objParam1, Object objParam2, Object objParam3, Object objParam4, Object objParam5, 
			Object objParam6, Object objParam7, Object objParam8, Object objParam9) {
		callVoid(new String[]{"116", "20", String.valueOf(IDispatch), String.valueOf(offset), sEventType, 
				String.valueOf(parameters), 
				objParam1.toString(), objParam2.toString(), objParam3.toString(), objParam4.toString(), objParam5.toString(), 
				objParam6.toString(), objParam7.toString(), objParam8.toString(), objParam9.toString()});
	}	// CustomEvent()

	public void CustomEvent(int offset, String sEventType, 
			int parameters, 
			Object objParam1, Object objParam2, Object objParam3, Object objParam4, Object objParam5, 
			Object objParam6, Object objParam7, Object objParam8) {
		callVoid(new String[]{"116", "21", String.valueOf(IDispatch), String.valueOf(offset), sEventType, 
				String.valueOf(parameters), 
				objParam1.toString(), objParam2.toString(), objParam3.toString(), objParam4.toString(), objParam5.toString(), 
				objParam6.toString(), objParam7.toString(), objParam8.toString()});
	}	// CustomEvent()

	/**
	 * Seven objects give 29 - 7 = 22, sent with an array of thirteen elements.
	 */
	public void CustomEvent(int offset, String sEventType, 
			int parameters, 
			Object objParam1, Object objParam2, Object objParam3, Object objParam4, Object objParam5, 
			Object objParam6, Object objParam7) {
		callVoid(new String[]{"116", "22", String.valueOf(IDispatch), String.valueOf(offset), sEventType, 
				String.valueOf(parameters), 
				objParam1.toString(), objParam2.toString(), objParam3.toString(), objParam4.toString(), objParam5.toString(), 
				objParam6.toString(), objParam7.toString()});
	}	// CustomEvent()

	public void CustomEvent(int offset, String sEventType, 
			int parameters, 
			Object objParam1, Object objParam2, Object objParam3, Object objParam4, Object objParam5, 
			Object objParam6) {
		callVoid(new String[]{"116", "23", String.valueOf(IDispatch), String.valueOf(offset), sEventType, 
				String.valueOf(parameters), 
				objParam1.toString(), objParam2.toString(), objParam3.toString(), objParam4.toString(), objParam5.toString(), 
				objParam6.toString()});
	}	// CustomEvent()

	public void CustomEvent(int offset, String sEventType, 
			int parameters, 
			Object objParam1, Object objParam2, Object objParam3, Object objParam4, Object objParam5) {
		callVoid(new String[]{"116", "24", String.valueOf(IDispatch), String.valueOf(offset), sEventType, 
				String.valueOf(parameters), 
				objParam1.toString(), objParam2.toString(), objParam3.toString(), objParam4.toString(), objParam5.toString()});
	}	// CustomEvent()

	public void CustomEvent(int offset, String sEventType, 
			int parameters, 
			Object objParam1, Object objParam2, Object objParam3, Object objParam4) {
		callVoid(new String[]{"116", "25", String.valueOf(IDispatch), String.valueOf(offset), sEventType, 
				String.valueOf(parameters), 
				objParam1.toString(), objParam2.toString(), objParam3.toString(), objParam4.toString()});
	}	// CustomEvent()

	/**
	 * For example CustomEvent(5, "E", 3, a, b, c) sends {"116", "26", IDispatch text, "5", "E",
	 * "3", a, b, c as text}: nine elements, number 29 - 3 = 26.
	 */
	public void CustomEvent(int offset, String sEventType, 
			int parameters, 
			Object objParam1, Object objParam2, Object objParam3) {
		callVoid(new String[]{"116", "26", String.valueOf(IDispatch), String.valueOf(offset), sEventType, 
				String.valueOf(parameters), 
				objParam1.toString(), objParam2.toString(), objParam3.toString()});
	}	// CustomEvent()

	public void CustomEvent(int offset, String sEventType, 
			int parameters, 
			Object objParam1, Object objParam2) {
		callVoid(new String[]{"116", "27", String.valueOf(IDispatch), String.valueOf(offset), sEventType, 
				String.valueOf(parameters), 
				objParam1.toString(), objParam2.toString()});
	}	// CustomEvent()

	/**
	 * A single object gives number 28 and seven elements; a null objParam1 still throws before the
	 * call.
	 */
	public void CustomEvent(int offset, String sEventType, 
			int parameters, 
			Object objParam1) {
		callVoid(new String[]{"116", "28", String.valueOf(IDispatch), String.valueOf(offset), sEventType, 
				String.valueOf(parameters), 
				objParam1.toString()});
	}	// CustomEvent()

	/**
	 * With no objects this overload makes no toString() calls, so it raises no
	 * NullPointerException of its own; it sends number 29 and six elements.
	 */
	public void CustomEvent(int offset, String sEventType, 
			int parameters) {
		callVoid(new String[]{"116", "29", String.valueOf(IDispatch), String.valueOf(offset), sEventType, 
				String.valueOf(parameters)});
	}	// CustomEvent()

	/**
	 * The two flags follow the handle in declared order, so CloseDocument(4, true, false) sends
	 * {"116", "30", IDispatch text, "4", "true", "false"}.
	 */
	public void CloseDocument(int handle, boolean bRemoveControl, boolean bForce) {
		callVoid(new String[]{"116", "30", String.valueOf(IDispatch), String.valueOf(handle),
				String.valueOf(bRemoveControl), String.valueOf(bForce)});
	}	// CloseDocument()

	/**
	 * Same layout as CloseDocument without the remove flag: handle, then bForce as "true" or
	 * "false", under number 31.
	 */
	public void SaveDocument(int handle, boolean bForce) {
		callVoid(new String[]{"116", "31", String.valueOf(IDispatch), String.valueOf(handle), String.valueOf(bForce)});
	}	// SaveDocument()

	/**
	 * The handle goes as decimal text and the URL string as is, in that order, under number 32.
	 */
	public void SetDocument(int hDocument, String pDocURL) {
		callVoid(new String[]{"116", "32", String.valueOf(IDispatch), String.valueOf(hDocument), pDocURL});
	}	// SetDocument()

	/**
	 * Both strings are placed in the array as they are, row before run id, under number 33.
	 */
	public void AppendRow(String pRow, String pRunID) {
		callVoid(new String[]{"116", "33", String.valueOf(IDispatch), pRow, pRunID});
	}	// AppendRow()

	/**
	 * Number 34 is the highest this class sends; the id is the fourth and last element.
	 */
	public void RemoveContent(String pID) {
		callVoid(new String[]{"116", "34", String.valueOf(IDispatch), pID});
	}	// RemoveContent()

}	// ISAPDocumentContainerControlScripting
