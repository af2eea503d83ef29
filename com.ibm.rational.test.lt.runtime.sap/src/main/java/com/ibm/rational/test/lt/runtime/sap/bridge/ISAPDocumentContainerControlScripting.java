/*
 * Wraps a document container control from the SAP GUI scripting API as Java calls that forward
 * directly to COM, with no Java-side state. Its methods mix argument types: ints go out as VT_I4,
 * booleans as VT_BOOL and strings as VT_BSTR, always in the order of the Java parameters. Text is
 * the only property with a setter; the other properties are read-only here. Each member resolves
 * its name on every call.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISAPDocumentContainerControlScripting of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISAPDocumentContainerControlScripting extends Dispatch implements COMconstants {

	/**
	 * Passes the raw IDispatch pointer to the Dispatch base; names are resolved later, per call.
	 */
	public ISAPDocumentContainerControlScripting(int dispatchPtr) {
		super(dispatchPtr);
	}

	/**
	 * Object-taking form of the constructor, passed straight to the Dispatch base.
	 */
	public ISAPDocumentContainerControlScripting(Object theObject) {
		super(theObject);
	}

	/**
	 * Sends pRow then pRunID as two VT_BSTR arguments under the method flag and reads no result.
	 */
	public void AppendRow(String pRow, String pRunID) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(pRow, VT_BSTR);
		invoke_args[1] = new Jvariant(pRunID, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("AppendRow"), (short) 1);
	}

	public boolean get_Changeable() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Changeable"), (short) 2);
		return retVal.booleanVal();
	}

	/**
	 * Sends three arguments in this order: handle as VT_I4, then bRemoveControl and bForce as
	 * VT_BOOL. Swapping the two booleans in a call would not be caught, because both have the same
	 * Java type.
	 */
	public void CloseDocument(int handle, boolean bRemoveControl, boolean bForce) {
		Jvariant[] invoke_args = new Jvariant[3];
		invoke_args[0] = new Jvariant(handle, VT_I4);
		invoke_args[1] = new Jvariant(bRemoveControl, VT_BOOL);
		invoke_args[2] = new Jvariant(bForce, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("CloseDocument"), (short) 1);
	}

	/**
	 * Mixed-type call: offset as VT_I4, sEventType as VT_BSTR, then parameters as VT_I4.
	 */
	public void CustomEvent(int offset, String sEventType, int parameters) {
		Jvariant[] invoke_args = new Jvariant[3];
		invoke_args[0] = new Jvariant(offset, VT_I4);
		invoke_args[1] = new Jvariant(sEventType, VT_BSTR);
		invoke_args[2] = new Jvariant(parameters, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("CustomEvent"), (short) 1);
	}

	/**
	 * Sends offsetX then offsetY as VT_I4 and returns the reply through StringVal().
	 */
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
	 * Sends type as one VT_I4 and returns the reply through intVal().
	 */
	public int IsReadOnlyCall(int type) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(type, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("IsReadOnlyCall"), (short) 1);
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

	public void RemoveContent(String pID) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(pID, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("RemoveContent"), (short) 1);
	}

	/**
	 * Sends handle as VT_I4 followed by bForce as VT_BOOL; no result is read.
	 */
	public void SaveDocument(int handle, boolean bForce) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(handle, VT_I4);
		invoke_args[1] = new Jvariant(bForce, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("SaveDocument"), (short) 1);
	}

	/**
	 * Sends hDocument as VT_I4 and then pDocURL as VT_BSTR. For example, SetDocument(3, "doc")
	 * sends 3 first and "doc" second.
	 */
	public void SetDocument(int hDocument, String pDocURL) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(hDocument, VT_I4);
		invoke_args[1] = new Jvariant(pDocURL, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SetDocument"), (short) 1);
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
	 * Sends sNewText as one VT_BSTR under a put. This is the only property this interface writes.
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
