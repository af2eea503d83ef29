/*
 * Gives Java typed access to a COM object's methods and read/write properties. Each call looks up
 * the member name anew, wraps the Java arguments in Jvariant values tagged VT_I4, VT_BSTR or
 * VT_BOOL in signature order, and dispatches through the inherited Dispatch. Getters unpack the
 * reply with booleanVal or StringVal, while setters and the action methods call invoke_method_void
 * and read nothing back. The class declares no fields, so any state lives in the Dispatch
 * superclass, and nothing here requires one call to precede another.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapOfficeIntegration of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapOfficeIntegration extends Dispatch implements COMconstants {

	/**
	 * Hands the int straight to Dispatch; the Object overload does likewise for an object
	 * reference.
	 */
	public ISapOfficeIntegration(int dispatchPtr) {
		super(dispatchPtr);
	}

	public ISapOfficeIntegration(Object theObject) {
		super(theObject);
	}

	public void AppendRow(String Id, String Text) {
		// Id fills slot 0 and Text fills slot 1, so AppendRow("a", "b") sends VT_BSTR "a" and then
		// VT_BSTR "b"; swapping the slots would swap the values the COM side receives.
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(Id, VT_BSTR);
		invoke_args[1] = new Jvariant(Text, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("AppendRow"), (short) 1);
	}

	public boolean get_Changeable() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Changeable"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_Changeable(boolean Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_BOOL);
		// Changeable is written under the same name its getter resolves; the flag 4 rather than 2
		// selects the write.
		invoke_method_void(invoke_args, GetIDsOfNames("Changeable"), (short) 4);
	}

	public void CloseDocument(int Type, boolean SaveFile, boolean SaveAs) {
		// Mixed argument types are tagged one by one in signature order: Type as VT_I4, then
		// SaveFile and SaveAs as VT_BOOL, so CloseDocument(1, true, false) sends an int 1, then
		// true, then false.
		Jvariant[] invoke_args = new Jvariant[3];
		invoke_args[0] = new Jvariant(Type, VT_I4);
		invoke_args[1] = new Jvariant(SaveFile, VT_BOOL);
		invoke_args[2] = new Jvariant(SaveAs, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("CloseDocument"), (short) 1);
	}

	public void CustomEvent(int Arg1, String Arg2, int Arg3) {
		Jvariant[] invoke_args = new Jvariant[3];
		invoke_args[0] = new Jvariant(Arg1, VT_I4);
		invoke_args[1] = new Jvariant(Arg2, VT_BSTR);
		invoke_args[2] = new Jvariant(Arg3, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("CustomEvent"), (short) 1);
	}

	public String get_Id() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Id"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Id(String Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Id"), (short) 4);
	}

	public String get_Name() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Name"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Name(String Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Name"), (short) 4);
	}

	public void RemoveContent(String Id) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Id, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("RemoveContent"), (short) 1);
	}

	public void SaveDocument(int Type, boolean SaveAs) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(Type, VT_I4);
		invoke_args[1] = new Jvariant(SaveAs, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("SaveDocument"), (short) 1);
	}

	public void SetDocument(int Type, String Arg2) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(Type, VT_I4);
		invoke_args[1] = new Jvariant(Arg2, VT_BSTR);
		// Arg2 is passed as a VT_BSTR in slot 1, behind the VT_I4 Type in slot 0.
		invoke_method_void(invoke_args, GetIDsOfNames("SetDocument"), (short) 1);
	}

	public String get_SubType() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SubType"), (short) 2);
		return retVal.StringVal();
	}

	public void set_SubType(String Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SubType"), (short) 4);
	}

	public String get_Text() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Text"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Text(String Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Text"), (short) 4);
	}

	public String get_Tooltip() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Tooltip"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Tooltip(String Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Tooltip"), (short) 4);
	}

	public String get_Type() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Type"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Type(String Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_BSTR);
		// set_Type sends a VT_BSTR under the name Type, which matches get_Type reading the same
		// member back with StringVal.
		invoke_method_void(invoke_args, GetIDsOfNames("Type"), (short) 4);
	}
}
