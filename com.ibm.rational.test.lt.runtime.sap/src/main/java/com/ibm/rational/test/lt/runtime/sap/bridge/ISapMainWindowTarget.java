/*
 * Lets Java code drive an SAP GUI scripting main window through COM automation: window geometry,
 * bar visibility, focus, child lookup, key sending and message boxes. Each member looks up its
 * dispatch id by name at call time and places its arguments in a Jvariant array in the order the
 * Java parameters are written. It then invokes with method, property-get or property-put
 * semantics. Scalar results are unwrapped from the returned Jvariant, and object results are
 * passed to the constructor of GuiComponent, GuiVComponent or GuiComponentCollection, creating a
 * new wrapper per call. The COM reference held by the Dispatch superclass is the only shared
 * state.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;

/**
 * COM interface ISapMainWindowTarget of the SAP GUI scripting objects.
 * Each member is looked up by its name (GetIDsOfNames) and invoked through IDispatch: a method
 * with flag 1, a property get with 2, a property put with 4.
 */
public class ISapMainWindowTarget extends Dispatch implements COMconstants {

	/**
	 * Builds the wrapper from a raw dispatch pointer; every member below invokes through the
	 * Dispatch state this hands to the superclass.
	 */
	public ISapMainWindowTarget(int dispatchPtr) {
		super(dispatchPtr);
	}

	/**
	 * Object form of the constructor, matching the way other bridge classes are built from
	 * retVal.ObjectVal().
	 */
	public ISapMainWindowTarget(Object theObject) {
		super(theObject);
	}

	/**
	 * ButtonbarVisible, StatusbarVisible, TitlebarVisible and ToolbarVisible are plain boolean
	 * properties, each read with flag 2 and booleanVal and written as VT_BOOL with flag 4.
	 */
	public boolean get_ButtonbarVisible() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ButtonbarVisible"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_ButtonbarVisible(boolean ButtonbarVisible) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(ButtonbarVisible, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("ButtonbarVisible"), (short) 4);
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

	/**
	 * Children has a getter only; each call builds a new collection wrapper from ObjectVal.
	 */
	public GuiComponentCollection get_Children() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Children"), (short) 2);
		return new GuiComponentCollection(retVal.ObjectVal());
	}

	/**
	 * Close, Iconify, Maximize, Restore and SetFocus are no-argument method calls with flag 1
	 * through the void invoke, so none of them returns anything to Java.
	 */
	public void Close() {
		invoke_method_void(null, GetIDsOfNames("Close"), (short) 1);
	}

	public boolean get_ContainerType() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ContainerType"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_ContainerType(boolean ContainerType) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(ContainerType, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("ContainerType"), (short) 4);
	}

	/**
	 * ElementVisualizationMode is a boolean property here, separate from the int second argument
	 * of the Ex finders below.
	 */
	public boolean get_ElementVisualizationMode() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ElementVisualizationMode"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_ElementVisualizationMode(boolean ElementVisualizationMode) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(ElementVisualizationMode, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("ElementVisualizationMode"), (short) 4);
	}

	/**
	 * Name goes at index 0 and Type at index 1. The dispatch call takes arguments by position, so
	 * swapping the array slots would swap what the COM side receives.
	 */
	public GuiComponentCollection FindAllByName(String Name, String Type) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(Name, VT_BSTR);
		invoke_args[1] = new Jvariant(Type, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("FindAllByName"), (short) 1);
		return new GuiComponentCollection(retVal.ObjectVal());
	}

	/**
	 * Name stays at index 0, but the second slot carries the int StatesOrVis as VT_I4 instead of a
	 * Type string; the result is wrapped as a collection.
	 */
	public GuiComponentCollection FindAllByNameEx(String Name, int StatesOrVis) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(Name, VT_BSTR);
		invoke_args[1] = new Jvariant(StatesOrVis, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("FindAllByNameEx"), (short) 1);
		return new GuiComponentCollection(retVal.ObjectVal());
	}

	/**
	 * Sends Id as a single VT_BSTR with method flag 1 and wraps whatever object comes back in a
	 * new GuiComponent.
	 */
	public GuiComponent FindById(String Id) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Id, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("FindById"), (short) 1);
		return new GuiComponent(retVal.ObjectVal());
	}

	/**
	 * FindByName and FindByNameEx send the same arguments as the FindAll pair but wrap the result
	 * in one GuiComponent instead of a GuiComponentCollection.
	 */
	public GuiComponent FindByName(String Name, String Type) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(Name, VT_BSTR);
		invoke_args[1] = new Jvariant(Type, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("FindByName"), (short) 1);
		return new GuiComponent(retVal.ObjectVal());
	}

	public GuiComponent FindByNameEx(String Name, int StatesOrVis) {
		Jvariant[] invoke_args = new Jvariant[2];
		invoke_args[0] = new Jvariant(Name, VT_BSTR);
		invoke_args[1] = new Jvariant(StatesOrVis, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("FindByNameEx"), (short) 1);
		return new GuiComponent(retVal.ObjectVal());
	}

	/**
	 * GuiFocus and SystemFocus are getters only and return a GuiVComponent rather than a
	 * GuiComponent.
	 */
	public GuiVComponent get_GuiFocus() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("GuiFocus"), (short) 2);
		return new GuiVComponent(retVal.ObjectVal());
	}

	/**
	 * Handle is carried as a 32-bit VT_I4 and read back with intVal.
	 */
	public int get_Handle() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Handle"), (short) 2);
		return retVal.intVal();
	}

	public void set_Handle(int Handle) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Handle, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Handle"), (short) 4);
	}

	/**
	 * HardCopy is a method call, not a property: Path goes in as VT_BSTR with flag 1, and the
	 * string result is taken with StringVal.
	 */
	public String HardCopy(String Path) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Path, VT_BSTR);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("HardCopy"), (short) 1);
		return retVal.StringVal();
	}

	public int get_Height() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Height"), (short) 2);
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

	/**
	 * Iconic is a readable and writable boolean property, separate from the Iconify method below,
	 * which takes no argument.
	 */
	public boolean get_Iconic() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Iconic"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_Iconic(boolean Iconic) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Iconic, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Iconic"), (short) 4);
	}

	public void Iconify() {
		invoke_method_void(null, GetIDsOfNames("Iconify"), (short) 1);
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

	/**
	 * IsVKeyAllowed and SendVKey both pass the key as one VT_I4; the first returns a boolean
	 * through booleanVal, the second reads no result.
	 */
	public boolean IsVKeyAllowed(int VKey) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(VKey, VT_I4);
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

	public void set_Modified(boolean Modified) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Modified, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("Modified"), (short) 4);
	}

	/**
	 * Four ints are sent as VT_I4 in the order x, y, cx, cy at indexes 0 to 3; MoveWindow(10, 20,
	 * 800, 600) sends 10, 20, 800 and 600 in that order.
	 */
	public void MoveWindow(int x, int y, int cx, int cy) {
		Jvariant[] invoke_args = new Jvariant[4];
		invoke_args[0] = new Jvariant(x, VT_I4);
		invoke_args[1] = new Jvariant(y, VT_I4);
		invoke_args[2] = new Jvariant(cx, VT_I4);
		invoke_args[3] = new Jvariant(cy, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("MoveWindow"), (short) 1);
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
		return new GuiComponent(retVal.ObjectVal());
	}

	/**
	 * Mixes types in one call: Width and Height as VT_I4 at indexes 0 and 1, then autoScroll as
	 * VT_BOOL at index 2.
	 */
	public void ResizeWorkingPane(int Width, int Height, boolean autoScroll) {
		Jvariant[] invoke_args = new Jvariant[3];
		invoke_args[0] = new Jvariant(Width, VT_I4);
		invoke_args[1] = new Jvariant(Height, VT_I4);
		invoke_args[2] = new Jvariant(autoScroll, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("ResizeWorkingPane"), (short) 1);
	}

	public void Restore() {
		invoke_method_void(null, GetIDsOfNames("Restore"), (short) 1);
	}

	public int get_ScreenLeft() {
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

	public void SendVKey(int VKey) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(VKey, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("SendVKey"), (short) 1);
	}

	public void SetFocus() {
		invoke_method_void(null, GetIDsOfNames("SetFocus"), (short) 1);
	}

	/**
	 * Title and Message go as VT_BSTR at indexes 0 and 1, dwStyle and dwTimeout as VT_I4 at 2 and
	 * 3; the int from intVal is returned as is, with no mapping to named values here.
	 */
	public int ShowMessageBox(String Title, String Message, int dwStyle, int dwTimeout) {
		Jvariant[] invoke_args = new Jvariant[4];
		invoke_args[0] = new Jvariant(Title, VT_BSTR);
		invoke_args[1] = new Jvariant(Message, VT_BSTR);
		invoke_args[2] = new Jvariant(dwStyle, VT_I4);
		invoke_args[3] = new Jvariant(dwTimeout, VT_I4);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("ShowMessageBox"), (short) 1);
		return retVal.intVal();
	}

	public boolean get_StatusbarVisible() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("StatusbarVisible"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_StatusbarVisible(boolean StatusbarVisible) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(StatusbarVisible, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("StatusbarVisible"), (short) 4);
	}

	public GuiVComponent get_SystemFocus() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("SystemFocus"), (short) 2);
		return new GuiVComponent(retVal.ObjectVal());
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

	public boolean get_TitlebarVisible() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("TitlebarVisible"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_TitlebarVisible(boolean TitlebarVisible) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(TitlebarVisible, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("TitlebarVisible"), (short) 4);
	}

	public boolean get_ToolbarVisible() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("ToolbarVisible"), (short) 2);
		return retVal.booleanVal();
	}

	public void set_ToolbarVisible(boolean ToolbarVisible) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(ToolbarVisible, VT_BOOL);
		invoke_method_void(invoke_args, GetIDsOfNames("ToolbarVisible"), (short) 4);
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
		return retVal.intVal();
	}

	public void set_TypeAsNumber(int TypeAsNumber) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(TypeAsNumber, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("TypeAsNumber"), (short) 4);
	}

	/**
	 * Visualize returns booleanVal of the method result, unlike the flag-4 setters, which return
	 * nothing.
	 */
	public boolean Visualize(boolean OnOff) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(OnOff, VT_BOOL);
		Jvariant retVal = invoke_method(invoke_args, GetIDsOfNames("Visualize"), (short) 1);
		return retVal.booleanVal();
	}

	public int get_Width() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("Width"), (short) 2);
		return retVal.intVal();
	}

	public void set_Width(int Width) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(Width, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("Width"), (short) 4);
	}

	/**
	 * WorkingPaneHeight and WorkingPaneWidth are int get/put pairs looked up by their own names,
	 * apart from Height and Width.
	 */
	public int get_WorkingPaneHeight() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("WorkingPaneHeight"), (short) 2);
		return retVal.intVal();
	}

	public void set_WorkingPaneHeight(int WorkingPaneHeight) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(WorkingPaneHeight, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("WorkingPaneHeight"), (short) 4);
	}

	public int get_WorkingPaneWidth() {
		Jvariant retVal = invoke_method(null, GetIDsOfNames("WorkingPaneWidth"), (short) 2);
		return retVal.intVal();
	}

	/**
	 * The put side of WorkingPaneWidth, written as VT_I4 with flag 4.
	 */
	public void set_WorkingPaneWidth(int WorkingPaneWidth) {
		Jvariant[] invoke_args = new Jvariant[1];
		invoke_args[0] = new Jvariant(WorkingPaneWidth, VT_I4);
		invoke_method_void(invoke_args, GetIDsOfNames("WorkingPaneWidth"), (short) 4);
	}
}
