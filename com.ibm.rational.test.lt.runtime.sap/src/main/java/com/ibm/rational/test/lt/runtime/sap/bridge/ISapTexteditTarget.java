/*
 * Exposes a COM text-edit target to Java, mixing property access with action methods that take
 * zero, one or two arguments. Properties go through a property-get converted by intVal, booleanVal
 * or StringVal, or through a property-put whose single argument is tagged VT_I4, VT_BOOL or
 * VT_BSTR. Actions are method calls whose arguments are packed in declaration order into a
 * Jvariant array. Each call resolves its member name through GetIDsOfNames, and the class keeps no
 * fields of its own, so the only shared state is the COM reference in Dispatch.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapTexteditTarget of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapTexteditTarget extends Dispatch implements COMconstants {

	/**
	 * Passes the raw dispatch pointer to Dispatch as is.
	 */
	public ISapTexteditTarget(int dispatchPtr) {
		super(dispatchPtr);
	}

	public ISapTexteditTarget(Object theObject) {
		super(theObject);
	}

	public boolean get_Changeable() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Changeable"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_Changeable(boolean value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Changeable"), (short) 4);
	}

	/**
	 * Actions without arguments or a result send a null argument array through invoke_method_void.
	 */
	public void ContextMenu() {
		invoke_method_void(null, GetIDsOfNames("ContextMenu"), (short) 1);
	}

	public void DoubleClick() {
		invoke_method_void(null, GetIDsOfNames("DoubleClick"), (short) 1);
	}

	public int get_FirstVisibleLine() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("FirstVisibleLine"), (short) 2);
		return retVal.intVal();
	}

	public void set_FirstVisibleLine(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("FirstVisibleLine"), (short) 4);
	}

	/**
	 * The index goes in as VT_I4 and the part comes back through StringVal, and no range check
	 * against get_NumberOfUnprotectedTextParts is made here before the call.
	 */
	public String GetUnprotectedTextPart(int index) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(index, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetUnprotectedTextPart"), (short) 1);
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
	 * A method call, not a property-put, that sends one VT_BOOL argument and ignores any result.
	 */
	public void ModifiedStatusChanged(boolean ModifiedStatus) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(ModifiedStatus, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("ModifiedStatusChanged"), (short) 1);
	}

	public void MultipleFilesDropped() {
		invoke_method_void(null, GetIDsOfNames("MultipleFilesDropped"), (short) 1);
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

	public int get_NumberOfUnprotectedTextParts() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("NumberOfUnprotectedTextParts"), (short) 2);
		return retVal.intVal();
	}

	public void set_NumberOfUnprotectedTextParts(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("NumberOfUnprotectedTextParts"), (short) 4);
	}

	public void PressF1() {
		invoke_method_void(null, GetIDsOfNames("PressF1"), (short) 1);
	}

	public void PressF4() {
		invoke_method_void(null, GetIDsOfNames("PressF4"), (short) 1);
	}

	/**
	 * The menu item is sent as one VT_BSTR argument in a method call with no result.
	 */
	public void SelectContextMenuItem(String MenuItem) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(MenuItem, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectContextMenuItem"), (short) 1);
	}

	public int get_SelectionIndexEnd() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SelectionIndexEnd"), (short) 2);
		return retVal.intVal();
	}

	/**
	 * SelectionIndexStart and SelectionIndexEnd are set by separate puts here, while
	 * SetSelectionIndexes sends both in one call.
	 */
	public void set_SelectionIndexEnd(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectionIndexEnd"), (short) 4);
	}

	public int get_SelectionIndexStart() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SelectionIndexStart"), (short) 2);
		return retVal.intVal();
	}

	public void set_SelectionIndexStart(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectionIndexStart"), (short) 4);
	}

	/**
	 * Start goes in slot 0 and End in slot 1, both as VT_I4: for example, SetSelectionIndexes(2,
	 * 7) builds the array [2, 7] and sends it in one method call, so no other call runs between
	 * setting the two ends.
	 */
	public void SetSelectionIndexes(int Start, int End) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(Start, VT_I4);
		invoke_args[1] = new Jvariant(End, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("SetSelectionIndexes"), (short) 1);
	}

	/**
	 * The index goes in slot 0 as VT_I4 and the text in slot 1 as VT_BSTR, and the reply is read
	 * with booleanVal and returned unchanged, so a false result is not turned into an exception
	 * here.
	 */
	public boolean SetUnprotectedTextPart(int index, String text) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(index, VT_I4);
		invoke_args[1] = new Jvariant(text, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("SetUnprotectedTextPart"), (short) 1);
		return retVal.booleanVal();
	}

	/**
	 * The file name is sent as a single VT_BSTR argument, whereas the other drop action,
	 * MultipleFilesDropped, takes none.
	 */
	public void SingleFileDropped(String Filename) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Filename, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SingleFileDropped"), (short) 1);
	}

	/**
	 * SubType is a string property read with StringVal and written as VT_BSTR.
	 */
	public String get_SubType() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SubType"), (short) 2);
		return retVal.StringVal();
	}

	public void set_SubType(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SubType"), (short) 4);
	}

	public String get_Text() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Text"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * The whole text is sent in one VT_BSTR put and does not go through the unprotected-part
	 * methods above.
	 */
	public void set_Text(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Text"), (short) 4);
	}

	public String get_Tooltip() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Tooltip"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Tooltip(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Tooltip"), (short) 4);
	}

	public String get_Type() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Type"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * The final string property, a put with one VT_BSTR argument that matches the StringVal read
	 * in get_Type.
	 */
	public void set_Type(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Type"), (short) 4);
	}
}
