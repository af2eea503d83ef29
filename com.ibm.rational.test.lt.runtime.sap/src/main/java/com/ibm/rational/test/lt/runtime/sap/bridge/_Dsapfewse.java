/*
 * Wraps an SAP GUI scripting COM object so Java callers can drive it through late-bound IDispatch
 * calls. Every member resolves its name again on each call, packs its arguments into a Jvariant
 * array in parameter order, and unpacks the result with the accessor that matches the COM type.
 * Setters send VT_BSTR, VT_BOOL or VT_I4, and the matching getter reads the result back as
 * StringVal, booleanVal or intVal. Members that return scripting objects hand the raw object to a
 * Java wrapper, so callers can go from connections to a component found by id. The class keeps no
 * fields; all state lives in the COM object the superclass was built from.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface _Dsapfewse of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class _Dsapfewse extends Dispatch implements COMconstants {

	/**
	 * Each constructor forwards straight to a Dispatch constructor, so the COM instance is bound
	 * here, before any member call, by class id, raw dispatch pointer or an existing object.
	 */
	public _Dsapfewse(String clsidin) {
		super(clsidin);
	}

	public _Dsapfewse(int dispatchPtr) {
		super(dispatchPtr);
	}

	public _Dsapfewse(Object theObject) {
		super(theObject);
	}

	/**
	 * Passes the class id and the canvas window handle to the two-argument superclass constructor.
	 */
	public _Dsapfewse(String clsidin, int canvasHWND, int dummy) {
		super(clsidin, canvasHWND);
	}

	/**
	 * Both strings go as VT_BSTR, with value1 first in the argument array, and the call's result
	 * is read as a boolean.
	 */
	public boolean AddHistoryEntry(String value1, String value2) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(value1, VT_BSTR);
		invoke_args[1] = new Jvariant(value2, VT_BSTR);
		// The dispatch id is looked up afresh on every call because this class caches no ids, so
		// repeated calls repeat the name lookup.
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("AddHistoryEntry"), (short) 1);
		return retVal.booleanVal();
	}

	public boolean get_AllowSystemMessages() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("AllowSystemMessages"), (short) 2);
		return retVal.booleanVal();
	}

	/**
	 * A property put returns nothing, so it uses invoke_method_void rather than reading a result.
	 */
	public void set_AllowSystemMessages(boolean value1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value1, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("AllowSystemMessages"), (short) 4);
	}

	/**
	 * Each call builds a new GuiComponentCollection around whatever object the property returns,
	 * so two calls give two distinct Java wrappers.
	 */
	public GuiComponentCollection get_Children() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Children"), (short) 2);
		return new GuiComponentCollection(retVal.ObjectVal());
	}

	public String get_ConnectionErrorText() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ConnectionErrorText"), (short) 2);
		return retVal.StringVal();
	}

	public void set_ConnectionErrorText(String value1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value1, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("ConnectionErrorText"), (short) 4);
	}

	/**
	 * Works like get_Children, but for the Connections property.
	 */
	public GuiComponentCollection get_Connections() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Connections"), (short) 2);
		return new GuiComponentCollection(retVal.ObjectVal());
	}

	/**
	 * Read and written as VT_BOOL here, so the value is only ever true or false on the Java side.
	 */
	public boolean get_ContainerType() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ContainerType"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_ContainerType(boolean value1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value1, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("ContainerType"), (short) 4);
	}

	/**
	 * Takes no arguments, so null is passed as the argument array and the boolean result is
	 * returned as is.
	 */
	public boolean DropHistory() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("DropHistory"), (short) 1);
		return retVal.booleanVal();
	}

	/**
	 * The found object is wrapped as a plain GuiComponent without any check here; a caller needing
	 * a more specific type wraps the object again itself.
	 */
	public GuiComponent FindById(String value1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value1, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("FindById"), (short) 1);
		return new GuiComponent(retVal.ObjectVal());
	}

	/**
	 * Unlike the other object-returning members, this returns the raw object unwrapped, so the
	 * caller picks the wrapper, for example a constructor that takes an Object.
	 */
	public Object GetScriptingEngine() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("GetScriptingEngine"), (short) 1);
		return retVal.ObjectVal();
	}

	public boolean get_HistoryEnabled() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("HistoryEnabled"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_HistoryEnabled(boolean value1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value1, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("HistoryEnabled"), (short) 4);
	}

	public String get_Id() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Id"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Id(String value1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value1, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Id"), (short) 4);
	}

	/**
	 * The int is sent as VT_I4 through a method call (flag 1), and any result is discarded.
	 */
	public void Ignore(int value1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value1, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Ignore"), (short) 1);
	}

	/**
	 * The version parts, MajorVersion, MinorVersion, Patchlevel and Revision, are all read with
	 * intVal and written as VT_I4.
	 */
	public int get_MajorVersion() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("MajorVersion"), (short) 2);
		return retVal.intVal();
	}

	public void set_MajorVersion(int value1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value1, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("MajorVersion"), (short) 4);
	}

	public int get_MinorVersion() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("MinorVersion"), (short) 2);
		return retVal.intVal();
	}

	public void set_MinorVersion(int value1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value1, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("MinorVersion"), (short) 4);
	}

	public String get_Name() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Name"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Name(String value1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value1, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Name"), (short) 4);
	}

	public boolean get_NewVisualDesign() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("NewVisualDesign"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_NewVisualDesign(boolean value1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value1, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("NewVisualDesign"), (short) 4);
	}

	/**
	 * Sends a single VT_BSTR argument; the three-argument overload below calls the same member
	 * name with two extra arguments.
	 */
	public GuiConnection OpenConnection(String value1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value1, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("OpenConnection"), (short) 1);
		return new GuiConnection(retVal.ObjectVal());
	}

	/**
	 * Both Object arguments are typed VT_VARIANT, so the Java values go through without being
	 * forced to a fixed COM type.
	 */
	public GuiConnection OpenConnection(String value1, Object value2, Object value3) {
		Jvariant[] invoke_args = new Jvariant[3];
		invoke_args[0] = new Jvariant(value1, VT_BSTR);
		invoke_args[1] = new Jvariant(value2, VT_VARIANT);
		invoke_args[2] = new Jvariant(value3, VT_VARIANT);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("OpenConnection"), (short) 1);
		return new GuiConnection(retVal.ObjectVal());
	}

	/**
	 * Same argument layout as OpenConnection, only the member name differs; the result is wrapped
	 * as a GuiConnection either way.
	 */
	public GuiConnection OpenConnectionByConnectionString(String value1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value1, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("OpenConnectionByConnectionString"), (short) 1);
		return new GuiConnection(retVal.ObjectVal());
	}

	public GuiConnection OpenConnectionByConnectionString(String value1, Object value2, Object value3) {
		Jvariant[] invoke_args = new Jvariant[3];
		invoke_args[0] = new Jvariant(value1, VT_BSTR);
		invoke_args[1] = new Jvariant(value2, VT_VARIANT);
		invoke_args[2] = new Jvariant(value3, VT_VARIANT);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("OpenConnectionByConnectionString"), (short) 1);
		return new GuiConnection(retVal.ObjectVal());
	}

	/**
	 * Wraps the parent as a generic GuiComponent, the same way FindById wraps its result.
	 */
	public GuiComponent get_Parent() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Parent"), (short) 2);
		return new GuiComponent(retVal.ObjectVal());
	}

	public int get_Patchlevel() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Patchlevel"), (short) 2);
		return retVal.intVal();
	}

	public void set_Patchlevel(int value1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value1, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Patchlevel"), (short) 4);
	}

	/**
	 * Takes no arguments and returns no result, so it is invoked with a null argument array
	 * through invoke_method_void.
	 */
	public void Quit() {
		invoke_method_void(null, GetIDsOfNames("Quit"), (short) 1);
	}

	/**
	 * Returns the boolean the COM call reports, whereas RevokeROT below discards any result.
	 */
	public boolean RegisterROT() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("RegisterROT"), (short) 1);
		return retVal.booleanVal();
	}

	public int get_Revision() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Revision"), (short) 2);
		return retVal.intVal();
	}

	public void set_Revision(int value1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value1, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Revision"), (short) 4);
	}

	public void RevokeROT() {
		invoke_method_void(null, GetIDsOfNames("RevokeROT"), (short) 1);
	}

	/**
	 * Type gives the component type as text, while TypeAsNumber below gives it as an int; each has
	 * its own getter and setter pair.
	 */
	public String get_Type() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Type"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Type(String value1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value1, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Type"), (short) 4);
	}

	public int get_TypeAsNumber() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("TypeAsNumber"), (short) 2);
		return retVal.intVal();
	}

	public void set_TypeAsNumber(int value1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value1, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("TypeAsNumber"), (short) 4);
	}

	/**
	 * The Utils property object is wrapped as a GuiUtils on each call, the same way collections
	 * and connections are wrapped.
	 */
	public GuiUtils get_Utils() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Utils"), (short) 2);
		return new GuiUtils(retVal.ObjectVal());
	}
}
