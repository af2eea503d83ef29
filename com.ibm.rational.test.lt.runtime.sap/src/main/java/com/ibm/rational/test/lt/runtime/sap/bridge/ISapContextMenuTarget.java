/*
 * Drives a context-menu object of SAP GUI scripting from Java. It covers accessibility texts,
 * geometry, state flags, icon and tooltip, lookups of descendants by id or name, and the Select,
 * SetFocus and Visualize actions. Each member resolves its name through GetIDsOfNames at call time
 * and wraps arguments in Jvariant objects typed VT_BSTR, VT_BOOL or VT_I4. It then calls the
 * inherited invoke_method when a result is needed and invoke_method_void otherwise. Object results
 * are wrapped in new GuiComponent or GuiComponentCollection instances, which is how callers move
 * from the menu to its parent, frame, children and labels.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapContextMenuTarget of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapContextMenuTarget extends Dispatch implements COMconstants {

	public ISapContextMenuTarget(String clsidin) {
		super(clsidin);
	}

	public ISapContextMenuTarget(int dispatchPtr) {
		super(dispatchPtr);
	}

	public ISapContextMenuTarget(Object theObject) {
		super(theObject);
	}

	/**
	 * dummy never reaches Dispatch; only clsidin and canvasHWND are forwarded.
	 */
	public ISapContextMenuTarget(String clsidin, int canvasHWND, int dummy) {
		super(clsidin, canvasHWND);
	}

	/**
	 * AccLabelCollection is read like any property get, but its object result is wrapped as a
	 * GuiComponentCollection. Label components are therefore handled with the same wrapper type as
	 * Children.
	 */
	public GuiComponentCollection get_AccLabelCollection() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("AccLabelCollection"), (short) 2);
		return new GuiComponentCollection(retVal.ObjectVal());
	}

	public String get_AccText() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("AccText"), (short) 2);
		return retVal.StringVal();
	}

	/**
	 * AccText, AccTextOnRequest and AccTooltip are separate string properties. Each is written as
	 * a single BSTR argument under the property-put flag.
	 */
	public void set_AccText(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("AccText"), (short) 4);
	}

	public String get_AccTextOnRequest() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("AccTextOnRequest"), (short) 2);
		return retVal.StringVal();
	}

	public void set_AccTextOnRequest(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("AccTextOnRequest"), (short) 4);
	}

	public String get_AccTooltip() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("AccTooltip"), (short) 2);
		return retVal.StringVal();
	}

	public void set_AccTooltip(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("AccTooltip"), (short) 4);
	}

	public boolean get_Changeable() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Changeable"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_Changeable(boolean value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Changeable"), (short) 4);
	}

	public GuiComponentCollection get_Children() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Children"), (short) 2);
		return new GuiComponentCollection(retVal.ObjectVal());
	}

	public boolean get_ContainerType() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ContainerType"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_ContainerType(boolean value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("ContainerType"), (short) 4);
	}

	/**
	 * The two BSTR arguments are packed in the order name then value, matching the Java parameter
	 * order; swapping them would send the search value as the name. Unlike FindByName, the result
	 * is wrapped as a GuiComponentCollection rather than a single GuiComponent.
	 */
	public GuiComponentCollection FindAllByName(String name, String value) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(name, VT_BSTR);
		invoke_args[1] = new Jvariant(value, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("FindAllByName"), (short) 1);
		return new GuiComponentCollection(retVal.ObjectVal());
	}

	/**
	 * The second argument is an int sent as VT_I4, not a string. FindAllByNameEx and FindByNameEx
	 * take a number where the non-Ex variants take a value string.
	 */
	public GuiComponentCollection FindAllByNameEx(String name, int number) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(name, VT_BSTR);
		invoke_args[1] = new Jvariant(number, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("FindAllByNameEx"), (short) 1);
		return new GuiComponentCollection(retVal.ObjectVal());
	}

	public GuiComponent FindById(String id) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(id, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("FindById"), (short) 1);
		return new GuiComponent(retVal.ObjectVal());
	}

	/**
	 * Uses the same two-argument packing as FindAllByName, but the result object is wrapped as a
	 * single GuiComponent.
	 */
	public GuiComponent FindByName(String name, String value) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(name, VT_BSTR);
		invoke_args[1] = new Jvariant(value, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("FindByName"), (short) 1);
		return new GuiComponent(retVal.ObjectVal());
	}

	public GuiComponent FindByNameEx(String name, int number) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(name, VT_BSTR);
		invoke_args[1] = new Jvariant(number, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("FindByNameEx"), (short) 1);
		return new GuiComponent(retVal.ObjectVal());
	}

	/**
	 * Height, Width, ScreenLeft and ScreenTop all use the same VT_I4 get and put pattern, and
	 * intVal turns each returned variant into a Java int.
	 */
	public int get_Height() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Height"), (short) 2);
		return retVal.intVal();
	}

	public void set_Height(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Height"), (short) 4);
	}

	public String get_IconName() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("IconName"), (short) 2);
		return retVal.StringVal();
	}

	public void set_IconName(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("IconName"), (short) 4);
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

	public boolean get_Modified() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Modified"), (short) 2);
		return retVal.booleanVal();
	}

	/**
	 * Modified and Changeable are both boolean properties. They are packed as VT_BOOL when written
	 * and read back through booleanVal.
	 */
	public void set_Modified(boolean value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Modified"), (short) 4);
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

	public GuiComponent get_Parent() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Parent"), (short) 2);
		return new GuiComponent(retVal.ObjectVal());
	}

	/**
	 * ParentFrame is a separate property from Parent. Both results are wrapped as GuiComponent, so
	 * callers cannot tell them apart by Java type.
	 */
	public GuiComponent get_ParentFrame() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ParentFrame"), (short) 2);
		return new GuiComponent(retVal.ObjectVal());
	}

	public int get_ScreenLeft() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ScreenLeft"), (short) 2);
		return retVal.intVal();
	}

	public void set_ScreenLeft(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("ScreenLeft"), (short) 4);
	}

	public int get_ScreenTop() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ScreenTop"), (short) 2);
		return retVal.intVal();
	}

	public void set_ScreenTop(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("ScreenTop"), (short) 4);
	}

	/**
	 * Select and SetFocus take no arguments, so null is passed as the argument array together with
	 * the method flag.
	 */
	public void Select() {
		invoke_method_void(null, GetIDsOfNames("Select"), (short) 1);
	}

	public void SetFocus() {
		invoke_method_void(null, GetIDsOfNames("SetFocus"), (short) 1);
	}

	/**
	 * Text is read and written as a BSTR string, like Tooltip and IconName.
	 */
	public String get_Text() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Text"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Text(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Text"), (short) 4);
	}

	public String get_Tooltip() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Tooltip"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Tooltip(String value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Tooltip"), (short) 4);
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

	/**
	 * The value goes out as VT_I4, which a Java int fits with no narrowing.
	 */
	public void set_TypeAsNumber(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("TypeAsNumber"), (short) 4);
	}

	/**
	 * Visualize is invoked as a method with one VT_BOOL argument. Unlike Select and SetFocus, it
	 * returns a result, which is read back with booleanVal.
	 */
	public boolean Visualize(boolean visible) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(visible, VT_BOOL);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("Visualize"), (short) 1);
		return retVal.booleanVal();
	}

	public int get_Width() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Width"), (short) 2);
		return retVal.intVal();
	}

	public void set_Width(int value) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(value, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Width"), (short) 4);
	}
}
