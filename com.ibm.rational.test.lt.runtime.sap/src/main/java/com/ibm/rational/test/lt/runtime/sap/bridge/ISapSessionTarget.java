/*
 * Drives a session COM object from Java. It reads and writes session properties, reaches related
 * objects (active window, children, parent, info, and components found by id or position), and
 * issues actions such as starting and ending transactions, sending commands or menus, creating a
 * session and running a script control. Object results are unwrapped with ObjectVal and wrapped in
 * a new bridge class, so callers carry on through that class's own methods. Calls run in the order
 * the caller makes them; this class adds no sequencing, locking or caching.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapSessionTarget of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapSessionTarget extends Dispatch implements COMconstants {

	public ISapSessionTarget(int dispatchPtr) {
		super(dispatchPtr);
	}

	public ISapSessionTarget(Object theObject) {
		super(theObject);
	}

	/**
	 * Each call builds a new GuiFrameWindow around the returned object, so two calls give distinct
	 * Java instances, and == between them is false even when both reach the same window.
	 */
	public GuiFrameWindow get_ActiveWindow() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ActiveWindow"), (short) 2);
		return new GuiFrameWindow(retVal.ObjectVal());
	}

	public boolean get_Busy() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Busy"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_Busy(boolean value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Busy"), (short) 4);
	}

	/**
	 * This class keeps no copy of the collection; every call fetches Children again and wraps it
	 * in a new GuiComponentCollection.
	 */
	public GuiComponentCollection get_Children() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Children"), (short) 2);
		return new GuiComponentCollection(retVal.ObjectVal());
	}

	public boolean get_ContainerType() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ContainerType"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_ContainerType(boolean value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("ContainerType"), (short) 4);
	}

	/**
	 * CreateSession and EndTransaction take no arguments, so null is passed in place of the
	 * argument array, as the getters do.
	 */
	public void CreateSession() {
		invoke_method_void(null, GetIDsOfNames("CreateSession"), (short) 1);
	}

	public void EndTransaction() {
		invoke_method_void(null, GetIDsOfNames("EndTransaction"), (short) 1);
	}

	/**
	 * The id string is sent as VT_BSTR, and whatever object comes back is wrapped in a
	 * GuiComponent; this method itself does not check for a missing result.
	 */
	public GuiComponent FindById(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("FindById"), (short) 1);
		return new GuiComponent(retVal.ObjectVal());
	}

	/**
	 * value1 goes in slot 0 and value2 in slot 1, both as VT_I4, so swapping them changes the
	 * arguments the COM side receives; the result is wrapped as a GuiCollection.
	 */
	public GuiCollection FindByPosition(int value1, int value2) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(value1, VT_I4);
		invoke_args[1] = new Jvariant(value2, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("FindByPosition"), (short) 1);
		return new GuiCollection(retVal.ObjectVal());
	}

	public String GetIconResourceName(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetIconResourceName"), (short) 1);
		return retVal.StringVal();
	}

	/**
	 * The int is sent as VT_I4, and the description comes back as a String through StringVal.
	 */
	public String GetVKeyDescription(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetVKeyDescription"), (short) 1);
		return retVal.StringVal();
	}

	public String get_Id() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Id"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Id(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Id"), (short) 4);
	}

	/**
	 * The Info object is wrapped as GuiSessionInfo, so session details are read through that class
	 * rather than through this one.
	 */
	public GuiSessionInfo get_Info() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Info"), (short) 2);
		return new GuiSessionInfo(retVal.ObjectVal());
	}

	public boolean get_IsActive() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("IsActive"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_IsActive(boolean value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("IsActive"), (short) 4);
	}

	public String get_Name() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Name"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Name(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Name"), (short) 4);
	}

	/**
	 * Parent is wrapped as a plain GuiComponent, a new instance on each call, whatever concrete
	 * kind of object the COM side returns.
	 */
	public GuiComponent get_Parent() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Parent"), (short) 2);
		return new GuiComponent(retVal.ObjectVal());
	}

	public String get_PassportPreSystemId() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("PassportPreSystemId"), (short) 2);
		return retVal.StringVal();
	}

	public void set_PassportPreSystemId(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("PassportPreSystemId"), (short) 4);
	}

	public String get_PassportSystemId() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("PassportSystemId"), (short) 2);
		return retVal.StringVal();
	}

	public void set_PassportSystemId(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("PassportSystemId"), (short) 4);
	}

	public String get_PassportTransactionId() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("PassportTransactionId"), (short) 2);
		return retVal.StringVal();
	}

	public void set_PassportTransactionId(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("PassportTransactionId"), (short) 4);
	}

	public boolean get_Record() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Record"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_Record(boolean value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Record"), (short) 4);
	}

	public String get_RecordFile() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("RecordFile"), (short) 2);
		return retVal.StringVal();
	}

	public void set_RecordFile(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("RecordFile"), (short) 4);
	}

	/**
	 * A string in slot 0 and an int in slot 1 are passed together as one two-element array in that
	 * order.
	 */
	public void RunScriptControl(String value1, int value2) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(value1, VT_BSTR);
		invoke_args[1] = new Jvariant(value2, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("RunScriptControl"), (short) 1);
	}

	/**
	 * SendCommand and SendCommandAsync build identical calls and differ only in the member name
	 * invoked; any difference in timing is decided on the COM side.
	 */
	public void SendCommand(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SendCommand"), (short) 1);
	}

	public void SendCommandAsync(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SendCommandAsync"), (short) 1);
	}

	public void SendMenu(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SendMenu"), (short) 1);
	}

	/**
	 * The name pairs with EndTransaction above, but this class does not require the two to be
	 * called in any order.
	 */
	public void StartTransaction(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("StartTransaction"), (short) 1);
	}

	public int get_TestToolMode() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("TestToolMode"), (short) 2);
		return retVal.intVal();
	}

	public void set_TestToolMode(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("TestToolMode"), (short) 4);
	}

	public String get_Type() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Type"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Type(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Type"), (short) 4);
	}

	/**
	 * TypeAsNumber is read as an int with intVal, while Type is read as a String; they are
	 * separate COM members, and this class does not keep them consistent with each other.
	 */
	public int get_TypeAsNumber() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("TypeAsNumber"), (short) 2);
		return retVal.intVal();
	}

	public void set_TypeAsNumber(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("TypeAsNumber"), (short) 4);
	}
}
