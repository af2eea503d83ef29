/*
 * Exposes members of a COM object for message boxes and file writing to Java, and each Java method
 * makes exactly one dispatch call. A call wraps its Java arguments in Jvariant values, resolves
 * the member by name, invokes it, and unwraps any result with intVal. The class has no fields, so
 * all state lives in the COM object, including the values behind the MESSAGE_ properties. The int
 * that OpenFile returns has the same VT_I4 form that CloseFile, Write and WriteLine take as their
 * file argument.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapUtils of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapUtils extends Dispatch implements COMconstants {

	/**
	 * Takes an existing interface pointer as an int and hands it unchanged to Dispatch, which
	 * every later call in this class goes through.
	 */
	public ISapUtils(int dispatchPtr) {
		super(dispatchPtr);
	}

	/**
	 * Takes an object instead of a raw pointer and also passes it straight to Dispatch, so
	 * Dispatch decides which objects are accepted.
	 */
	public ISapUtils(Object theObject) {
		super(theObject);
	}

	/**
	 * Sends the file number as a 32-bit VT_I4 variant. The call goes through invoke_method_void,
	 * so any result is dropped.
	 */
	public void CloseFile(int file) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(file, VT_I4);
		// The member id is looked up by name on every call rather than kept in a field, so a wrong
		// name string shows up only at run time, never at compile time.
		invoke_method_void(invoke_args, GetIDsOfNames("CloseFile"), (short) 1);
	}

	/**
	 * Reads the value from the COM object on every call instead of holding it in Java. The
	 * argument array is null because a property get takes no arguments, and the returned variant
	 * is read as an int.
	 */
	public int get_MESSAGE_OPTION_OK() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("MESSAGE_OPTION_OK"), (short) 2);
		return retVal.intVal();
	}

	/**
	 * Writes the value as a one-element VT_I4 array. Each MESSAGE_ name below repeats this get/put
	 * pair, and the pairs differ only in the name string.
	 */
	public void set_MESSAGE_OPTION_OK(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("MESSAGE_OPTION_OK"), (short) 4);
	}

	public int get_MESSAGE_OPTION_OKCANCEL() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("MESSAGE_OPTION_OKCANCEL"), (short) 2);
		return retVal.intVal();
	}

	public void set_MESSAGE_OPTION_OKCANCEL(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("MESSAGE_OPTION_OKCANCEL"), (short) 4);
	}

	public int get_MESSAGE_OPTION_YESNO() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("MESSAGE_OPTION_YESNO"), (short) 2);
		return retVal.intVal();
	}

	public void set_MESSAGE_OPTION_YESNO(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("MESSAGE_OPTION_YESNO"), (short) 4);
	}

	/**
	 * A caller that caches one of these ints will not see a later put, because the value comes
	 * from the COM object on each read.
	 */
	public int get_MESSAGE_RESULT_CANCEL() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("MESSAGE_RESULT_CANCEL"), (short) 2);
		return retVal.intVal();
	}

	public void set_MESSAGE_RESULT_CANCEL(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("MESSAGE_RESULT_CANCEL"), (short) 4);
	}

	public int get_MESSAGE_RESULT_NO() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("MESSAGE_RESULT_NO"), (short) 2);
		return retVal.intVal();
	}

	public void set_MESSAGE_RESULT_NO(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("MESSAGE_RESULT_NO"), (short) 4);
	}

	public int get_MESSAGE_RESULT_OK() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("MESSAGE_RESULT_OK"), (short) 2);
		return retVal.intVal();
	}

	public void set_MESSAGE_RESULT_OK(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("MESSAGE_RESULT_OK"), (short) 4);
	}

	public int get_MESSAGE_RESULT_YES() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("MESSAGE_RESULT_YES"), (short) 2);
		return retVal.intVal();
	}

	public void set_MESSAGE_RESULT_YES(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("MESSAGE_RESULT_YES"), (short) 4);
	}

	public int get_MESSAGE_TYPE_ERROR() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("MESSAGE_TYPE_ERROR"), (short) 2);
		return retVal.intVal();
	}

	public void set_MESSAGE_TYPE_ERROR(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("MESSAGE_TYPE_ERROR"), (short) 4);
	}

	public int get_MESSAGE_TYPE_INFORMATION() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("MESSAGE_TYPE_INFORMATION"), (short) 2);
		return retVal.intVal();
	}

	public void set_MESSAGE_TYPE_INFORMATION(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("MESSAGE_TYPE_INFORMATION"), (short) 4);
	}

	public int get_MESSAGE_TYPE_PLAIN() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("MESSAGE_TYPE_PLAIN"), (short) 2);
		return retVal.intVal();
	}

	public void set_MESSAGE_TYPE_PLAIN(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("MESSAGE_TYPE_PLAIN"), (short) 4);
	}

	public int get_MESSAGE_TYPE_QUESTION() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("MESSAGE_TYPE_QUESTION"), (short) 2);
		return retVal.intVal();
	}

	public void set_MESSAGE_TYPE_QUESTION(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("MESSAGE_TYPE_QUESTION"), (short) 4);
	}

	public int get_MESSAGE_TYPE_WARNING() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("MESSAGE_TYPE_WARNING"), (short) 2);
		return retVal.intVal();
	}

	public void set_MESSAGE_TYPE_WARNING(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("MESSAGE_TYPE_WARNING"), (short) 4);
	}

	/**
	 * Wraps the file name as a VT_BSTR string and returns the COM member's int result. This method
	 * does no checking of the name before the call.
	 */
	public int OpenFile(String fileName) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(fileName, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("OpenFile"), (short) 1);
		return retVal.intVal();
	}

	/**
	 * The four slots follow declaration order: text, then caption as strings, then type, then
	 * option as ints. Swapping two slots would send a value to the wrong COM parameter; for
	 * example, ShowMessageBox("Done", "Run", t, o) fills slots 0 to 3 with "Done", "Run", t and o.
	 */
	public int ShowMessageBox(String text, String caption, int type, int option) {
		Jvariant[] invoke_args = new Jvariant[4];
		invoke_args[0] = new Jvariant(text, VT_BSTR);
		invoke_args[1] = new Jvariant(caption, VT_BSTR);
		invoke_args[2] = new Jvariant(type, VT_I4);
		invoke_args[3] = new Jvariant(option, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("ShowMessageBox"), (short) 1);
		return retVal.intVal();
	}

	/**
	 * Write and WriteLine both build a two-slot array with the file number first and the text
	 * second, and they differ only in the member name invoked.
	 */
	public void Write(int file, String value) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(file, VT_I4);
		invoke_args[1] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Write"), (short) 1);
	}

	public void WriteLine(int file, String value) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(file, VT_I4);
		invoke_args[1] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("WriteLine"), (short) 1);
	}
}
