/*
 * Drives one remote window through the same string-array protocol as the other proxies in this
 * package, using the class constant "125" and ordinals 1 to 69. The first group of methods (1 to
 * 19) are commands: element lookup, virtual key handling, moving, iconifying, restoring,
 * maximizing, closing, hard copy, resizing the working pane and a message box. The rest are
 * property getters and setters. Lookup and focus results come back as int values that are wrapped
 * in GuiComponent, GuiComponentCollection or GuiVComponent proxies on the same sapSession. No
 * method keeps its own state; each call reads only the inherited IDispatch and sapSession.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * All three constructors delegate directly to SapProxyDispatch.
 */
public class ISapMainWindowTarget extends SapProxyDispatch {

	public ISapMainWindowTarget(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public ISapMainWindowTarget(SAPSessionProxy mySession) {
		super(mySession);
	}
	
	public ISapMainWindowTarget(SAPSessionProxy mySession,int dispId) {
		super(mySession, dispId);
	}

	/**
	 * Uses the same ordinal 1 as SetFocus in the label proxy; only the leading class constant
	 * tells the two requests apart.
	 */
	public void SetFocus () {
		final String[] fields = new String[] {
				"125",
				"1",
				Integer.toString(IDispatch)
		};
		callVoid(fields);
	}

	/**
	 * A null VisualType throws NullPointerException at toString() before the request is sent.
	 */
	public boolean Visualize (boolean OnOff, Object VisualType) {
		final String[] fields = new String[] {
				"125",
				"2",
				Integer.toString(IDispatch),
				Boolean.toString(OnOff),
				VisualType.toString()
		};
		return callBoolean(fields);
	}

	public boolean Visualize (boolean OnOff) {
		final String[] fields = new String[] {
				"125",
				"3",
				Integer.toString(IDispatch),
				Boolean.toString(OnOff)
		};
		return callBoolean(fields);
	}

	/**
	 * ElementVisualizationMode is sent through toString(), so a null value throws here, while a
	 * null Id is placed in the array as is. The int reply is wrapped in a GuiComponent without any
	 * check on its value.
	 */
	public GuiComponent FindById (String Id, Object ElementVisualizationMode) {
		final String[] fields = new String[] {
				"125",
				"4",
				Integer.toString(IDispatch),
				Id,
				ElementVisualizationMode.toString()
		};
		return new GuiComponent(sapSession, callInt(fields));
	}

	/**
	 * The one-argument overload uses ordinal 5 and sends four elements instead of five.
	 */
	public GuiComponent FindById (String Id) {
		final String[] fields = new String[] {
				"125",
				"5",
				Integer.toString(IDispatch),
				Id
		};
		return new GuiComponent(sapSession, callInt(fields));
	}

	/**
	 * Name comes before Type in the array, in the same order as the parameter list.
	 */
	public GuiComponent FindByName (String Name, String Type) {
		final String[] fields = new String[] {
				"125",
				"6",
				Integer.toString(IDispatch),
				Name,
				Type
		};
		return new GuiComponent(sapSession, callInt(fields));
	}

	
	/**
	 * The Ex variants differ from FindByName only in the ordinal and the last element, an int sent
	 * as text; for example, StatesOrVis 0 becomes "0".
	 */
	public GuiComponent FindByNameEx (String Name, int StatesOrVis) {
		final String[] fields = new String[] {
				"125",
				"7",
				Integer.toString(IDispatch),
				Name,
				Integer.toString(StatesOrVis)
		};
		return new GuiComponent(sapSession, callInt(fields));
	}

	/**
	 * Collection form of FindByName: the same array layout under ordinal 8, with the reply wrapped
	 * in a GuiComponentCollection.
	 */
	public GuiComponentCollection FindAllByName (String Name, String Type) {
		final String[] fields = new String[] {
				"125",
				"8",
				Integer.toString(IDispatch),
				Name,
				Type
		};
		return new GuiComponentCollection(sapSession, callInt(fields));
	}

	public GuiComponentCollection FindAllByNameEx (String Name, int StatesOrVis) {
		final String[] fields = new String[] {
				"125",
				"9",
				Integer.toString(IDispatch),
				Name,
				Integer.toString(StatesOrVis)
		};
		return new GuiComponentCollection(sapSession, callInt(fields));
	}

	/**
	 * Independent of SendVKey: this class never calls one from the other, so a caller wanting a
	 * check before sending must call this first with the same VKey.
	 */
	public boolean IsVKeyAllowed (int VKey) {
		final String[] fields = new String[] {
				"125",
				"10",
				Integer.toString(IDispatch),
				Integer.toString(VKey)
		};
		return callBoolean(fields);
	}

	public void SendVKey (int VKey) {
		final String[] fields = new String[] {
				"125",
				"11",
				Integer.toString(IDispatch),
				Integer.toString(VKey)
		};
		callVoid(fields);
	}

	/**
	 * Sends seven elements, the three header fields followed by x, y, cx and cy in that order. For
	 * a move to 10,20 at 800 by 600, the tail is "10","20","800","600".
	 */
	public void MoveWindow (int x, int y, int cx, int cy) {
		final String[] fields = new String[] {
				"125",
				"12",
				Integer.toString(IDispatch),
				Integer.toString(x),
				Integer.toString(y),
				Integer.toString(cx),
				Integer.toString(cy)
		};
		callVoid(fields);
	}

	public void Iconify () {
		final String[] fields = new String[] {
				"125",
				"13",
				Integer.toString(IDispatch)
		};
		callVoid(fields);
	}

	public void Restore () {
		final String[] fields = new String[] {
				"125",
				"14",
				Integer.toString(IDispatch)
		};
		callVoid(fields);
	}

	public void Maximize () {
		final String[] fields = new String[] {
				"125",
				"15",
				Integer.toString(IDispatch)
		};
		callVoid(fields);
	}

	/**
	 * Path is passed unchanged, and the reply is read as a String through callString.
	 */
	public String HardCopy (String Path) {
		final String[] fields = new String[] {
				"125",
				"16",
				Integer.toString(IDispatch),
				Path
		};
		return callString(fields);
	}

	public void Close () {
		final String[] fields = new String[] {
				"125",
				"17",
				Integer.toString(IDispatch)
		};
		callVoid(fields);
	}

	/**
	 * Width and Height go as decimal text and autoScroll as "true" or "false", for six elements in
	 * total.
	 */
	public void ResizeWorkingPane (int Width, int Height, boolean autoScroll) {
		final String[] fields = new String[] {
				"125",
				"18",
				Integer.toString(IDispatch),
				Integer.toString(Width),
				Integer.toString(Height),
				Boolean.toString(autoScroll)
		};
		callVoid(fields);
	}

	/**
	 * Sends both strings before the two ints, making seven elements; the int from callInt is
	 * returned as is.
	 */
	public int ShowMessageBox (String Title, String Message, int dwStyle, int dwTimeout) {
		final String[] fields = new String[] {
				"125",
				"19",
				Integer.toString(IDispatch),
				Title,
				Message,
				Integer.toString(dwStyle),
				Integer.toString(dwTimeout)
		};
		return callInt(fields);
	}

	/**
	 * Property pairs start here at ordinal 20, getter before setter. Read-only members take a
	 * single ordinal: Parent 30, Children 55, SystemFocus 60 and GuiFocus 61.
	 */
	public String get_Name () {
		final String[] fields = new String[] {
				"125",
				"20",
				Integer.toString(IDispatch)
		};
		return callString(fields);
	}

	public void set_Name (String Name) {
		final String[] fields = new String[] {
				"125",
				"21",
				Integer.toString(IDispatch),
				Name
		};
		callVoid(fields);
	}

	public String get_Type () {
		final String[] fields = new String[] {
				"125",
				"22",
				Integer.toString(IDispatch)
		};
		return callString(fields);
	}

	public void set_Type (String Type) {
		final String[] fields = new String[] {
				"125",
				"23",
				Integer.toString(IDispatch),
				Type
		};
		callVoid(fields);
	}

	public int get_TypeAsNumber () {
		final String[] fields = new String[] {
				"125",
				"24",
				Integer.toString(IDispatch)
		};
		return callInt(fields);
	}

	public void set_TypeAsNumber (int TypeAsNumber) {
		final String[] fields = new String[] {
				"125",
				"25",
				Integer.toString(IDispatch),
				Integer.toString(TypeAsNumber)
		};
		callVoid(fields);
	}

	public boolean get_ContainerType () {
		final String[] fields = new String[] {
				"125",
				"26",
				Integer.toString(IDispatch)
		};
		return callBoolean(fields);
	}

	public void set_ContainerType (boolean ContainerType) {
		final String[] fields = new String[] {
				"125",
				"27",
				Integer.toString(IDispatch),
				Boolean.toString(ContainerType)
		};
		callVoid(fields);
	}

	public String get_Id () {
		final String[] fields = new String[] {
				"125",
				"28",
				Integer.toString(IDispatch)
		};
		return callString(fields);
	}

	public void set_Id (String Id) {
		final String[] fields = new String[] {
				"125",
				"29",
				Integer.toString(IDispatch),
				Id
		};
		callVoid(fields);
	}

	/**
	 * A fresh GuiComponent is built from the int reply on every call.
	 */
	public GuiComponent get_Parent () {
		final String[] fields = new String[] {
				"125",
				"30",
				Integer.toString(IDispatch)
		};
		return new GuiComponent(sapSession, callInt(fields));
	}

	public int get_Width () {
		final String[] fields = new String[] {
				"125",
				"31",
				Integer.toString(IDispatch)
		};
		return callInt(fields);
	}

	public void set_Width (int Width) {
		final String[] fields = new String[] {
				"125",
				"32",
				Integer.toString(IDispatch),
				Integer.toString(Width)
		};
		callVoid(fields);
	}

	public int get_Height () {
		final String[] fields = new String[] {
				"125",
				"33",
				Integer.toString(IDispatch)
		};
		return callInt(fields);
	}

	public void set_Height (int Height) {
		final String[] fields = new String[] {
				"125",
				"34",
				Integer.toString(IDispatch),
				Integer.toString(Height)
		};
		callVoid(fields);
	}

	public int get_ScreenLeft () {
		final String[] fields = new String[] {
				"125",
				"35",
				Integer.toString(IDispatch)
		};
		return callInt(fields);
	}

	public void set_ScreenLeft (int ScreenLeft) {
		final String[] fields = new String[] {
				"125",
				"36",
				Integer.toString(IDispatch),
				Integer.toString(ScreenLeft)
		};
		callVoid(fields);
	}

	public int get_ScreenTop () {
		final String[] fields = new String[] {
				"125",
				"37",
				Integer.toString(IDispatch)
		};
		return callInt(fields);
	}

	public void set_ScreenTop (int ScreenTop) {
		final String[] fields = new String[] {
				"125",
				"38",
				Integer.toString(IDispatch),
				Integer.toString(ScreenTop)
		};
		callVoid(fields);
	}

	/**
	 * Working-pane size has its own getter-setter pairs at ordinals 39 to 42. This is separate
	 * from ResizeWorkingPane at 18, which sends width, height and a scroll flag in a single
	 * request.
	 */
	public int get_WorkingPaneWidth () {
		final String[] fields = new String[] {
				"125",
				"39",
				Integer.toString(IDispatch)
		};
		return callInt(fields);
	}

	public void set_WorkingPaneWidth (int WorkingPaneWidth) {
		final String[] fields = new String[] {
				"125",
				"40",
				Integer.toString(IDispatch),
				Integer.toString(WorkingPaneWidth)
		};
		callVoid(fields);
	}

	public int get_WorkingPaneHeight () {
		final String[] fields = new String[] {
				"125",
				"41",
				Integer.toString(IDispatch)
		};
		return callInt(fields);
	}

	public void set_WorkingPaneHeight (int WorkingPaneHeight) {
		final String[] fields = new String[] {
				"125",
				"42",
				Integer.toString(IDispatch),
				Integer.toString(WorkingPaneHeight)
		};
		callVoid(fields);
	}

	public String get_Text () {
		final String[] fields = new String[] {
				"125",
				"43",
				Integer.toString(IDispatch)
		};
		return callString(fields);
	}

	public void set_Text (String Text) {
		final String[] fields = new String[] {
				"125",
				"44",
				Integer.toString(IDispatch),
				Text
		};
		callVoid(fields);
	}

	public String get_Tooltip () {
		final String[] fields = new String[] {
				"125",
				"45",
				Integer.toString(IDispatch)
		};
		return callString(fields);
	}

	public void set_Tooltip (String Tooltip) {
		final String[] fields = new String[] {
				"125",
				"46",
				Integer.toString(IDispatch),
				Tooltip
		};
		callVoid(fields);
	}

	public boolean get_Changeable () {
		final String[] fields = new String[] {
				"125",
				"47",
				Integer.toString(IDispatch)
		};
		return callBoolean(fields);
	}

	public void set_Changeable (boolean Changeable) {
		final String[] fields = new String[] {
				"125",
				"48",
				Integer.toString(IDispatch),
				Boolean.toString(Changeable)
		};
		callVoid(fields);
	}

	public boolean get_Modified () {
		final String[] fields = new String[] {
				"125",
				"49",
				Integer.toString(IDispatch)
		};
		return callBoolean(fields);
	}

	public void set_Modified (boolean Modified) {
		final String[] fields = new String[] {
				"125",
				"50",
				Integer.toString(IDispatch),
				Boolean.toString(Modified)
		};
		callVoid(fields);
	}

	public String get_IconName () {
		final String[] fields = new String[] {
				"125",
				"51",
				Integer.toString(IDispatch)
		};
		return callString(fields);
	}

	public void set_IconName (String IconName) {
		final String[] fields = new String[] {
				"125",
				"52",
				Integer.toString(IDispatch),
				IconName
		};
		callVoid(fields);
	}

	/**
	 * Read here as a boolean, whereas FindById's ElementVisualizationMode parameter is an Object
	 * sent through toString().
	 */
	public boolean get_ElementVisualizationMode () {
		final String[] fields = new String[] {
				"125",
				"53",
				Integer.toString(IDispatch)
		};
		return callBoolean(fields);
	}

	public void set_ElementVisualizationMode (boolean ElementVisualizationMode) {
		final String[] fields = new String[] {
				"125",
				"54",
				Integer.toString(IDispatch),
				Boolean.toString(ElementVisualizationMode)
		};
		callVoid(fields);
	}

	/**
	 * Read-only; the int reply is wrapped in a GuiComponentCollection on the same session.
	 */
	public GuiComponentCollection get_Children () {
		final String[] fields = new String[] {
				"125",
				"55",
				Integer.toString(IDispatch)
		};
		return new GuiComponentCollection(sapSession, callInt(fields));
	}

	public boolean get_Iconic () {
		final String[] fields = new String[] {
				"125",
				"56",
				Integer.toString(IDispatch)
		};
		return callBoolean(fields);
	}

	public void set_Iconic (boolean Iconic) {
		final String[] fields = new String[] {
				"125",
				"57",
				Integer.toString(IDispatch),
				Boolean.toString(Iconic)
		};
		callVoid(fields);
	}

	public int get_Handle () {
		final String[] fields = new String[] {
				"125",
				"58",
				Integer.toString(IDispatch)
		};
		return callInt(fields);
	}

	public void set_Handle (int Handle) {
		final String[] fields = new String[] {
				"125",
				"59",
				Integer.toString(IDispatch),
				Integer.toString(Handle)
		};
		callVoid(fields);
	}

	/**
	 * Wrapped in GuiVComponent rather than GuiComponent. get_GuiFocus at ordinal 61 does the same,
	 * and each call builds a new wrapper.
	 */
	public GuiVComponent get_SystemFocus () {
		final String[] fields = new String[] {
				"125",
				"60",
				Integer.toString(IDispatch)
		};
		return new GuiVComponent(sapSession, callInt(fields));
	}

	public GuiVComponent get_GuiFocus () {
		final String[] fields = new String[] {
				"125",
				"61",
				Integer.toString(IDispatch)
		};
		return new GuiVComponent(sapSession, callInt(fields));
	}

	/**
	 * The four bar-visibility pairs take ordinals 62 to 69 and end the class, leaving every
	 * ordinal from 1 to 69 used exactly once.
	 */
	public boolean get_ToolbarVisible () {
		final String[] fields = new String[] {
				"125",
				"62",
				Integer.toString(IDispatch)
		};
		return callBoolean(fields);
	}

	public void set_ToolbarVisible (boolean ToolbarVisible) {
		final String[] fields = new String[] {
				"125",
				"63",
				Integer.toString(IDispatch),
				Boolean.toString(ToolbarVisible)
		};
		callVoid(fields);
	}

	public boolean get_StatusbarVisible () {
		final String[] fields = new String[] {
				"125",
				"64",
				Integer.toString(IDispatch)
		};
		return callBoolean(fields);
	}

	public void set_StatusbarVisible (boolean StatusbarVisible) {
		final String[] fields = new String[] {
				"125",
				"65",
				Integer.toString(IDispatch),
				Boolean.toString(StatusbarVisible)
		};
		callVoid(fields);
	}

	public boolean get_ButtonbarVisible () {
		final String[] fields = new String[] {
				"125",
				"66",
				Integer.toString(IDispatch)
		};
		return callBoolean(fields);
	}

	public void set_ButtonbarVisible (boolean ButtonbarVisible) {
		final String[] fields = new String[] {
				"125",
				"67",
				Integer.toString(IDispatch),
				Boolean.toString(ButtonbarVisible)
		};
		callVoid(fields);
	}

	public boolean get_TitlebarVisible () {
		final String[] fields = new String[] {
				"125",
				"68",
				Integer.toString(IDispatch)
		};
		return callBoolean(fields);
	}

	public void set_TitlebarVisible (boolean TitlebarVisible) {
		final String[] fields = new String[] {
				"125",
				"69",
				Integer.toString(IDispatch),
				Boolean.toString(TitlebarVisible)
		};
		callVoid(fields);
	}

}
