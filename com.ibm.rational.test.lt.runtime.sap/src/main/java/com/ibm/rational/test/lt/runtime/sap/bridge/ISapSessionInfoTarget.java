/*
 * Mirrors a session-information COM object as pairs of Java getters and setters over its
 * properties. These are identity strings (servers, client, group, language, system name, session
 * id, user, program, transaction), integer values (code pages, flushes, timings, round trips,
 * screen, session and system numbers) and boolean mode flags. Each pair addresses the same member
 * name and differs only in the invoke flag and in whether a variant is sent or received. The Java
 * object holds no state, so every getter asks the COM object again, and two reads can differ if
 * the session changed in between.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapSessionInfoTarget of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapSessionInfoTarget extends Dispatch implements COMconstants {

	public ISapSessionInfoTarget(int dispatchPtr) {
		super(dispatchPtr);
	}

	public ISapSessionInfoTarget(Object theObject) {
		super(theObject);
	}

	public String get_ApplicationServer() {
		// The returned variant is converted with StringVal; the getter adds no trimming,
		// defaulting or null check of its own.
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ApplicationServer"), (short) 2);
		return retVal.StringVal();
	}

	public void set_ApplicationServer(String text) {
		Jvariant[] invoke_args = new Jvariant[1];
		// A one-element array is built even for a single value, because invoke_method_void takes
		// its arguments as an array of variants; the String goes in as VT_BSTR.
		invoke_args[0] = new Jvariant(text, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("ApplicationServer"), (short) 4);
	}

	public String get_Client() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Client"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Client(String text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Client"), (short) 4);
	}

	public int get_Codepage() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Codepage"), (short) 2);
		return retVal.intVal();
	}

	/**
	 * Despite its name, the text parameter is an int here and travels as VT_I4; every setter in
	 * this class uses the name text, whatever its type.
	 */
	public void set_Codepage(int text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Codepage"), (short) 4);
	}

	/**
	 * Like the other integer getters, the result is taken with intVal, so it arrives as a 32-bit
	 * Java int with no widening or unit conversion.
	 */
	public int get_Flushes() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Flushes"), (short) 2);
		return retVal.intVal();
	}

	public void set_Flushes(int text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Flushes"), (short) 4);
	}

	public String get_Group() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Group"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Group(String text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Group"), (short) 4);
	}

	public int get_GuiCodepage() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("GuiCodepage"), (short) 2);
		return retVal.intVal();
	}

	public void set_GuiCodepage(int text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("GuiCodepage"), (short) 4);
	}

	/**
	 * Boolean members are read with booleanVal and written as VT_BOOL. The class uses only three
	 * variant shapes in all: VT_BSTR for strings, VT_I4 for ints and VT_BOOL for booleans.
	 */
	public boolean get_I18NMode() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("I18NMode"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_I18NMode(boolean text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("I18NMode"), (short) 4);
	}

	/**
	 * InterpretationTime, ResponseTime, RoundTrips and Flushes are plain ints here; any unit is
	 * whatever the COM object reports, since no conversion happens in Java.
	 */
	public int get_InterpretationTime() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("InterpretationTime"), (short) 2);
		return retVal.intVal();
	}

	public void set_InterpretationTime(int text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("InterpretationTime"), (short) 4);
	}

	public boolean get_IsLowSpeedConnection() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("IsLowSpeedConnection"), (short) 2);
		return retVal.booleanVal();
	}

	/**
	 * The boolean is wrapped as VT_BOOL before the put, matching how get_IsLowSpeedConnection
	 * reads it with booleanVal.
	 */
	public void set_IsLowSpeedConnection(boolean text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("IsLowSpeedConnection"), (short) 4);
	}

	public String get_Language() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Language"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Language(String text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Language"), (short) 4);
	}

	/**
	 * MessageServer and ApplicationServer are separate members with separate getter and setter
	 * pairs, and nothing here links one to the other.
	 */
	public String get_MessageServer() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("MessageServer"), (short) 2);
		return retVal.StringVal();
	}

	public void set_MessageServer(String text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("MessageServer"), (short) 4);
	}

	public String get_Program() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Program"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Program(String text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Program"), (short) 4);
	}

	public int get_ResponseTime() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ResponseTime"), (short) 2);
		return retVal.intVal();
	}

	public void set_ResponseTime(int text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("ResponseTime"), (short) 4);
	}

	public int get_RoundTrips() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("RoundTrips"), (short) 2);
		return retVal.intVal();
	}

	public void set_RoundTrips(int text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("RoundTrips"), (short) 4);
	}

	public int get_ScreenNumber() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ScreenNumber"), (short) 2);
		return retVal.intVal();
	}

	public void set_ScreenNumber(int text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("ScreenNumber"), (short) 4);
	}

	/**
	 * The two ScriptingMode flags have setters like every other member. Whether the COM side
	 * accepts a put is decided there, and nothing in this class catches an exception from the
	 * invoke calls.
	 */
	public boolean get_ScriptingModeReadOnly() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ScriptingModeReadOnly"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_ScriptingModeReadOnly(boolean text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("ScriptingModeReadOnly"), (short) 4);
	}

	public boolean get_ScriptingModeRecordingDisabled() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ScriptingModeRecordingDisabled"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_ScriptingModeRecordingDisabled(boolean text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("ScriptingModeRecordingDisabled"), (short) 4);
	}

	/**
	 * SessionNumber, ScreenNumber and SystemNumber all come back as int through intVal, while
	 * SystemName and SystemSessionId are read as strings.
	 */
	public int get_SessionNumber() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SessionNumber"), (short) 2);
		return retVal.intVal();
	}

	public void set_SessionNumber(int text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("SessionNumber"), (short) 4);
	}

	public String get_SystemName() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SystemName"), (short) 2);
		return retVal.StringVal();
	}

	public void set_SystemName(String text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SystemName"), (short) 4);
	}

	public int get_SystemNumber() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SystemNumber"), (short) 2);
		return retVal.intVal();
	}

	public void set_SystemNumber(int text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("SystemNumber"), (short) 4);
	}

	public String get_SystemSessionId() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SystemSessionId"), (short) 2);
		return retVal.StringVal();
	}

	public void set_SystemSessionId(String text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("SystemSessionId"), (short) 4);
	}

	/**
	 * Program and Transaction are both read and written as BSTR strings; this class does no
	 * validation of the value before sending it.
	 */
	public String get_Transaction() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Transaction"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Transaction(String text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Transaction"), (short) 4);
	}

	/**
	 * User follows the same string pattern as the other identity fields, with StringVal on read
	 * and VT_BSTR on write.
	 */
	public String get_User() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("User"), (short) 2);
		return retVal.StringVal();
	}

	public void set_User(String text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("User"), (short) 4);
	}
}
