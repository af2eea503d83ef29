/*
 * Exposes a COM object to Java as typed calls. Each method resolves its member name at call time,
 * packs its Java arguments into Jvariant values tagged VT_I4 or VT_BSTR, and invokes through the
 * inherited Dispatch. It then converts the returned Jvariant to the Java return type. No field is
 * declared here, so the only state the methods share is whatever the Dispatch superclass holds,
 * and the calls need no particular order.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapNetzCtrlScripting of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapNetzCtrlScripting extends Dispatch implements COMconstants {

	/**
	 * Passes the int unchanged to the Dispatch constructor; the Object overload below does the
	 * same with an object reference.
	 */
	public ISapNetzCtrlScripting(int dispatchPtr) {
		super(dispatchPtr);
	}

	public ISapNetzCtrlScripting(Object theObject) {
		super(theObject);
	}

	public boolean get_Changeable() {
		// A property read takes no arguments, so null is passed in place of an argument array, and
		// the result is taken from the returned variant with booleanVal.
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Changeable"), (short) 2);
		return retVal.booleanVal();
	}

	public String GetLinkContent(int LineIndex, int FieldID) {
		// The array slots follow the Java parameter order, so LineIndex goes in slot 0 and FieldID
		// in slot 1; GetLinkContent(3, 7) therefore sends two VT_I4 variants holding 3 and then 7,
		// and swapping the slots would swap what the COM side receives.
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(LineIndex, VT_I4);
		invoke_args[1] = new Jvariant(FieldID, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetLinkContent"), (short) 1);
		return retVal.StringVal();
	}

	public String GetNodeContent(int NodeIndex, int FieldID) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(NodeIndex, VT_I4);
		invoke_args[1] = new Jvariant(FieldID, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("GetNodeContent"), (short) 1);
		return retVal.StringVal();
	}

	public String HitTest(int xPos, int yPos) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(xPos, VT_I4);
		invoke_args[1] = new Jvariant(yPos, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("HitTest"), (short) 1);
		return retVal.StringVal();
	}

	public String get_Id() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Id"), (short) 2);
		return retVal.StringVal();
	}

	public int IsReadOnlyCall(int CallbackEventId) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(CallbackEventId, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("IsReadOnlyCall"), (short) 1);
		return retVal.intVal();
	}

	public int get_LinkCount() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("LinkCount"), (short) 2);
		return retVal.intVal();
	}

	public String get_Name() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Name"), (short) 2);
		return retVal.StringVal();
	}

	public int get_NodeCount() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("NodeCount"), (short) 2);
		return retVal.intVal();
	}

	public void Notify(int NotificationType, int Parameter) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(NotificationType, VT_I4);
		invoke_args[1] = new Jvariant(Parameter, VT_I4);
		// Notify returns nothing, so invoke_method_void is used and no variant is unpacked.
		invoke_method_void(invoke_args, GetIDsOfNames("Notify"), (short) 1);
	}

	public void SendData(String Data) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Data, VT_BSTR);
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

	public void set_Text(String Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_BSTR);
		// Text is written under the same name that get_Text resolves; only the flag 4 instead of 2
		// turns the call into a property write.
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
