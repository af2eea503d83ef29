/*
 * Wraps a COM automation object for scripting a 3D web viewer control with the same pattern as the
 * 2D wrapper. Each method builds a Jvariant argument array and calls invoke_method or
 * invoke_method_void with a fixed dispatch id and an IDispatch invoke kind (1 call, 2 property
 * read, 4 property write), then converts the result. Its members and dispatch ids match the 2D
 * class, but the annotation and redlining members are absent here and the class id differs.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

public class IWebViewer3DScripting extends Dispatch implements COMconstants {

	/**
	 * Default class id for the no-argument and window-handle constructors.
	 */
	public static final String clsid = "{58275BA8-9FF1-4BE0-8FA1-6837534F6DF7}";

	public IWebViewer3DScripting() {
		super(clsid);
	}

	public IWebViewer3DScripting(String clsidin) {
		super(clsidin);
	}

	public IWebViewer3DScripting(int dispatchPtr) {
		super(dispatchPtr);
	}

	public IWebViewer3DScripting(Object theObject) {
		super(theObject);
	}

	/**
	 * dummy is ignored; it only separates this overload from the one-int dispatch-pointer
	 * constructor.
	 */
	public IWebViewer3DScripting(int canvasHWND, int dummy) {
		super(clsid, canvasHWND);
	}

	public IWebViewer3DScripting(String clsidin, int canvasHWND, int dummy) {
		super(clsidin, canvasHWND);
	}

	public void set_Control(Object Value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Value, VT_DISPATCH);
		// Kind 4 writes the control reference, wrapped as VT_DISPATCH, as a property.
		invoke_method_void(invoke_args, 271062, (short) 4);
	}

	public void Notify(int Type, int Param) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(Type, VT_I4);
		invoke_args[1] = new Jvariant(Param, VT_I4);
		invoke_method_void(invoke_args, 31199, (short) 1);
	}

	public void NotifyControlEvent(int idEvent, boolean isShellEvent,
			Object arrayParams) {
		Jvariant[] invoke_args = new Jvariant[3];
		invoke_args[0] = new Jvariant(idEvent, VT_I4);
		invoke_args[1] = new Jvariant(isShellEvent, VT_BOOL);
		invoke_args[2] = new Jvariant(arrayParams, VT_VARIANT);
		// Kind 1 calls a method, and invoke_method_void discards any result.
		invoke_method_void(invoke_args, 31198, (short) 1);
	}

	public void NotifyContainerSink(Object pSink) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(pSink, VT_DISPATCH);
		invoke_method_void(invoke_args, 31197, (short) 1);
	}

	public Object DumpState(String innerObject) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(innerObject, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, 31194,
				(short) 1);
		return retVal.ObjectVal();
	}

	public String HitTest(int xScreen, int yScreen) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(xScreen, VT_I4);
		invoke_args[1] = new Jvariant(yScreen, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, 31193,
				(short) 1);
		// The result variant is read back as a string, whereas DumpState and GetRect hand back the
		// raw object with ObjectVal.
		return retVal.StringVal();
	}

	public Object GetRect(String innerObject) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(innerObject, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, 31192,
				(short) 1);
		return retVal.ObjectVal();
	}

	public int IsReadOnlyCall(int dispId) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(dispId, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, 31191,
				(short) 1);
		// Returns the raw int from the viewer for the given dispatch id.
		return retVal.intVal();
	}

	public String get_Name() {
		Jvariant retVal = invoke_method(null, 32001, (short) 2);
		return retVal.StringVal();
	}

	public String get_Type() {
		// Get the value of a property
		Jvariant retVal = invoke_method(null, 32015, (short) 2);
		return retVal.StringVal();
	}

	public String get_SubType() {
		// Get the value of a property
		Jvariant retVal = invoke_method(null, 33700,
				(short) 2);
		return retVal.StringVal();
	}

	public String get_Id() {
		// Get the value of a property
		Jvariant retVal = invoke_method(null, 32025, (short) 2);
		return retVal.StringVal();
	}

	public String get_Text() {
		// Get the value of a property
		Jvariant retVal = invoke_method(null, 32000, (short) 2);
		return retVal.StringVal();
	}

	public void set_Text(String Value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Value, VT_BSTR);
		// Writes through dispatch id 32000, the same id that get_Text reads with kind 2.
		invoke_method_void(invoke_args, 32000, (short) 4);
	}

	public String get_Tooltip() {
		Jvariant retVal = invoke_method(null, 32008,
				(short) 2);
		return retVal.StringVal();
	}

	public boolean get_Changeable() {
		// Get the value of a property
		Jvariant retVal = invoke_method(null, 32009,
				(short) 2);
		// Read with kind 2 and converted from the variant by booleanVal.
		return retVal.booleanVal();
	}

}
