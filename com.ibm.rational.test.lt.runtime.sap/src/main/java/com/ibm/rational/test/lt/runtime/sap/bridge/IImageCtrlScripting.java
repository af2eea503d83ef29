/*
 * Wraps an image control from the SAP GUI scripting API as Java calls that forward directly to
 * COM, with no Java-side state. Most members are read-only properties; Text is the only property
 * with a setter. The click, double-click and context-menu actions each take a pair of ints sent as
 * two VT_I4 arguments in parameter order. Results are converted with the Jvariant accessor that
 * matches the Java return type, and each member resolves its name again on every call.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface IImageCtrlScripting of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class IImageCtrlScripting extends Dispatch implements COMconstants {

	/**
	 * Stores the raw IDispatch pointer through the Dispatch base. No member name is looked up
	 * here.
	 */
	public IImageCtrlScripting(int dispatchPtr) {
		super(dispatchPtr);
	}

	/**
	 * Object-taking form of the constructor, passed straight to the Dispatch base.
	 */
	public IImageCtrlScripting(Object theObject) {
		super(theObject);
	}

	public boolean get_Changeable() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Changeable"), (short) 2);
		return retVal.booleanVal();
	}

	/**
	 * Sends no arguments (null array) under the method flag and reads no result. DoubleClick is
	 * built the same way.
	 */
	public void Click() {
		invoke_method_void(null, GetIDsOfNames("Click"), (short) 1);
	}

	/**
	 * value0 and value1 go out as two VT_I4 arguments in that order. For example,
	 * ClickControlArea(10, 20) sends 10 then 20. The PictureArea, ContextMenu and double-click
	 * variants have the same shape.
	 */
	public void ClickControlArea(int value0, int value1) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(value0, VT_I4);
		invoke_args[1] = new Jvariant(value1, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("ClickControlArea"), (short) 1);
	}

	public void ClickPictureArea(int value0, int value1) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(value0, VT_I4);
		invoke_args[1] = new Jvariant(value1, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("ClickPictureArea"), (short) 1);
	}

	public void ContextMenu(int value0, int value1) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(value0, VT_I4);
		invoke_args[1] = new Jvariant(value1, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("ContextMenu"), (short) 1);
	}

	public String get_DisplayMode() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("DisplayMode"), (short) 2);
		return retVal.StringVal();
	}

	public void DoubleClick() {
		invoke_method_void(null, GetIDsOfNames("DoubleClick"), (short) 1);
	}

	public void DoubleClickControlArea(int value0, int value1) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(value0, VT_I4);
		invoke_args[1] = new Jvariant(value1, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("DoubleClickControlArea"), (short) 1);
	}

	public void DoubleClickPictureArea(int value0, int value1) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(value0, VT_I4);
		invoke_args[1] = new Jvariant(value1, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("DoubleClickPictureArea"), (short) 1);
	}

	/**
	 * Sends the two ints as VT_I4 and returns the reply through StringVal(), unlike the void
	 * actions with the same argument shape.
	 */
	public String HitTest(int value0, int value1) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(value0, VT_I4);
		invoke_args[1] = new Jvariant(value1, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("HitTest"), (short) 1);
		return retVal.StringVal();
	}

	public String get_Icon() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Icon"), (short) 2);
		return retVal.StringVal();
	}

	public String get_Id() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Id"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * Sends one VT_I4 and returns the reply through intVal(). Both are 32-bit signed, so the value
	 * passes unchanged.
	 */
	public int IsReadOnlyCall(int value0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value0, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("IsReadOnlyCall"), (short) 1);
		return retVal.intVal();
	}

	public String get_Name() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Name"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * Two ints are sent as VT_I4 in parameter order, and no result is read.
	 */
	public void Notify(int value0, int value1) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(value0, VT_I4);
		invoke_args[1] = new Jvariant(value1, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Notify"), (short) 1);
	}

	/**
	 * Sends one VT_BSTR under the method flag and reads no result.
	 */
	public void SelectContextMenuItem(String value0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value0, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SelectContextMenuItem"), (short) 1);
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
	 * The only setter on this interface. It sends the string as one VT_BSTR under a put.
	 */
	public void set_Text(String value0) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value0, VT_BSTR);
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

	/**
	 * Read-only; the reply is converted with StringVal().
	 */
	public String get_Url() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Url"), (short) 2);
		return retVal.StringVal();
	}
}
