/*
 * Gives Java callers typed access to one SAP GUI text-edit scripting object, with one Java method
 * per COM member. Methods build a Jvariant array in parameter order, invoke through the inherited
 * Dispatch and read the answer with the accessor matching the Java return type. The class declares
 * no fields, so its calls do not depend on one another.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ITextEditCtrlScripting of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ITextEditCtrlScripting extends Dispatch implements COMconstants {

	/**
	 * Wraps an IDispatch given as its raw pointer value.
	 */
	public ITextEditCtrlScripting(int dispatchPtr) {
		super(dispatchPtr);
	}

	public ITextEditCtrlScripting(Object theObject) {
		super(theObject);
	}

	public boolean get_Changeable() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Changeable"), (short) 2);
		return retVal.booleanVal();
	}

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

	/**
	 * Same dispatch name as get_FirstVisibleLine; flag 4 makes it a write, with the line number
	 * sent as VT_I4.
	 */
	public void set_FirstVisibleLine(int lineNumber) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(lineNumber, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("FirstVisibleLine"), (short) 4);
	}

	/**
	 * Index as VT_I4, text part back as a string; SetUnprotectedTextPart takes the same index
	 * first and the new text second.
	 */
	public String GetUnprotectedTextPart(int index) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(index, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetUnprotectedTextPart"), (short) 1);
		return retVal.StringVal();
	}

	public String HitTest(int x, int y) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(x, VT_I4);
		invoke_args[1] = new Jvariant(y, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("HitTest"), (short) 1);
		return retVal.StringVal();
	}

	public String get_Id() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Id"), (short) 2);
		return retVal.StringVal();
	}

	public int IsReadOnlyCall(int callID) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(callID, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("IsReadOnlyCall"), (short) 1);
		return retVal.intVal();
	}

	/**
	 * The flag goes as VT_BOOL; nothing is returned.
	 */
	public void ModifiedStatusChanged(boolean isTextModified) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(isTextModified, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("ModifiedStatusChanged"), (short) 1);
	}

	public void MultipleFilesDropped() {
		invoke_method_void(null, GetIDsOfNames("MultipleFilesDropped"), (short) 1);
	}

	public String get_Name() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Name"), (short) 2);
		return retVal.StringVal();
	}

	public void Notify(int event, int eventID) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(event, VT_I4);
		invoke_args[1] = new Jvariant(eventID, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Notify"), (short) 1);
	}

	public int get_NumberOfUnprotectedTextParts() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("NumberOfUnprotectedTextParts"), (short) 2);
		return retVal.intVal();
	}

	public void PressF1() {
		invoke_method_void(null, GetIDsOfNames("PressF1"), (short) 1);
	}

	public void PressF4() {
		invoke_method_void(null, GetIDsOfNames("PressF4"), (short) 1);
	}

	public void SelectContextMenuItem(String function) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(function, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectContextMenuItem"), (short) 1);
	}

	public int get_SelectionIndexEnd() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SelectionIndexEnd"), (short) 2);
		return retVal.intVal();
	}

	public int get_SelectionIndexStart() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SelectionIndexStart"), (short) 2);
		return retVal.intVal();
	}

	/**
	 * Start position first, end second, both VT_I4; get_SelectionIndexStart and
	 * get_SelectionIndexEnd read the two values back one by one.
	 */
	public void SetSelectionIndexes(int startPosition, int endPosition) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(startPosition, VT_I4);
		invoke_args[1] = new Jvariant(endPosition, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("SetSelectionIndexes"), (short) 1);
	}

	/**
	 * Unlike the property puts in this class, this is a method call with flag 1 that returns a
	 * boolean, read with booleanVal.
	 */
	public boolean SetUnprotectedTextPart(int index, String text) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(index, VT_I4);
		invoke_args[1] = new Jvariant(text, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("SetUnprotectedTextPart"), (short) 1);
		return retVal.booleanVal();
	}

	public void SingleFileDropped(String file) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(file, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SingleFileDropped"), (short) 1);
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
	 * Put of Text with the put flag 4; get_Text reads the same property with flag 2.
	 */
	public void set_Text(String text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_BSTR);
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
