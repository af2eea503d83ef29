/*
 * Turns a COM object's members into typed Java calls. Each method looks up its member name at call
 * time, wraps its argument, if any, in a Jvariant tagged VT_BSTR, VT_BOOL or VT_I4, and dispatches
 * through the inherited Dispatch. It then unpacks the returned variant with the accessor that
 * matches the Java return type. Object results are wrapped in a new GuiCollection, GuiComponent,
 * GuiComponentCollection or GuiVComponent on every call, so no wrapper is shared between reads.
 * The class keeps no fields, the dispatch reference belongs to the Dispatch superclass, and the
 * methods can be called in any order.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapPasswordField of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapPasswordField extends Dispatch implements COMconstants {

	/**
	 * Forwards the int unchanged to Dispatch; the Object overload does the same with an object
	 * reference.
	 */
	public ISapPasswordField(int dispatchPtr) {
		super(dispatchPtr);
	}

	public ISapPasswordField(Object theObject) {
		super(theObject);
	}

	public GuiComponentCollection get_AccLabelCollection() {
		// The collection is wrapped anew from ObjectVal on each call, so keeping the returned
		// wrapper avoids a second name lookup and invocation.
		Jvariant retVal = invoke_method(null, GetIDsOfNames("AccLabelCollection"), (short) 2);
		return new GuiComponentCollection(retVal.ObjectVal());
	}

	public String get_AccText() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("AccText"), (short) 2);
		return retVal.StringVal();
	}

	public void set_AccText(String accText) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(accText, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("AccText"), (short) 4);
	}

	public String get_AccTextOnRequest() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("AccTextOnRequest"), (short) 2);
		return retVal.StringVal();
	}

	public void set_AccTextOnRequest(String accTextOnRequest) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(accTextOnRequest, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("AccTextOnRequest"), (short) 4);
	}

	public String get_AccTooltip() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("AccTooltip"), (short) 2);
		return retVal.StringVal();
	}

	public void set_AccTooltip(String accTooltip) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(accTooltip, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("AccTooltip"), (short) 4);
	}

	public int get_CaretPosition() {
		// CaretPosition is read with intVal, and set_CaretPosition below sends it as VT_I4, so a
		// value read can be written back unchanged: read 5, write 5.
		Jvariant retVal = invoke_method(null, GetIDsOfNames("CaretPosition"), (short) 2);
		return retVal.intVal();
	}

	public void set_CaretPosition(int caretPosition) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(caretPosition, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("CaretPosition"), (short) 4);
	}

	public boolean get_Changeable() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Changeable"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_Changeable(boolean changeable) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(changeable, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Changeable"), (short) 4);
	}

	public boolean get_ContainerType() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ContainerType"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_ContainerType(boolean containerType) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(containerType, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("ContainerType"), (short) 4);
	}

	public GuiCollection DumpState(String fileName) {
		// DumpState is a method that takes a string and returns an object. fileName goes in slot 0
		// as VT_BSTR, and the reply is wrapped in a new GuiCollection rather than a component
		// type.
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(fileName, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("DumpState"), (short) 1);
		return new GuiCollection(retVal.ObjectVal());
	}

	public int get_Height() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Height"), (short) 2);
		return retVal.intVal();
	}

	public void set_Height(int height) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(height, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Height"), (short) 4);
	}

	public boolean get_Highlighted() {
		// Highlighted, like the other boolean properties, is read with booleanVal and written as
		// VT_BOOL under the same name; the flag alone selects read or write.
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Highlighted"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_Highlighted(boolean highlighted) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(highlighted, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Highlighted"), (short) 4);
	}

	public String get_IconName() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("IconName"), (short) 2);
		return retVal.StringVal();
	}

	public void set_IconName(String iconName) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(iconName, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("IconName"), (short) 4);
	}

	public String get_Id() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Id"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Id(String id) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(id, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Id"), (short) 4);
	}

	public boolean get_IsHotspot() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("IsHotspot"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_IsHotspot(boolean isHotspot) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(isHotspot, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("IsHotspot"), (short) 4);
	}

	public GuiVComponent get_LeftLabel() {
		// Only getters exist for LeftLabel and RightLabel, and each wraps its result in a new
		// GuiVComponent.
		Jvariant retVal = invoke_method(null, GetIDsOfNames("LeftLabel"), (short) 2);
		return new GuiVComponent(retVal.ObjectVal());
	}

	public int get_MaxLength() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("MaxLength"), (short) 2);
		return retVal.intVal();
	}

	/**
	 * MaxLength goes out as VT_I4, so set_MaxLength(40) sends one int 40 under the name MaxLength
	 * with flag 4.
	 */
	public void set_MaxLength(int maxLength) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(maxLength, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("MaxLength"), (short) 4);
	}

	public boolean get_Modified() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Modified"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_Modified(boolean modified) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(modified, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Modified"), (short) 4);
	}

	public String get_Name() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Name"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Name(String name) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(name, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Name"), (short) 4);
	}

	public boolean get_Numerical() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Numerical"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_Numerical(boolean numerical) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(numerical, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Numerical"), (short) 4);
	}

	public GuiComponent get_Parent() {
		// Parent and ParentFrame each build a fresh GuiComponent, so two reads return different
		// Java objects even for one COM object, and == between them is false.
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Parent"), (short) 2);
		return new GuiComponent(retVal.ObjectVal());
	}

	public GuiComponent get_ParentFrame() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ParentFrame"), (short) 2);
		return new GuiComponent(retVal.ObjectVal());
	}

	public boolean get_Required() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Required"), (short) 2);
		return retVal.booleanVal();
	}

	/**
	 * set_Required(true) sends a single VT_BOOL true. Required has both a getter and a setter,
	 * unlike LeftLabel and RightLabel.
	 */
	public void set_Required(boolean required) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(required, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Required"), (short) 4);
	}

	public GuiVComponent get_RightLabel() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("RightLabel"), (short) 2);
		return new GuiVComponent(retVal.ObjectVal());
	}

	public int get_ScreenLeft() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ScreenLeft"), (short) 2);
		return retVal.intVal();
	}

	public void set_ScreenLeft(int screenLeft) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(screenLeft, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("ScreenLeft"), (short) 4);
	}

	public int get_ScreenTop() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ScreenTop"), (short) 2);
		return retVal.intVal();
	}

	public void set_ScreenTop(int screenTop) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(screenTop, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("ScreenTop"), (short) 4);
	}

	public void SetFocus() {
		// There are no arguments, so null stands in for the argument array, and invoke_method_void
		// reads no reply.
		invoke_method_void(null, GetIDsOfNames("SetFocus"), (short) 1);
	}

	public String get_Text() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Text"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Text(String text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(text, VT_BSTR);
		// The text travels as a VT_BSTR in the single argument slot; the getter above reads it
		// back with StringVal.
		invoke_method_void(invoke_args, GetIDsOfNames("Text"), (short) 4);
	}

	public String get_Tooltip() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Tooltip"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Tooltip(String tooltip) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(tooltip, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Tooltip"), (short) 4);
	}

	public String get_Type() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Type"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Type(String type) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(type, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Type"), (short) 4);
	}

	public int get_TypeAsNumber() {
		// TypeAsNumber uses intVal while Type uses StringVal, because each getter picks the
		// Jvariant accessor by its Java return type, not by the member name.
		Jvariant retVal = invoke_method(null, GetIDsOfNames("TypeAsNumber"), (short) 2);
		return retVal.intVal();
	}

	public void set_TypeAsNumber(int typeAsNumber) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(typeAsNumber, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("TypeAsNumber"), (short) 4);
	}

	public boolean Visualize(boolean visualManner) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(visualManner, VT_BOOL);
		// Visualize needs the reply, so unlike the setters it calls invoke_method.
		// Visualize(false) sends one VT_BOOL false and returns the boolean held in the reply.
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("Visualize"), (short) 1);
		return retVal.booleanVal();
	}

	public int get_Width() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Width"), (short) 2);
		return retVal.intVal();
	}

	public void set_Width(int width) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(width, VT_I4);
		// Width is written under the same name that get_Width resolves; flag 4 instead of 2 makes
		// the call a write.
		invoke_method_void(invoke_args, GetIDsOfNames("Width"), (short) 4);
	}
}
