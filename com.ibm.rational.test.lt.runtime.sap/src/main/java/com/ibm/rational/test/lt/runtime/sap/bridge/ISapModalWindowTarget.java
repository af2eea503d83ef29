/*
 * Lets Java code drive an SAP GUI scripting modal window over COM automation, with the same kinds
 * of members as the main window wrapper: geometry, focus, child lookup, keys and message boxes.
 * Each call resolves the member name to a dispatch id and builds a Jvariant array in parameter
 * order. It then invokes as a method, a property get or a property put. Object results are wrapped
 * in a new GuiComponent, GuiVComponent or GuiComponentCollection on each call. The COM reference
 * kept by the Dispatch superclass is the only shared state, so any member can be called once the
 * wrapper is constructed.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapModalWindowTarget of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapModalWindowTarget extends Dispatch implements COMconstants {

	/**
	 * Builds the wrapper from a raw dispatch pointer; the object constructor below serves callers
	 * that hold a retVal.ObjectVal() result.
	 */
	public ISapModalWindowTarget(int dispatchPtr) {
		super(dispatchPtr);
	}

	public ISapModalWindowTarget(Object theObject) {
		super(theObject);
	}

	public boolean get_Changeable() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Changeable"), (short) 2);
		return retVal.booleanVal();
	}

	/**
	 * Setters here name their parameter Arg1. Only the value crosses to COM, as a VT_BOOL at index
	 * 0 with flag 4.
	 */
	public void set_Changeable(boolean Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Changeable"), (short) 4);
	}

	/**
	 * Children has a getter only and builds a new collection wrapper from ObjectVal on each call.
	 */
	public GuiComponentCollection get_Children() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Children"), (short) 2);
		return new GuiComponentCollection(retVal.ObjectVal());
	}

	/**
	 * Close, Iconify, Maximize, Restore and SetFocus are no-argument method calls with flag 1, and
	 * none of them reads a result.
	 */
	public void Close() {
		invoke_method_void(null, GetIDsOfNames("Close"), (short) 1);
	}

	public boolean get_ContainerType() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ContainerType"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_ContainerType(boolean Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("ContainerType"), (short) 4);
	}

	public boolean get_ElementVisualizationMode() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ElementVisualizationMode"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_ElementVisualizationMode(boolean Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("ElementVisualizationMode"), (short) 4);
	}

	public GuiComponentCollection FindAllByName(String Name, String Type) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(Name, VT_BSTR);
		invoke_args[1] = new Jvariant(Type, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("FindAllByName"), (short) 1);
		return new GuiComponentCollection(retVal.ObjectVal());
	}

	/**
	 * The second parameter, named ElementVisualizationMode here, is an int sent as VT_I4, while
	 * the property of the same name above is read and written as VT_BOOL through separate calls.
	 */
	public GuiComponentCollection FindAllByNameEx(String Name, int ElementVisualizationMode) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(Name, VT_BSTR);
		invoke_args[1] = new Jvariant(ElementVisualizationMode, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("FindAllByNameEx"), (short) 1);
		return new GuiComponentCollection(retVal.ObjectVal());
	}

	/**
	 * Id is sent as one VT_BSTR with method flag 1, and the returned object is wrapped in a new
	 * GuiComponent.
	 */
	public GuiComponent FindById(String Id) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Id, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("FindById"), (short) 1);
		return new GuiComponent(retVal.ObjectVal());
	}

	/**
	 * FindByName and FindByNameEx send the same arguments as the FindAll pair but wrap one
	 * GuiComponent instead of a collection.
	 */
	public GuiComponent FindByName(String Name, String Type) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(Name, VT_BSTR);
		invoke_args[1] = new Jvariant(Type, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("FindByName"), (short) 1);
		return new GuiComponent(retVal.ObjectVal());
	}

	public GuiComponent FindByNameEx(String Name, int ElementVisualizationMode) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(Name, VT_BSTR);
		invoke_args[1] = new Jvariant(ElementVisualizationMode, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("FindByNameEx"), (short) 1);
		return new GuiComponent(retVal.ObjectVal());
	}

	/**
	 * GuiFocus and SystemFocus have getters only and return GuiVComponent wrappers.
	 */
	public GuiVComponent get_GuiFocus() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("GuiFocus"), (short) 2);
		return new GuiVComponent(retVal.ObjectVal());
	}

	public int get_Handle() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Handle"), (short) 2);
		return retVal.intVal();
	}

	public void set_Handle(int Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Handle"), (short) 4);
	}

	/**
	 * HardCopy is a method call: Filename goes as VT_BSTR with flag 1, and the result is read with
	 * StringVal.
	 */
	public String HardCopy(String Filename) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Filename, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("HardCopy"), (short) 1);
		return retVal.StringVal();
	}

	public int get_Height() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Height"), (short) 2);
		return retVal.intVal();
	}

	public void set_Height(int Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Height"), (short) 4);
	}

	public String get_IconName() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("IconName"), (short) 2);
		return retVal.StringVal();
	}

	public void set_IconName(String Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("IconName"), (short) 4);
	}

	public boolean get_Iconic() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Iconic"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_Iconic(boolean Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Iconic"), (short) 4);
	}

	public void Iconify() {
		invoke_method_void(null, GetIDsOfNames("Iconify"), (short) 1);
	}

	public String get_Id() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Id"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Id(String Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Id"), (short) 4);
	}

	/**
	 * The key goes as one VT_I4, and the answer comes back through booleanVal; SendVKey below
	 * sends the same kind of argument but reads nothing.
	 */
	public boolean IsVKeyAllowed(int vKey) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(vKey, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("IsVKeyAllowed"), (short) 1);
		return retVal.booleanVal();
	}

	public void Maximize() {
		invoke_method_void(null, GetIDsOfNames("Maximize"), (short) 1);
	}

	public boolean get_Modified() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Modified"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_Modified(boolean Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Modified"), (short) 4);
	}

	/**
	 * Left, Top, Width and Height go as VT_I4 at indexes 0 to 3; MoveWindow(0, 0, 640, 480) sends
	 * 0, 0, 640 and 480 in that order.
	 */
	public void MoveWindow(int Left, int Top, int Width, int Height) {
		Jvariant[] invoke_args = new Jvariant[4];
		invoke_args[0] = new Jvariant(Left, VT_I4);
		invoke_args[1] = new Jvariant(Top, VT_I4);
		invoke_args[2] = new Jvariant(Width, VT_I4);
		invoke_args[3] = new Jvariant(Height, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("MoveWindow"), (short) 1);
	}

	public String get_Name() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Name"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Name(String Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Name"), (short) 4);
	}

	public GuiComponent get_Parent() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Parent"), (short) 2);
		return new GuiComponent(retVal.ObjectVal());
	}

	public void Restore() {
		invoke_method_void(null, GetIDsOfNames("Restore"), (short) 1);
	}

	public int get_ScreenLeft() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ScreenLeft"), (short) 2);
		return retVal.intVal();
	}

	public void set_ScreenLeft(int Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("ScreenLeft"), (short) 4);
	}

	public int get_ScreenTop() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ScreenTop"), (short) 2);
		return retVal.intVal();
	}

	public void set_ScreenTop(int Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("ScreenTop"), (short) 4);
	}

	public void SendVKey(int vKey) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(vKey, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("SendVKey"), (short) 1);
	}

	public void SetFocus() {
		invoke_method_void(null, GetIDsOfNames("SetFocus"), (short) 1);
	}

	/**
	 * Text and Title go as VT_BSTR at indexes 0 and 1, StandardButtons and DefaultButton as VT_I4
	 * at 2 and 3; the int result is returned unchanged from intVal.
	 */
	public int ShowMessageBox(String Text, String Title, int StandardButtons, int DefaultButton) {
		Jvariant[] invoke_args = new Jvariant[4];
		invoke_args[0] = new Jvariant(Text, VT_BSTR);
		invoke_args[1] = new Jvariant(Title, VT_BSTR);
		invoke_args[2] = new Jvariant(StandardButtons, VT_I4);
		invoke_args[3] = new Jvariant(DefaultButton, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("ShowMessageBox"), (short) 1);
		return retVal.intVal();
	}

	public GuiVComponent get_SystemFocus() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SystemFocus"), (short) 2);
		return new GuiVComponent(retVal.ObjectVal());
	}

	public String get_Text() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Text"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Text(String Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Text"), (short) 4);
	}

	public String get_Tooltip() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Tooltip"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Tooltip(String Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Tooltip"), (short) 4);
	}

	public String get_Type() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Type"), (short) 2);
		return retVal.StringVal();
	}

	public void set_Type(String Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_BSTR);
		invoke_method_void(invoke_args, GetIDsOfNames("Type"), (short) 4);
	}

	public int get_TypeAsNumber() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("TypeAsNumber"), (short) 2);
		return retVal.intVal();
	}

	public void set_TypeAsNumber(int Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("TypeAsNumber"), (short) 4);
	}

	/**
	 * Visible is sent as VT_BOOL with method flag 1, and the boolean result is read back, unlike
	 * the property setters.
	 */
	public boolean Visualize(boolean Visible) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Visible, VT_BOOL);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("Visualize"), (short) 1);
		return retVal.booleanVal();
	}

	public int get_Width() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Width"), (short) 2);
		return retVal.intVal();
	}

	public void set_Width(int Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Width"), (short) 4);
	}

	/**
	 * WorkingPaneHeight and WorkingPaneWidth are int get/put pairs with their own names, apart
	 * from Height and Width.
	 */
	public int get_WorkingPaneHeight() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("WorkingPaneHeight"), (short) 2);
		return retVal.intVal();
	}

	public void set_WorkingPaneHeight(int Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("WorkingPaneHeight"), (short) 4);
	}

	public int get_WorkingPaneWidth() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("WorkingPaneWidth"), (short) 2);
		return retVal.intVal();
	}

	/**
	 * The put side of WorkingPaneWidth, sending Arg1 as VT_I4 with flag 4.
	 */
	public void set_WorkingPaneWidth(int Arg1) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Arg1, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("WorkingPaneWidth"), (short) 4);
	}
}
