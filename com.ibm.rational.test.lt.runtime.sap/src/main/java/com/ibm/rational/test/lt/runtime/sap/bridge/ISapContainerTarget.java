/*
 * Gives Java access to a container-level SAP GUI scripting object through IDispatch. It covers the
 * object's identity properties, its parent and children, and lookup of a descendant by id. Every
 * member resolves its name with GetIDsOfNames on each call and then uses the inherited
 * invoke_method or invoke_method_void, so nothing is cached between calls. Returned objects are
 * wrapped in new GuiComponent or GuiComponentCollection instances.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapContainerTarget of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapContainerTarget extends Dispatch implements COMconstants {

	public ISapContainerTarget(String clsidin) {
		super(clsidin);
	}

	public ISapContainerTarget(int dispatchPtr) {
		super(dispatchPtr);
	}

	public ISapContainerTarget(Object theObject) {
		super(theObject);
	}

	/**
	 * dummy is not passed on. The superclass receives only the class id and the window handle.
	 */
	public ISapContainerTarget(String clsidin, int canvasHWND, int dummy) {
		super(clsidin, canvasHWND);
	}

	public GuiComponentCollection get_Children() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Children"), (short) 2);
		return new GuiComponentCollection(retVal.ObjectVal());
	}

	public boolean get_ContainerType() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ContainerType"), (short) 2);
		return retVal.booleanVal();
	}

	/**
	 * The boolean is sent tagged VT_BOOL, and get_ContainerType reads it back through booleanVal.
	 */
	public void set_ContainerType(boolean value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("ContainerType"), (short) 4);
	}

	/**
	 * FindById is a method call, unlike the property reads around it. The id is therefore packed
	 * into a one-element BSTR argument array, and the returned object is wrapped as a
	 * GuiComponent.
	 */
	public GuiComponent FindById(String id) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(id, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("FindById"), (short) 1);
		return new GuiComponent(retVal.ObjectVal());
	}

	public String get_Id() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Id"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Id(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Id"), (short) 4);
	}

	public String get_Name() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Name"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Name(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Name"), (short) 4);
	}

	/**
	 * The parent comes back as a plain GuiComponent wrapper, whatever more specific object the COM
	 * side returns.
	 */
	public GuiComponent get_Parent() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Parent"), (short) 2);
		return new GuiComponent(retVal.ObjectVal());
	}

	public String get_Type() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Type"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Type(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Type"), (short) 4);
	}

	public int get_TypeAsNumber() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("TypeAsNumber"), (short) 2);
		return retVal.intVal();
	}

	public void set_TypeAsNumber(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("TypeAsNumber"), (short) 4);
	}
}
