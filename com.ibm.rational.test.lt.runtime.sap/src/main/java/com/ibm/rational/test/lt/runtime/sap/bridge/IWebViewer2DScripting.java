/*
 * Wraps a COM automation object for scripting a 2D web viewer control. Each Java method packs its
 * arguments into a Jvariant array and calls the inherited invoke_method or invoke_method_void with
 * a fixed dispatch id and an invoke kind, then converts the returned variant to a Java type. The
 * invoke kind follows the COM IDispatch convention: 1 for a method call, 2 for a property read and
 * 4 for a property write. For that reason get and set pairs such as get_Text and set_Text share
 * one dispatch id.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

public class IWebViewer2DScripting extends Dispatch implements COMconstants {

	/**
	 * Class id used by the no-argument and window-handle constructors when no other class id is
	 * given.
	 */
	public static final String clsid = "{283BAE87-D98E-4CD9-AFC3-C61A124A7C37}";

	public IWebViewer2DScripting() {
		super(clsid);
	}

	public IWebViewer2DScripting(String clsidin) {
		super(clsidin);
	}

	public IWebViewer2DScripting(int dispatchPtr) {
		super(dispatchPtr);
	}

	public IWebViewer2DScripting(Object theObject) {
		super(theObject);
	}

	/**
	 * The unused dummy parameter only keeps this signature apart from the single-int constructor
	 * that takes a dispatch pointer; the window handle is passed on to Dispatch.
	 */
	public IWebViewer2DScripting(int canvasHWND, int dummy) {
		super(clsid, canvasHWND);
	}

	public IWebViewer2DScripting(String clsidin, int canvasHWND, int dummy) {
		super(clsidin, canvasHWND);
	}

	public void set_Control(Object Value) {
		Jvariant[] invoke_args = new Jvariant[1];
		// The value is wrapped as VT_DISPATCH and written as a property with kind 4.
		invoke_args[0] = new Jvariant(Value, VT_DISPATCH);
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
		// arrayParams is wrapped as a VT_VARIANT rather than as a fixed type.
		invoke_args[2] = new Jvariant(arrayParams, VT_VARIANT);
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
		// The result variant is handed back as a plain Object, so callers cast or inspect it
		// themselves.
		return retVal.ObjectVal();
	}

	public String HitTest(int xScreen, int yScreen) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(xScreen, VT_I4);
		invoke_args[1] = new Jvariant(yScreen, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, 31193,
				(short) 1);
		// The screen coordinates go out as two 32-bit integers and the reply is read back as a
		// string.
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
		// dispId is the dispatch id of another member, and the answer comes back as an int, not a
		// boolean.
		return retVal.intVal();
	}

	public String get_Name() {
		// The arguments are null because property reads with kind 2 take no parameters.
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
		return retVal.booleanVal();
	}

	/**
	 * The annotation members use dispatch ids 11 to 14, and ids 11 to 13 are each both read and
	 * written through the one id.
	 */
	public void set_AnnotationEnabled(int Value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Value, VT_I4);
		invoke_method_void(invoke_args, 11,
				(short) 4);
	}

	public int get_AnnotationEnabled() {
		Jvariant retVal = invoke_method(null, 11,
				(short) 2);
		return retVal.intVal();
	}

	public void set_AnnotationMode(int Value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Value, VT_INT);
		invoke_method_void(invoke_args, 12,
				(short) 4);
	}

	public int get_AnnotationMode() {
		Jvariant retVal = invoke_method(null, 12,
				(short) 2);
		return retVal.intVal();
	}

	public String get_RedliningStream() {
		Jvariant retVal = invoke_method(null, 13, (short) 2);
		return retVal.StringVal();
	}

	public void set_RedliningStream(String Value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Value, VT_BSTR);
		invoke_method_void(invoke_args, 13, (short) 4);
	}

	/**
	 * This is a method call with kind 1 and no result, not a property write, even though it takes
	 * one string.
	 */
	public void annotationTextRequest(String Text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Text, VT_BSTR);
		invoke_method_void(invoke_args, 14, (short) 1);
	}
}
