/*
 * Relays calls to a remote chart control by building a String array of "99", a method number, the
 * inherited IDispatch value as text and the arguments as text, then calling callVoid, callInt,
 * callString, callBoolean or callObject with it. Numbers 1 to 16 match the common members of the
 * other proxy classes; 17 to 23 exist only here. A caller may read get_ChartCount and then pass
 * indexes to the per-chart methods, which send any int as given.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
* <p>
* Proxy representation of a Dispatch Interface of an object of SAP types
* </p>
* 
*/
public class ISapBarcCtrlScripting extends SapProxyDispatch {

	public ISapBarcCtrlScripting(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}   // ISapBarcCtrlScripting() 

	public ISapBarcCtrlScripting(SAPSessionProxy mySession) {
		super(mySession);
	}	// ISapBarcCtrlScripting()

	public ISapBarcCtrlScripting(SAPSessionProxy mySession, int id) {
		super(mySession, id);
	}	// ISapBarcCtrlScripting()

	public void set_Control(Object pControl) {
		callVoid(new String[]{"99", "1", String.valueOf(IDispatch), pControl.toString()});
	}	// set_Control()

	public void Notify(int type, int event) {
		callVoid(new String[]{"99", "2", String.valueOf(IDispatch), String.valueOf(type), String.valueOf(event)});
	}	// Notify()

	/**
	 * A null oSAPEvent throws NullPointerException at toString() before callVoid runs.
	 */
	public void NotifyControlEvent(int type, boolean bCancelable, Object oSAPEvent) {
		callVoid(new String[]{"99", "3", String.valueOf(IDispatch), String.valueOf(type), String.valueOf(bCancelable), oSAPEvent.toString()});
	}	// NotifyControlEvent()

	public void NotifyContainerSink(Object pContainerSink) {
		callVoid(new String[]{"99", "4", String.valueOf(IDispatch), pContainerSink.toString()});
	}	// NotifyContainerSink()

	public Object DumpState(String key) {
		return callObject(new String[]{"99", "5", String.valueOf(IDispatch), key});
	}	// DumpState()

	public String HitTest(int offsetX, int offsetY) {
		return callString(new String[]{"99", "6", String.valueOf(IDispatch), String.valueOf(offsetX), String.valueOf(offsetY)});
	}	// HitTest()

	public Object GetRect(String sElement) {
		return callObject(new String[]{"99", "7", String.valueOf(IDispatch), sElement});
	}	// GetRect()

	public int IsReadOnlyCall(int type) {
		return callInt(new String[]{"99", "8", String.valueOf(IDispatch), String.valueOf(type)});
	}	// IsReadOnlyCall()

	public String get_Name() {
		return callString(new String[]{"99", "9", String.valueOf(IDispatch)});
	}	// get_Name()

	public String get_Type() {
		return callString(new String[]{"99", "10", String.valueOf(IDispatch)});
	}	// get_Type()

	public String get_SubType() {
		return callString(new String[]{"99", "11", String.valueOf(IDispatch)});
	}	// get_SubType()

	public String get_Id() {
		return callString(new String[]{"99", "12", String.valueOf(IDispatch)});
	}	// get_Id()

	public String get_Text() {
		return callString(new String[]{"99", "13", String.valueOf(IDispatch)});
	}	// get_Text()

	public void set_Text(String sNewText) {
		callVoid(new String[]{"99", "14", String.valueOf(IDispatch), sNewText});
	}	// set_Text()

	public String get_Tooltip() {
		return callString(new String[]{"99", "15", String.valueOf(IDispatch)});
	}	// get_Tooltip()

	public boolean get_Changeable() {
		return callBoolean(new String[]{"99", "16", String.valueOf(IDispatch)});
	}	// get_Changeable()

	/**
	 * The XML string is passed as is as the fourth element under number 17, so null becomes a null
	 * element.
	 */
	public void SendData(String xmlData) {
		callVoid(new String[]{"99", "17", String.valueOf(IDispatch), xmlData});
	}	// SendData()

	/**
	 * Takes no arguments and returns the count through callInt; the counts numbered 19 to 21 each
	 * add one chartIndex.
	 */
	public int get_ChartCount() {
		return callInt(new String[]{"99", "18", String.valueOf(IDispatch)});
	}	// get_ChartCount()

	/**
	 * chartIndex is sent as decimal text, e.g. get_GridCount(1) sends {"99", "19", IDispatch text,
	 * "1"}.
	 */
	public int get_GridCount(int chartIndex) {
		return callInt(new String[]{"99", "19", String.valueOf(IDispatch), String.valueOf(chartIndex)});
	}	// get_GridCount()

	public int get_BarCount(int chartIndex) {
		return callInt(new String[]{"99", "20", String.valueOf(IDispatch), String.valueOf(chartIndex)});
	}	// get_BarCount()

	public int get_LinkCount(int chartIndex) {
		return callInt(new String[]{"99", "21", String.valueOf(IDispatch), String.valueOf(chartIndex)});
	}	// get_LinkCount()

	/**
	 * The three indexes follow in declared order, chart, line, column, so GetGridLineContent(0, 2,
	 * 1) sends {"99", "22", IDispatch text, "0", "2", "1"}, six elements.
	 */
	public String GetGridLineContent(int chartIndex, int lineIndex, int columnIndex) {
		return callString(new String[]{"99", "22", String.valueOf(IDispatch), String.valueOf(chartIndex), String.valueOf(lineIndex), String.valueOf(columnIndex)});
	}	// GetGridLineContent()

	/**
	 * Uses the same six-element layout as GetGridLineContent under number 23, with barId and type
	 * after chartIndex.
	 */
	public String GetBarContent(int chartIndex, int barId, int type) {
		return callString(new String[]{"99", "23", String.valueOf(IDispatch), String.valueOf(chartIndex), String.valueOf(barId), String.valueOf(type)});
	}	// GetBarContent()

}	// ISapBarcCtrlScripting
