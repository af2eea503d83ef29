/*
 * Gives Java code a typed handle on a picture control's COM dispatch object. Ten string properties
 * and one boolean can be read and written, and clicks, double-clicks and a context menu can be
 * sent at given coordinates. Each property or action resolves its member name to a dispatch ID
 * afresh on every call, with nothing cached. It packs any arguments into a Jvariant array whose
 * variant tag matches the Java type and passes both to the inherited invoke routines. The class
 * declares no fields, so it adds no state and imposes no call order of its own.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapPictureTarget of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapPictureTarget extends Dispatch implements COMconstants {

	/**
	 * Hands an int dispatch pointer to the Dispatch base, and every invoke in this class is then
	 * routed through that inherited object.
	 */
	public ISapPictureTarget(int dispatchPtr) {
		super(dispatchPtr);
	}

	/**
	 * This alternative entry leaves the conversion of an arbitrary object to the Dispatch base,
	 * which is the form used elsewhere to wrap a result variant's ObjectVal.
	 */
	public ISapPictureTarget(Object theObject) {
		super(theObject);
	}

	public String get_AltText() {
		// A null argument array means nothing is sent, and StringVal converts the result variant;
		// every string getter below follows this shape.
		Jvariant retVal = invoke_method(null, GetIDsOfNames("AltText"), (short) 2);
		return retVal.StringVal();
	}

	public void set_AltText(String altText) {
		Jvariant[] invoke_args = new Jvariant[1];
		// The one argument is tagged VT_BSTR so the COM side receives a string, and a fresh
		// one-element array is built on each call.
		invoke_args[0] = new Jvariant(altText, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("AltText"), (short) 4);
	}

	public boolean get_Changeable() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Changeable"), (short) 2);
		// The result is read with booleanVal, matching the VT_BOOL tag that the matching setter
		// sends.
		return retVal.booleanVal();
	}

	public void set_Changeable(boolean changeable) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(changeable, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Changeable"), (short) 4);
	}

	public void Click() {
		// Parameterless actions pass null instead of an empty array, the same as the getters.
		invoke_method_void(null, GetIDsOfNames("Click"), (short) 1);
	}

	public void ClickControlArea(int relLeft, int relTop) {
		Jvariant[] invoke_args = new Jvariant[2];
		// Both values go as 32-bit VT_I4 integers, with relLeft in slot 0 and relTop in slot 1, so
		// swapping the entries swaps the coordinates sent.
		invoke_args[0] = new Jvariant(relLeft, VT_I4);
		invoke_args[1] = new Jvariant(relTop, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("ClickControlArea"), (short) 1);
	}

	public void ClickPictureArea(int absLeft, int absTop) {
		Jvariant[] invoke_args = new Jvariant[2];
		// This is packed exactly like ClickControlArea and only the member name string differs. A
		// misspelling in that string is not caught by the compiler, only when GetIDsOfNames runs.
		invoke_args[0] = new Jvariant(absLeft, VT_I4);
		invoke_args[1] = new Jvariant(absTop, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("ClickPictureArea"), (short) 1);
	}

	public void ContextMenu(int absLeft, int absTop) {
		Jvariant[] invoke_args = new Jvariant[2];
		// Sends the same VT_I4 coordinate pair as ClickPictureArea, left in slot 0 and top in slot
		// 1, under the ContextMenu name.
		invoke_args[0] = new Jvariant(absLeft, VT_I4);
		invoke_args[1] = new Jvariant(absTop, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("ContextMenu"), (short) 1);
	}

	public String get_DisplayMode() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("DisplayMode"), (short) 2);
		return retVal.StringVal();
	}

	public void set_DisplayMode(String displayMode) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(displayMode, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("DisplayMode"), (short) 4);
	}

	public void DoubleClick() {
		// Nothing is sent and no result is read back; only the member name separates this from
		// Click.
		invoke_method_void(null, GetIDsOfNames("DoubleClick"), (short) 1);
	}

	public void DoubleClickControlArea(int relLeft, int relTop) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(relLeft, VT_I4);
		invoke_args[1] = new Jvariant(relTop, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("DoubleClickControlArea"), (short) 1);
	}

	public void DoubleClickPictureArea(int absLeft, int absTop) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(absLeft, VT_I4);
		invoke_args[1] = new Jvariant(absTop, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("DoubleClickPictureArea"), (short) 1);
	}

	public String get_Icon() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Icon"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Icon(String icon) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(icon, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Icon"), (short) 4);
	}

	public String get_Id() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Id"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Id(String id) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(id, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Id"), (short) 4);
	}

	public String get_Name() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Name"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Name(String name) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(name, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Name"), (short) 4);
	}

	public void SelectContextMenuItem(String id) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(id, VT_BSTR);
		// This is invoked with the method flag rather than as a property put, although, like the
		// setters, it sends one VT_BSTR argument.
		invoke_method_void(invoke_args, GetIDsOfNames("SelectContextMenuItem"), (short) 1);
	}

	public String get_SubType() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SubType"), (short) 2);
		return retVal.StringVal();
	}

	public void set_SubType(String subType) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(subType, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SubType"), (short) 4);
	}

	public String get_Text() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Text"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Text(String text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Text"), (short) 4);
	}

	public String get_Tooltip() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Tooltip"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Tooltip(String tooltip) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(tooltip, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Tooltip"), (short) 4);
	}

	public String get_Type() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Type"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Type(String type) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(type, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Type"), (short) 4);
	}

	public String get_Url() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Url"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Url(String url) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(url, VT_BSTR);
		// This is the last of the string puts: the Url value goes as VT_BSTR under the Url name,
		// in the same one-slot layout as AltText.
		invoke_method_void(invoke_args, GetIDsOfNames("Url"), (short) 4);
	}
}
