/*
 * Wraps a SAP bar chart control. It reads the number of charts, plus per chart index the counts
 * named BarCount, GridCount and LinkCount, and the string content of a bar or of a grid line and
 * column. A SendData call passes one string to the control. Members that address chart content
 * take the chart index as their first argument, followed by further coordinates. The identity,
 * text, hit-test and notify members follow the same pattern as the other scripting wrappers.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapBarcCtrlScripting of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapBarcCtrlScripting extends Dispatch implements COMconstants {

	public ISapBarcCtrlScripting(int dispatchPtr) {
		super(dispatchPtr);
	}

	public ISapBarcCtrlScripting(Object theObject) {
		super(theObject);
	}

	/**
	 * This passes the name get_BarCount itself to GetIDsOfNames and invokes it as a method with
	 * the chart index as its only argument, whereas the plain property getters pass a bare name
	 * with the get flag; get_GridCount and get_LinkCount are built the same way.
	 */
	public int get_BarCount(int chartIndex) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(chartIndex, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("get_BarCount"), (short) 1);
		return retVal.intVal();
	}

	public boolean get_Changeable() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Changeable"), (short) 2);
		return retVal.booleanVal();
	}

	/**
	 * ChartCount is read as a property with no arguments; it is the only count in this class that
	 * takes no chart index.
	 */
	public int get_ChartCount() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ChartCount"), (short) 2);
		return retVal.intVal();
	}

	/**
	 * Sends three VT_I4 arguments in the order chart index, bar id, type; the COM member matches
	 * them by position, so changing the array order changes which value each parameter receives.
	 */
	public String GetBarContent(int chartIndex, int barId, int type) {
		Jvariant[] invoke_args = new Jvariant[3];
		invoke_args[0] = new Jvariant(chartIndex, VT_I4);
		invoke_args[1] = new Jvariant(barId, VT_I4);
		invoke_args[2] = new Jvariant(type, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetBarContent"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * Addresses content by chart, line and column index, all sent as VT_I4, and returns it as a
	 * string through StringVal().
	 */
	public String GetGridLineContent(int chartIndex, int lineIndex, int columnIndex) {
		Jvariant[] invoke_args = new Jvariant[3];
		invoke_args[0] = new Jvariant(chartIndex, VT_I4);
		invoke_args[1] = new Jvariant(lineIndex, VT_I4);
		invoke_args[2] = new Jvariant(columnIndex, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetGridLineContent"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * Same shape as get_BarCount: the prefixed name is invoked as a method with the chart index,
	 * and the reply is converted by intVal().
	 */
	public int get_GridCount(int chartIndex) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(chartIndex, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("get_GridCount"), (short) 1);
		return retVal.intVal();
	}

	public String HitTest(int offsetX, int offsetY) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(offsetX, VT_I4);
		invoke_args[1] = new Jvariant(offsetY, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("HitTest"), (short) 1);
		return retVal.StringVal();
	}

	public String get_Id() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Id"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * The type code and the integer reply both pass through unchanged.
	 */
	public int IsReadOnlyCall(int type) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(type, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("IsReadOnlyCall"), (short) 1);
		return retVal.intVal();
	}

	/**
	 * Same shape as get_BarCount and get_GridCount: one VT_I4 chart index in and an int out.
	 */
	public int get_LinkCount(int chartIndex) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(chartIndex, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("get_LinkCount"), (short) 1);
		return retVal.intVal();
	}

	public String get_Name() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Name"), (short) 2);
		return retVal.StringVal();
	}

	public void Notify(int type, int event) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(type, VT_I4);
		invoke_args[1] = new Jvariant(event, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Notify"), (short) 1);
	}

	/**
	 * The string is sent as a single BSTR; Java does no parsing or checking of its content.
	 */
	public void SendData(String xmlData) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(xmlData, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SendData"), (short) 1);
	}

	public String get_SubType() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SubType"), (short) 2);
		return retVal.StringVal();
	}

	public String get_Text() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Text"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * Writes Text with the put flag under the same name that get_Text reads.
	 */
	public void set_Text(String sNewText) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(sNewText, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Text"), (short) 4);
	}

	public String get_Tooltip() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Tooltip"), (short) 2);
		return retVal.StringVal();
	}

	public String get_Type() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Type"), (short) 2);
		return retVal.StringVal();
	}
}
