/*
 * Gives Java code a typed handle on a radio button's COM dispatch object. Its geometry, identity,
 * accessibility text, type and state can be read and mostly written, and it can be selected,
 * focused, highlighted or asked to dump its state. Reads send no arguments and convert the result
 * variant to String, boolean or int. Writes send one argument tagged VT_BSTR, VT_BOOL or VT_I4 to
 * match the Java parameter. Object-valued results are wrapped in a new GuiComponent,
 * GuiComponentCollection or GuiCollection on every call, so two reads give two distinct Java
 * objects; the class declares no fields.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapRadioButtonTarget of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapRadioButtonTarget extends Dispatch implements COMconstants {

	/**
	 * Stores nothing itself: the int dispatch pointer goes straight to the Dispatch base that
	 * every invoke here relies on.
	 */
	public ISapRadioButtonTarget(int dispatchPtr) {
		super(dispatchPtr);
	}

	public ISapRadioButtonTarget(Object theObject) {
		super(theObject);
	}

	/**
	 * This property is read-only here, since no setter exists, and the result variant's ObjectVal
	 * is wrapped in a new GuiComponentCollection each time.
	 */
	public GuiComponentCollection get_AccLabelCollection() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("AccLabelCollection"), (short) 2);
		return new GuiComponentCollection(retVal.ObjectVal());
	}

	public String get_AccText() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("AccText"), (short) 2);
		return retVal.StringVal();
	}

	public void set_AccText(String AccText) {
		Jvariant[] invoke_args = new Jvariant[1];
		// Parameter names such as AccText mirror the property name, and the string is sent as
		// VT_BSTR in a one-slot array.
		invoke_args[0] = new Jvariant(AccText, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("AccText"), (short) 4);
	}

	public String get_AccTextOnRequest() {
		// AccTextOnRequest is fetched like the other string properties, with no argument and
		// StringVal applied to the result.
		Jvariant retVal = invoke_method(null, GetIDsOfNames("AccTextOnRequest"), (short) 2);
		return retVal.StringVal();
	}

	public void set_AccTextOnRequest(String AccTextOnRequest) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(AccTextOnRequest, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("AccTextOnRequest"), (short) 4);
	}

	public String get_AccTooltip() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("AccTooltip"), (short) 2);
		return retVal.StringVal();
	}

	public void set_AccTooltip(String AccTooltip) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(AccTooltip, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("AccTooltip"), (short) 4);
	}

	public boolean get_Changeable() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Changeable"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_Changeable(boolean Changeable) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Changeable, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Changeable"), (short) 4);
	}

	public boolean get_ContainerType() {
		// ContainerType is typed boolean here, so the variant is read with booleanVal and the
		// setter below sends VT_BOOL.
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ContainerType"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_ContainerType(boolean ContainerType) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(ContainerType, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("ContainerType"), (short) 4);
	}

	public GuiCollection DumpState(String filename) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(filename, VT_BSTR);
		// This method both takes and returns a value. The filename string goes as VT_BSTR, and the
		// result's ObjectVal is wrapped in GuiCollection rather than the GuiComponentCollection
		// the getters use.
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("DumpState"), (short) 1);
		return new GuiCollection(retVal.ObjectVal());
	}

	public int get_Height() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Height"), (short) 2);
		// Integer properties are read with intVal, and the matching setter sends a VT_I4, a 32-bit
		// signed value, so the whole Java int range maps across unchanged.
		return retVal.intVal();
	}

	public void set_Height(int Height) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Height, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Height"), (short) 4);
	}

	public String get_IconName() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("IconName"), (short) 2);
		return retVal.StringVal();
	}

	public void set_IconName(String IconName) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(IconName, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("IconName"), (short) 4);
	}

	public String get_Id() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Id"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Id(String Id) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Id, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Id"), (short) 4);
	}

	public boolean get_Modified() {
		// Modified is a boolean read through booleanVal, like Changeable and Selected.
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Modified"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_Modified(boolean Modified) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Modified, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Modified"), (short) 4);
	}

	public String get_Name() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Name"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Name(String Name) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Name, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Name"), (short) 4);
	}

	public GuiComponent get_Parent() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Parent"), (short) 2);
		// The result's ObjectVal is wrapped in a GuiComponent without being inspected first, and
		// get_ParentFrame below does the same under its own member name.
		return new GuiComponent(retVal.ObjectVal());
	}

	public GuiComponent get_ParentFrame() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ParentFrame"), (short) 2);
		return new GuiComponent(retVal.ObjectVal());
	}

	public int get_ScreenLeft() {
		// Screen position reads return ints via intVal, and set_ScreenLeft and set_ScreenTop send
		// VT_I4 values back.
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ScreenLeft"), (short) 2);
		return retVal.intVal();
	}

	public void set_ScreenLeft(int ScreenLeft) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(ScreenLeft, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("ScreenLeft"), (short) 4);
	}

	public int get_ScreenTop() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ScreenTop"), (short) 2);
		return retVal.intVal();
	}

	public void set_ScreenTop(int ScreenTop) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(ScreenTop, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("ScreenTop"), (short) 4);
	}

	public void Select() {
		// This is a parameterless method call, separate from set_Selected below, which instead
		// writes the Selected property with a VT_BOOL value.
		invoke_method_void(null, GetIDsOfNames("Select"), (short) 1);
	}

	public boolean get_Selected() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Selected"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_Selected(boolean Selected) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Selected, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Selected"), (short) 4);
	}

	public void SetFocus() {
		// Takes and returns nothing; the call is sent with the method flag and a null argument
		// array.
		invoke_method_void(null, GetIDsOfNames("SetFocus"), (short) 1);
	}

	public String get_Text() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Text"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Text(String Text) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Text, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Text"), (short) 4);
	}

	public String get_Tooltip() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Tooltip"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Tooltip(String Tooltip) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Tooltip, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Tooltip"), (short) 4);
	}

	public String get_Type() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Type"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Type(String Type) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Type, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Type"), (short) 4);
	}

	public int get_TypeAsNumber() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("TypeAsNumber"), (short) 2);
		// The numeric form of the type comes back through intVal, alongside the string form that
		// get_Type returns.
		return retVal.intVal();
	}

	public void set_TypeAsNumber(int TypeAsNumber) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(TypeAsNumber, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("TypeAsNumber"), (short) 4);
	}

	public boolean Visualize(boolean animation) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(animation, VT_BOOL);
		// Sends the animation flag as VT_BOOL and, unlike Select and SetFocus, reads the call's
		// result and returns it through booleanVal.
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("Visualize"), (short) 1);
		return retVal.booleanVal();
	}

	public int get_Width() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Width"), (short) 2);
		return retVal.intVal();
	}

	public void set_Width(int Width) {
		Jvariant[] invoke_args = new Jvariant[1];
		// Width is sent as VT_I4 in a one-slot array, the same layout as set_Height.
		invoke_args[0] = new Jvariant(Width, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Width"), (short) 4);
	}
}
