/*
 * Turns one split request into a COM call on a SAP GUI scripting object and returns its answer as
 * a string. call routes code "0" to callController, which runs fixed commands, window operations
 * and the appearance switch, or passes the rest to callById. Any other code is looked up in
 * MEMBERS, whose entry gives the member name, the parameter letters that toVariant converts and
 * the result letter that picks how the answer is read. Both static maps are filled once during
 * class initialisation and only read afterwards. A D result answers an IDispatch pointer as
 * decimal text, which a later request can send back as its target field.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.ComException;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;
import com.ibm.bridge2java.OleEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs one request of the proxy controller (proxy.SapProxyDispatch and its interfaces) against the
 * SAP GUI scripting objects of this process. A request is split on form feeds into: the interface
 * code, the member number, the IDispatch of the target object, then the arguments as text.
 * <p>
 * Interface code "0" holds the controller's own requests (SapGuiController.dispatch: the root
 * application, release, stop; then window display and the visual design) and the calls by member
 * id: the member number is the id of proxy.SapGuiSwitch times ten, plus the argument count (a
 * property put counts its value).
 * <p>
 * Every other code names one scripting interface. MEMBERS lists its members in number order as
 * name(parameters)result, one letter a type: S String, I int, Z boolean, H short, O a variant sent
 * as text, D a scripting object sent as its IDispatch, V nothing. A get_ or set_ name is a property
 * get or put of the property after the prefix. The answer is the result as text, a scripting
 * object as its IDispatch, a variant as its vt, "V" and its text.
 */
public class SapGuiSwitch implements COMconstants {

	/**
	 * Key is the interface code as text, value the member signatures. A member's number is its
	 * array index plus one, so inserting, removing or reordering an entry renumbers every member
	 * after it. Overloads are separate entries with the same name, e.g. "Visualize(ZO)Z" and
	 * "Visualize(Z)Z": both resolve to the dispid of Visualize and differ only in how many
	 * arguments are sent. In every table whose name ends in Scripting, members 1 to 16 are the
	 * same list, from "set_Control(O)V" to "get_Changeable()Z", so number 13 is get_Text in each
	 * of them.
	 */
	private static final Map<String, String[]> MEMBERS = new HashMap<String, String[]>();

	/**
	 * Member name by id, the inverse of proxy.SapGuiSwitch.IdOfNameMap; it is built in the static
	 * initialiser and read only by callById.
	 */
	private static final Map<Integer, String> NAME_OF_ID = new HashMap<Integer, String>();

	/**
	 * args[0] is the interface code, args[1] the member number, args[2] the target IDispatch
	 * pointer in decimal and args[3] onwards the arguments. Example: {"92","14","1234","hello"}
	 * selects "set_Text(S)V", puts Text to "hello" on the object at 1234 with flag 4 and answers
	 * "". Throws IllegalArgumentException for an unknown code or a number out of range,
	 * NumberFormatException for non-numeric number or pointer fields, and passes on whatever the
	 * COM call throws.
	 */
	public static String call(String[] args) {
		// Compared as exact text, so "00" or " 0" is not the controller code and goes on to the
		// MEMBERS lookup instead.
		if ("0".equals(args[0])) {
			return callController(args);
		}
		// Looked up by the exact code text, e.g. "171" for the table of
		// ITableTreeControlScripting; an unknown code such as "97" or "118" gives null, which is
		// checked below.
		String[] members = MEMBERS.get(args[0]);
		// Parsed before the null check, so a non-numeric number fails with NumberFormatException
		// even when the interface code is unknown.
		int number = Integer.parseInt(args[1]);
		// Numbers are 1-based: for "92", number 1 is "set_Control(O)V", while 0 and anything above
		// the list length, 26 for "92", are rejected.
		if (members == null || number < 1 || number > members.length) {
			throw new IllegalArgumentException("No member " + args[1] + " in interface " + args[0]);
		}
		// Example: code "92" and number 6 give "HitTest(II)S".
		String member = members[number - 1];
		// Each signature has one '(' and one ')' with a single result letter right after ')'; the
		// three substrings below depend on that layout.
		int open = member.indexOf('(');
		int close = member.indexOf(')');
		String name = member.substring(0, open);
		String parameters = member.substring(open + 1, close);
		// For "HitTest(II)S": open is 7 and close is 10, so name is "HitTest", parameters "II" and
		// result 'S'. For "get_Changeable()Z" the parameters are the empty string and the result
		// is 'Z'.
		char result = member.charAt(close + 1);

		// Stays null when the member takes no parameters; the get_ test below relies on that to
		// tell a property get from a method.
		Jvariant[] invoke_args = null;
		if (parameters.length() > 0) {
			invoke_args = new Jvariant[parameters.length()];
			// One variant per parameter letter, taken from args[3] onwards. Arguments beyond the
			// letters are ignored and too few raise ArrayIndexOutOfBoundsException. For
			// "HitTest(II)S" with args {"92","6","1234","10","20"} the variants are VT_I4 10 and
			// VT_I4 20; for "NotifyControlEvent(IZO)V" with "3","true","x" they are VT_I4 3,
			// VT_BOOL true and VT_BSTR "x".
			for (int i = 0; i < invoke_args.length; i++) {
				// Letter i reads args[i + 3] because the first three slots hold the code, the
				// number and the target.
				invoke_args[i] = toVariant(parameters.charAt(i), args[i + 3]);
			}
		}
		// Flag 1, a method call, is kept for every name that is not turned into a property get or
		// put below.
		short wFlags = 1;
		// The prefix is stripped so GetIDsOfNames sees the property name: "get_Text()S" becomes
		// Text with flag 2. This happens only when the member takes no parameters.
		if (name.startsWith("get_") && invoke_args == null) {
			name = name.substring(4);
			wFlags = 2;
		} else if (name.startsWith("set_") && parameters.length() == 1) {
			name = name.substring(4);
			wFlags = 4;
		}
		// The target is rebuilt from the decimal pointer on every request; nothing keeps it
		// between calls.
		Dispatch target = new Dispatch(Integer.parseInt(args[2]));
		// The name is resolved to a dispid on the target itself, so one signature serves any
		// object that exposes that name. The call is made even for V results, whose answer is then
		// dropped.
		Jvariant retVal = target.invoke_method(invoke_args, target.GetIDsOfNames(name), wFlags);
		// The result letter, not the type the returned variant carries, decides how the answer is
		// read.
		switch (result) {
		// Nothing to answer: the returned variant is ignored and the answer is the empty string.
		case 'V':
			return "";
		case 'S':
			// A null string comes back as "", so an S answer is never the text "null".
			return retVal.StringVal() == null ? "" : retVal.StringVal();
		case 'I':
		// An int and an IDispatch pointer are both read with intVal. For D the decimal pointer can
		// become args[2] of a later request, e.g. the answer of "FindById(S)D", member 2 of "150",
		// addresses the found object in the next call.
		case 'D':
			return String.valueOf(retVal.intVal());
		case 'Z':
			// Answered as "true" or "false" by String.valueOf.
			return String.valueOf(retVal.booleanVal());
		case 'H':
			// Short results, such as "GetIsHighLighted(SS)H" in "171", are read with shortVal and
			// answered as decimal text.
			return String.valueOf(retVal.shortVal());
		default:
			// Reached for O, the variant result, whose text form comes from variantToString.
			return retVal.variantToString();
		}
	}

	/**
	 * Maps one parameter letter to a typed variant. S and O both fall to the default and go as
	 * VT_BSTR text, so an O argument such as the one of "Item(O)D" is always sent as a string.
	 */
	private static Jvariant toVariant(char type, String value) {
		switch (type) {
		case 'I':
			// Integer.parseInt throws NumberFormatException for text such as "1.5" or a value past
			// the int range.
			return new Jvariant(Integer.parseInt(value), VT_I4);
		case 'Z':
			// Boolean.parseBoolean gives true only for "true" in any letter case; "1", "yes" or an
			// empty string all give false, with no exception.
			return new Jvariant(Boolean.parseBoolean(value), VT_BOOL);
		case 'H':
			// Short.parseShort rejects values outside -32768 to 32767, so "40000" throws;
			// "ChangeSelection(H)V" in "137" is a member that takes this letter.
			return new Jvariant(Short.parseShort(value), VT_I2);
		case 'D':
			// A scripting object arrives as its decimal IDispatch pointer, the same text a D
			// result answers, and is tagged VT_DISPATCH.
			return new Jvariant(Integer.parseInt(value), VT_DISPATCH);
		default:
			return new Jvariant(value, VT_BSTR);
		}
	}

	/**
	 * Handles code "0": args[1] picks the command and args[2], args[3] carry its operands. The
	 * fixed numbers are tested before the split into id and count, so 10, 11, 12 and 20 never
	 * reach callById.
	 */
	private static String callController(String[] args) {
		int number = Integer.parseInt(args[1]);
		switch (number) {
		// These numbers go to SapGuiController.dispatch with the whole request unchanged.
		case 0:
		case 1:
		case 2:
		case 5:
		case 6:
		case 7:
			return SapGuiController.dispatch(args);
		// The window is given as an IDispatch pointer in args[2]; its native handle is read
		// through windowHandle before the window is hidden.
		case 10:
			OleEnvironment.HideWindow(windowHandle(args[2]));
			return "";
		// Same handle lookup as case 10, then the window is shown.
		case 11:
			OleEnvironment.ShowWindow(windowHandle(args[2]));
			return "";
		// Same handle lookup, then the window is brought to the top.
		case 12:
			OleEnvironment.BringWindowToTop(windowHandle(args[2]));
			return "";
		case 20:
			// theme, then "1" for the new visual design's signature
			OleEnvironment.setSapAppearance(1, args[2], "1".equals(args[3]));
			return "";
		default:
			// Every other number is split into member id and argument count: 1234 gives id 123 and
			// count 4, and 50 gives id 5 and count 0. Numbers 3, 4, 8 and 9 therefore look up id
			// 0.
			return callById(args, number / 10, number % 10);
		}
	}

	/**
	 * Reads the Handle property with flag 2 from the object whose pointer text is given and
	 * returns it as an int for the OleEnvironment window calls.
	 */
	private static int windowHandle(String dispatch) {
		Dispatch window = new Dispatch(Integer.parseInt(dispatch));
		return window.invoke_method(null, window.GetIDsOfNames("Handle"), (short) 2).intVal();
	}

	/**
	 * Calls the member whose name NAME_OF_ID holds for id on the target in args[2]. count only
	 * decides whether arguments are read at all; how many are sent is args.length - 3, so count 1
	 * with three trailing arguments still sends three.
	 */
	private static String callById(String[] args, int id, int count) {
		String name = NAME_OF_ID.get(id);
		// An id with no name throws here, before any COM call is made.
		if (name == null) {
			throw new IllegalArgumentException("No member id " + id);
		}
		// The dispid is resolved once and reused below for the retry as a put.
		Dispatch target = new Dispatch(Integer.parseInt(args[2]));
		int dispid = target.GetIDsOfNames(name);
		Jvariant[] invoke_args = null;
		// The text "null" in the first argument slot means no arguments. With count above zero,
		// args needs at least four elements or args[3] throws ArrayIndexOutOfBoundsException; only
		// args[3] is tested, so "null" in a later slot is sent as text.
		if (count > 0 && !"null".equals(args[3])) {
			invoke_args = new Jvariant[args.length - 3];
			for (int i = 0; i < invoke_args.length; i++) {
				// Each argument is built by the one-argument Jvariant constructor from its text;
				// this path has no parameter letters, so the type is whatever that constructor
				// gives a String.
				invoke_args[i] = new Jvariant(args[i + 3]);
			}
		}
		Jvariant retVal;
		// Flag 3 sets both the method and the property-get bit, so the object may answer either
		// way; a put is never tried when there are no arguments.
		if (invoke_args == null) {
			// a method without arguments or a property get
			retVal = target.invoke_method(null, dispid, (short) 3);
		} else {
			try {
				// Arguments are tried as a method call first.
				retVal = target.invoke_method(invoke_args, dispid, (short) 1);
			} catch (ComException e) {
				// one argument and no such method: the put of a property
				if (invoke_args.length != 1) {
					throw e;
				}
				// The one argument is sent again as the new value of the property with flag 4. If
				// this put fails too, its exception propagates and the first one is dropped.
				retVal = target.invoke_method(invoke_args, dispid, (short) 4);
			}
		}
		// Every path answers variantToString, including puts and void methods, so the caller gets
		// the text form of whatever variant came back.
		return retVal.variantToString();
	}

	static {
		// Field initialisers run before this block in textual order, so both maps exist here. Ids
		// are inverted from the proxy map: if two names share an id, the one iterated last wins,
		// and HashMap iteration order is unspecified. MEMBERS is then filled with literal tables;
		// in "129", member 1 is the CustomEvent overload with the most arguments and member 13 is
		// "CustomEvent(ISI)V". Neither map is written after class initialisation, which completes
		// before any call can use them.
		for (Map.Entry<String, Integer> entry : com.ibm.rational.test.lt.runtime.sap.proxy.SapGuiSwitch.IdOfNameMap.entrySet()) {
			// Value becomes key: an entry mapping a name to 12 becomes 12 mapping to that name.
			NAME_OF_ID.put(entry.getValue(), entry.getKey());
		}
		// ICalendarScripting
		MEMBERS.put("92", new String[] {"set_Control(O)V", "Notify(II)V", "NotifyControlEvent(IZO)V",
			"NotifyContainerSink(O)V", "DumpState(S)O", "HitTest(II)S", "GetRect(S)O", "IsReadOnlyCall(I)I",
			"get_Name()S", "get_Type()S", "get_SubType()S", "get_Id()S", "get_Text()S", "set_Text(S)V",
			"get_Tooltip()S", "get_Changeable()Z", "get_FocusDate()S", "set_FocusDate(S)V", "get_FirstVisibleDate()S",
			"set_FirstVisibleDate(S)V", "get_SelectionInterval()S", "set_SelectionInterval(S)V",
			"get_CalcInterval()S", "set_CalcInterval(S)V", "ContextMenu(IIISS)V", "SelectContextMenuItem(S)V"});
		// IChartCtrlScripting
		MEMBERS.put("93", new String[] {"set_Control(O)V", "Notify(II)V", "NotifyControlEvent(IZO)V",
			"NotifyContainerSink(O)V", "DumpState(S)O", "HitTest(II)S", "GetRect(S)O", "IsReadOnlyCall(I)I",
			"get_Name()S", "get_Type()S", "get_SubType()S", "get_Id()S", "get_Text()S", "set_Text(S)V",
			"get_Tooltip()S", "get_Changeable()Z", "ValueChange(IISSZSSI)V"});
		// IGridViewCtrlScripting
		MEMBERS.put("94", new String[] {"set_Control(O)V", "Notify(II)V", "NotifyControlEvent(IZO)V",
			"NotifyContainerSink(O)V", "DumpState(S)O", "HitTest(II)S", "GetRect(S)O", "IsReadOnlyCall(I)I",
			"get_Name()S", "get_Type()S", "get_SubType()S", "get_Id()S", "get_Text()S", "set_Text(S)V",
			"get_Tooltip()S", "get_Changeable()Z", "get_CurrentCellRow()I", "set_CurrentCellRow(I)V",
			"get_CurrentCellColumn()S", "set_CurrentCellColumn(S)V", "get_SelectedColumns()O",
			"set_SelectedColumns(O)V", "set_SelectedColumnsbyRef(O)V", "get_SelectedRows()S", "set_SelectedRows(S)V",
			"ClearSelection()V", "get_FirstVisibleRow()I", "set_FirstVisibleRow(I)V", "DoubleClick(IS)V",
			"Click(IS)V", "PressButton(IS)V", "PressF1()V", "CurrentCellMoved()V", "PressColumnHeader(S)V",
			"SelectionChanged()V", "ContextMenu()V", "PressToolbarButton(S)V", "PressToolbarContextButton(S)V",
			"PressTotalRow(IS)V", "SelectToolbarMenuItem(S)V", "PressF4()V", "Modified()V", "PressEnter()V",
			"SetColumnWidth(SI)V", "get_ColumnOrder()O", "set_ColumnOrder(O)V", "set_ColumnOrderbyRef(O)V",
			"SetCurrentCell(IS)V", "get_FirstVisibleColumn()S", "set_FirstVisibleColumn(S)V", "get_SelectedCells()O",
			"set_SelectedCells(O)V", "set_SelectedCellsbyRef(O)V", "ModifyCell(ISS)V", "MoveRows(III)V",
			"InsertRows(S)V", "DeleteRows(S)V", "DuplicateRows(S)V", "ModifyCheckBox(ISZ)V",
			"DoubleClickCurrentCell()V", "ClickCurrentCell()V", "PressButtonCurrentCell()V",
			"PressTotalRowCurrentCell()V", "GetCellValue(IS)S", "get_Title()S", "get_ToolbarButtonCount()I",
			"GetToolbarButtonId(I)S", "GetToolbarButtonIcon(I)S", "GetToolbarButtonType(I)S",
			"GetToolbarButtonEnabled(I)Z", "GetToolbarButtonText(I)S", "GetToolbarButtonChecked(I)Z",
			"GetToolbarButtonTooltip(I)S", "get_FrozenColumnCount()I", "GetCellChangeable(IS)Z", "GetCellType(IS)S",
			"GetCellCheckBoxChecked(IS)Z", "get_RowCount()I", "get_ColumnCount()I", "GetColumnTitles(S)O",
			"GetDisplayedColumnTitle(S)S", "GetColumnTooltip(S)S", "get_SelectionMode()S", "get_VisibleRowCount()I",
			"SelectAll()V", "SelectColumn(S)V", "DeselectColumn(S)V"});
		// IGuiMenubarTarget
		MEMBERS.put("95", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "FindById(SO)D",
			"FindById(S)D", "FindByName(SS)D", "FindByNameEx(SI)D", "FindAllByName(SS)D", "FindAllByNameEx(SI)D",
			"get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I",
			"set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V",
			"get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I", "set_Width(I)V", "get_Height()I",
			"set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V",
			"get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z",
			"set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V",
			"get_AccLabelCollection()D", "get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S",
			"set_AccTextOnRequest(S)V", "get_ParentFrame()D", "get_Children()D"});
		// IGuiMenuTarget
		MEMBERS.put("96", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "FindById(SO)D",
			"FindById(S)D", "FindByName(SS)D", "FindByNameEx(SI)D", "FindAllByName(SS)D", "FindAllByNameEx(SI)D",
			"Select()V", "get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I",
			"set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V",
			"get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I", "set_Width(I)V", "get_Height()I",
			"set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V",
			"get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z",
			"set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V",
			"get_AccLabelCollection()D", "get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S",
			"set_AccTextOnRequest(S)V", "get_ParentFrame()D", "get_Children()D"});
		// IImageCtrlScripting
		MEMBERS.put("98", new String[] {"set_Control(O)V", "Notify(II)V", "NotifyControlEvent(IZO)V",
			"NotifyContainerSink(O)V", "DumpState(S)O", "HitTest(II)S", "GetRect(S)O", "IsReadOnlyCall(I)I",
			"get_Name()S", "get_Type()S", "get_SubType()S", "get_Id()S", "get_Text()S", "set_Text(S)V",
			"get_Tooltip()S", "get_Changeable()Z", "Click()V", "DoubleClick()V", "ClickPictureArea(II)V",
			"DoubleClickPictureArea(II)V", "ClickControlArea(II)V", "DoubleClickControlArea(II)V", "ContextMenu(II)V",
			"SelectContextMenuItem(S)V", "get_DisplayMode()S", "get_Icon()S", "get_Url()S"});
		// ISapBarcCtrlScripting
		MEMBERS.put("99", new String[] {"set_Control(O)V", "Notify(II)V", "NotifyControlEvent(IZO)V",
			"NotifyContainerSink(O)V", "DumpState(S)O", "HitTest(II)S", "GetRect(S)O", "IsReadOnlyCall(I)I",
			"get_Name()S", "get_Type()S", "get_SubType()S", "get_Id()S", "get_Text()S", "set_Text(S)V",
			"get_Tooltip()S", "get_Changeable()Z", "SendData(S)V", "get_ChartCount()I", "get_GridCount(I)I",
			"get_BarCount(I)I", "get_LinkCount(I)I", "GetGridLineContent(III)S", "GetBarContent(III)S"});
		// ISapBoxTarget
		MEMBERS.put("100", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "DumpState(S)D",
			"get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I",
			"set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V",
			"get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I", "set_Width(I)V", "get_Height()I",
			"set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V",
			"get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z",
			"set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V",
			"get_AccLabelCollection()D", "get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S",
			"set_AccTextOnRequest(S)V", "get_ParentFrame()D"});
		// ISapButtonTarget
		MEMBERS.put("101", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "Press()V",
			"DumpState(S)D", "get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I",
			"set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V",
			"get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I", "set_Width(I)V", "get_Height()I",
			"set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V",
			"get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z",
			"set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V",
			"get_AccLabelCollection()D", "get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S",
			"set_AccTextOnRequest(S)V", "get_ParentFrame()D"});
		// ISapCalendar
		MEMBERS.put("102", new String[] {"ContextMenu(IIISS)V", "SelectContextMenuItem(S)V", "GetWeekNumber(S)I",
			"GetDay(S)I", "GetMonth(S)I", "GetYear(S)I", "GetWeekday(S)S", "CreateDate(III)S", "SelectMonth(II)V",
			"SelectWeek(II)V", "SelectRange(SS)V", "GetColor(S)I", "IsWeekend(S)I", "GetColorInfo(I)S", "get_Name()S",
			"set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_SubType()S", "set_SubType(S)V", "get_Id()S",
			"set_Id(S)V", "get_Text()S", "set_Text(S)V", "get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z",
			"set_Changeable(Z)V", "get_FocusDate()S", "set_FocusDate(S)V", "get_FirstVisibleDate()S",
			"set_FirstVisibleDate(S)V", "get_SelectionInterval()S", "set_SelectionInterval(S)V", "get_horizontal()I",
			"set_horizontal(I)V", "get_startSelection()S", "set_startSelection(S)V", "get_endSelection()S",
			"set_endSelection(S)V", "get_Today()S", "set_Today(S)V"});
		// ISapCheckBoxTarget
		MEMBERS.put("103", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "DumpState(S)D",
			"get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I",
			"set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V",
			"get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I", "set_Width(I)V", "get_Height()I",
			"set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V",
			"get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z",
			"set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V",
			"get_AccLabelCollection()D", "get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S",
			"set_AccTextOnRequest(S)V", "get_ParentFrame()D", "get_Selected()Z", "set_Selected(Z)V"});
		// ISapCollectionTarget
		MEMBERS.put("104", new String[] {"Item(O)D", "ElementAt(I)D", "get_NewEnum()O", "set_NewEnum(O)V",
			"get_Count()I", "set_Count(I)V", "get_Length()I", "set_Length(I)V", "get_Type()S", "set_Type(S)V",
			"get_TypeAsNumber()I", "set_TypeAsNumber(I)V"});
		// ISapComboBoxEntryTarget
		MEMBERS.put("105", new String[] {"get_Key()S", "set_Key(S)V", "get_Value()S", "set_Value(S)V",
			"get_Pos()I", "set_Pos(I)V"});
		// ISapComboBoxTarget
		MEMBERS.put("106", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "DumpState(S)D",
			"SetKeySpace()V", "get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I",
			"set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V",
			"get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I", "set_Width(I)V", "get_Height()I",
			"set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V",
			"get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z",
			"set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V",
			"get_AccLabelCollection()D", "get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S",
			"set_AccTextOnRequest(S)V", "get_ParentFrame()D", "get_LeftLabel()D", "get_RightLabel()D",
			"get_Required()Z", "set_Required(Z)V", "get_Key()S", "set_Key(S)V", "get_Value()S", "set_Value(S)V",
			"get_Entries()D", "get_IsListBoxActive()Z", "set_IsListBoxActive(Z)V", "get_CurListBoxEntry()D"});
		// ISapComponentTarget
		MEMBERS.put("107", new String[] {"get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V",
			"get_TypeAsNumber()I", "set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V",
			"get_Id()S", "set_Id(S)V", "get_Parent()O", "set_Parent(O)V"});
		// ISapConnectionTarget
		MEMBERS.put("108", new String[] {"FindById(SO)D", "FindById(S)D", "CloseSession(S)V", "get_Name()S",
			"set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I", "set_TypeAsNumber(I)V",
			"get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V", "get_Parent()D",
			"get_Children()D", "get_Sessions()D", "get_DisabledByServer()Z", "set_DisabledByServer(Z)V",
			"get_Description()S", "set_Description(S)V", "get_ConnectionString()S", "set_ConnectionString(S)V"});
		// ISapContainerTarget
		MEMBERS.put("109", new String[] {"FindById(SO)D", "FindById(S)D", "get_Name()S", "set_Name(S)V",
			"get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I", "set_TypeAsNumber(I)V", "get_ContainerType()Z",
			"set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V", "get_Parent()D", "get_Children()D"});
		// ISapContextMenuTarget
		MEMBERS.put("110", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "FindById(SO)D",
			"FindById(S)D", "FindByName(SS)D", "FindByNameEx(SI)D", "FindAllByName(SS)D", "FindAllByNameEx(SI)D",
			"Select()V", "get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I",
			"set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V",
			"get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I", "set_Width(I)V", "get_Height()I",
			"set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V",
			"get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z",
			"set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V",
			"get_AccLabelCollection()D", "get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S",
			"set_AccTextOnRequest(S)V", "get_ParentFrame()D", "get_Children()D"});
		// ISapControlTarget
		MEMBERS.put("111", new String[] {"SetFocus()V", "DumpState(S)D", "Visualize(ZO)Z", "Visualize(Z)Z",
			"get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I",
			"set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V",
			"get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I", "set_Width(I)V", "get_Height()I",
			"set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V",
			"get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z",
			"set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V",
			"get_AccLabelCollection()D", "get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S",
			"set_AccTextOnRequest(S)V", "get_ParentFrame()D"});
		// ISapCTextField
		MEMBERS.put("112", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "DumpState(S)D",
			"get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I",
			"set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V",
			"get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I", "set_Width(I)V", "get_Height()I",
			"set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V",
			"get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z",
			"set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V",
			"get_AccLabelCollection()D", "get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S",
			"set_AccTextOnRequest(S)V", "get_ParentFrame()D", "get_LeftLabel()D", "get_RightLabel()D",
			"get_MaxLength()I", "set_MaxLength(I)V", "get_Numerical()Z", "set_Numerical(Z)V", "get_CaretPosition()I",
			"set_CaretPosition(I)V", "get_Required()Z", "set_Required(Z)V", "get_Highlighted()Z",
			"set_Highlighted(Z)V", "get_IsHotspot()Z", "set_IsHotspot(Z)V"});
		// ISapCustomContainerTarget
		MEMBERS.put("113", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "DumpState(S)D",
			"FindById(SO)D", "FindById(S)D", "FindByName(SS)D", "FindByNameEx(SI)D", "FindAllByName(SS)D",
			"FindAllByNameEx(SI)D", "get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V",
			"get_TypeAsNumber()I", "set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V",
			"get_Id()S", "set_Id(S)V", "get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I",
			"set_Width(I)V", "get_Height()I", "set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V",
			"get_ScreenTop()I", "set_ScreenTop(I)V", "get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z",
			"set_Changeable(Z)V", "get_Modified()Z", "set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V",
			"get_AccTooltip()S", "set_AccTooltip(S)V", "get_AccLabelCollection()D", "get_AccText()S",
			"set_AccText(S)V", "get_AccTextOnRequest()S", "set_AccTextOnRequest(S)V", "get_ParentFrame()D",
			"get_Children()D"});
		// ISapCustomControlTarget
		MEMBERS.put("114", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "FindById(SO)D",
			"FindById(S)D", "FindByName(SS)D", "FindByNameEx(SI)D", "FindAllByName(SS)D", "FindAllByNameEx(SI)D",
			"get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I",
			"set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V",
			"get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I", "set_Width(I)V", "get_Height()I",
			"set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V",
			"get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z",
			"set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V",
			"get_AccLabelCollection()D", "get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S",
			"set_AccTextOnRequest(S)V", "get_ParentFrame()D", "get_Children()D"});
		// ISapDialogShell
		MEMBERS.put("115", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "FindById(SO)D",
			"FindById(S)D", "FindByName(SS)D", "FindByNameEx(SI)D", "FindAllByName(SS)D", "FindAllByNameEx(SI)D",
			"Close()V", "get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I",
			"set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V",
			"get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I", "set_Width(I)V", "get_Height()I",
			"set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V",
			"get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z",
			"set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V",
			"get_AccLabelCollection()D", "get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S",
			"set_AccTextOnRequest(S)V", "get_ParentFrame()D", "get_Children()D", "get_Title()S", "set_Title(S)V"});
		// ISAPDocumentContainerControlScripting
		MEMBERS.put("116", new String[] {"set_Control(O)V", "Notify(II)V", "NotifyControlEvent(IZO)V",
			"NotifyContainerSink(O)V", "DumpState(S)O", "HitTest(II)S", "GetRect(S)O", "IsReadOnlyCall(I)I",
			"get_Name()S", "get_Type()S", "get_SubType()S", "get_Id()S", "get_Text()S", "set_Text(S)V",
			"get_Tooltip()S", "get_Changeable()Z", "CustomEvent(ISIOOOOOOOOOOOO)V", "CustomEvent(ISIOOOOOOOOOOO)V",
			"CustomEvent(ISIOOOOOOOOOO)V", "CustomEvent(ISIOOOOOOOOO)V", "CustomEvent(ISIOOOOOOOO)V",
			"CustomEvent(ISIOOOOOOO)V", "CustomEvent(ISIOOOOOO)V", "CustomEvent(ISIOOOOO)V", "CustomEvent(ISIOOOO)V",
			"CustomEvent(ISIOOO)V", "CustomEvent(ISIOO)V", "CustomEvent(ISIO)V", "CustomEvent(ISI)V",
			"CloseDocument(IZZ)V", "SaveDocument(IZ)V", "SetDocument(IS)V", "AppendRow(SS)V", "RemoveContent(S)V"});
		// ISapGenericCollection
		MEMBERS.put("117", new String[] {"Item(O)O", "ElementAt(I)O", "Add(O)V", "get_NewEnum()O",
			"set_NewEnum(O)V", "get_Count()I", "set_Count(I)V", "get_Length()I", "set_Length(I)V", "get_Type()S",
			"set_Type(S)V", "get_TypeAsNumber()I", "set_TypeAsNumber(I)V"});
		// ISapGosContainerTarget
		MEMBERS.put("119", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "DumpState(S)D",
			"FindById(SO)D", "FindById(S)D", "FindByName(SS)D", "FindByNameEx(SI)D", "FindAllByName(SS)D",
			"FindAllByNameEx(SI)D", "get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V",
			"get_TypeAsNumber()I", "set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V",
			"get_Id()S", "set_Id(S)V", "get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I",
			"set_Width(I)V", "get_Height()I", "set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V",
			"get_ScreenTop()I", "set_ScreenTop(I)V", "get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z",
			"set_Changeable(Z)V", "get_Modified()Z", "set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V",
			"get_AccTooltip()S", "set_AccTooltip(S)V", "get_AccLabelCollection()D", "get_AccText()S",
			"set_AccText(S)V", "get_AccTextOnRequest()S", "set_AccTextOnRequest(S)V", "get_ParentFrame()D",
			"get_Children()D"});
		// ISapGradpCtrlScripting
		MEMBERS.put("120", new String[] {"set_Control(O)V", "Notify(II)V", "NotifyControlEvent(IZO)V",
			"NotifyContainerSink(O)V", "DumpState(S)O", "HitTest(II)S", "GetRect(S)O", "IsReadOnlyCall(I)I",
			"get_Name()S", "get_Type()S", "get_SubType()S", "get_Id()S", "get_Text()S", "set_Text(S)V",
			"get_Tooltip()S", "get_Changeable()Z"});
		// ISapGridViewTarget
		MEMBERS.put("121", new String[] {"PressF1()V", "PressF4()V", "PressEnter()V", "CurrentCellMoved()V",
			"SelectionChanged()V", "ClearSelection()V", "SelectAll()V", "ContextMenu()V", "Modified()V",
			"DoubleClick(IS)V", "Click(IS)V", "PressButton(IS)V", "GetCellValue(IS)S", "PressTotalRow(IS)V",
			"SetCurrentCell(IS)V", "GetCellChangeable(IS)Z", "GetCellType(IS)S", "GetCellCheckBoxChecked(IS)Z",
			"ModifyCell(ISS)V", "ModifyCheckBox(ISZ)V", "PressToolbarButton(S)V", "PressToolbarContextButton(S)V",
			"SelectToolbarMenuItem(S)V", "SetColumnWidth(SI)V", "MoveRows(III)V", "InsertRows(S)V", "DeleteRows(S)V",
			"DuplicateRows(S)V", "DoubleClickCurrentCell()V", "ClickCurrentCell()V", "PressButtonCurrentCell()V",
			"PressTotalRowCurrentCell()V", "GetToolbarButtonId(I)S", "GetToolbarButtonIcon(I)S",
			"GetToolbarButtonType(I)S", "GetToolbarButtonEnabled(I)Z", "GetToolbarButtonText(I)S",
			"GetToolbarButtonChecked(I)Z", "GetToolbarButtonTooltip(I)S", "PressColumnHeader(S)V",
			"GetColumnTitles(S)O", "GetDisplayedColumnTitle(S)S", "GetColumnTooltip(S)S", "GetColumnSortType(S)S",
			"IsColumnFiltered(S)Z", "GetColumnTotalType(S)S", "IsColumnKey(S)Z", "SelectColumn(S)V",
			"DeselectColumn(S)V", "GetColorInfo(I)S", "GetSymbolInfo(S)S", "GetRowTotalLevel(I)I", "get_Name()S",
			"set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_SubType()S", "set_SubType(S)V", "get_Id()S",
			"set_Id(S)V", "get_Text()S", "set_Text(S)V", "get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z",
			"set_Changeable(Z)V", "get_CurrentCellRow()I", "set_CurrentCellRow(I)V", "get_CurrentCellColumn()S",
			"set_CurrentCellColumn(S)V", "get_SelectedColumns()O", "set_SelectedColumns(O)V", "get_SelectedRows()S",
			"set_SelectedRows(S)V", "get_FirstVisibleRow()I", "set_FirstVisibleRow(I)V", "get_ColumnOrder()O",
			"set_ColumnOrder(O)V", "get_FirstVisibleColumn()S", "set_FirstVisibleColumn(S)V", "get_SelectedCells()O",
			"set_SelectedCells(O)V", "get_Title()S", "set_Title(S)V", "get_ToolbarButtonCount()I",
			"set_ToolbarButtonCount(I)V", "get_FrozenColumnCount()I", "set_FrozenColumnCount(I)V", "get_RowCount()I",
			"set_RowCount(I)V", "get_ColumnCount()I", "set_ColumnCount(I)V", "get_SelectionMode()S",
			"set_SelectionMode(S)V", "get_VisibleRowCount()I", "set_VisibleRowCount(I)V"});
		// ISAPHTMLControlScripting
		MEMBERS.put("122", new String[] {"set_Control(O)V", "Notify(II)V", "NotifyControlEvent(IZO)V",
			"NotifyContainerSink(O)V", "DumpState(S)O", "HitTest(II)S", "GetRect(S)O", "IsReadOnlyCall(I)I",
			"get_Name()S", "get_Type()S", "get_SubType()S", "get_Id()S", "get_Text()S", "set_Text(S)V",
			"get_Tooltip()S", "get_Changeable()Z", "SapEvent(SSS)V", "SelectContextMenuItem(S)V", "ContextMenu()V"});
		// ISapHTMLViewer
		MEMBERS.put("123", new String[] {"SapEvent(SSS)V", "SelectContextMenuItem(S)V", "ContextMenu()V",
			"get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_SubType()S", "set_SubType(S)V",
			"get_Id()S", "set_Id(S)V", "get_Text()S", "set_Text(S)V", "get_Tooltip()S", "set_Tooltip(S)V",
			"get_Changeable()Z", "set_Changeable(Z)V"});
		// ISapLabelTarget
		MEMBERS.put("124", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "DumpState(S)D",
			"get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I",
			"set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V",
			"get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I", "set_Width(I)V", "get_Height()I",
			"set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V",
			"get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z",
			"set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V",
			"get_AccLabelCollection()D", "get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S",
			"set_AccTextOnRequest(S)V", "get_ParentFrame()D", "get_MaxLength()I", "set_MaxLength(I)V",
			"get_Numerical()Z", "set_Numerical(Z)V", "get_CaretPosition()I", "set_CaretPosition(I)V",
			"get_Highlighted()Z", "set_Highlighted(Z)V", "get_IsLeftLabel()Z", "set_IsLeftLabel(Z)V",
			"get_IsRightLabel()Z", "set_IsRightLabel(Z)V", "get_IsHotspot()Z", "set_IsHotspot(Z)V"});
		// ISapMainWindowTarget
		MEMBERS.put("125", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "FindById(SO)D",
			"FindById(S)D", "FindByName(SS)D", "FindByNameEx(SI)D", "FindAllByName(SS)D", "FindAllByNameEx(SI)D",
			"IsVKeyAllowed(I)Z", "SendVKey(I)V", "MoveWindow(IIII)V", "Iconify()V", "Restore()V", "Maximize()V",
			"HardCopy(S)S", "Close()V", "ResizeWorkingPane(IIZ)V", "ShowMessageBox(SSII)I", "get_Name()S",
			"set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I", "set_TypeAsNumber(I)V",
			"get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V", "get_Parent()D",
			"get_Width()I", "set_Width(I)V", "get_Height()I", "set_Height(I)V", "get_ScreenLeft()I",
			"set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V", "get_WorkingPaneWidth()I",
			"set_WorkingPaneWidth(I)V", "get_WorkingPaneHeight()I", "set_WorkingPaneHeight(I)V", "get_Text()S",
			"set_Text(S)V", "get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V",
			"get_Modified()Z", "set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V",
			"get_ElementVisualizationMode()Z", "set_ElementVisualizationMode(Z)V", "get_Children()D", "get_Iconic()Z",
			"set_Iconic(Z)V", "get_Handle()I", "set_Handle(I)V", "get_SystemFocus()D", "get_GuiFocus()D",
			"get_ToolbarVisible()Z", "set_ToolbarVisible(Z)V", "get_StatusbarVisible()Z", "set_StatusbarVisible(Z)V",
			"get_ButtonbarVisible()Z", "set_ButtonbarVisible(Z)V", "get_TitlebarVisible()Z", "set_TitlebarVisible(Z)V"});
		// ISapMapCtrlScripting
		MEMBERS.put("126", new String[] {"set_Control(O)V", "Notify(II)V", "NotifyControlEvent(IZO)V",
			"NotifyContainerSink(O)V", "DumpState(S)O", "HitTest(II)S", "GetRect(S)O", "IsReadOnlyCall(I)I",
			"get_Name()S", "get_Type()S", "get_SubType()S", "get_Id()S", "get_Text()S", "set_Text(S)V",
			"get_Tooltip()S", "get_Changeable()Z"});
		// ISapModalWindowTarget
		MEMBERS.put("127", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "FindById(SO)D",
			"FindById(S)D", "FindByName(SS)D", "FindByNameEx(SI)D", "FindAllByName(SS)D", "FindAllByNameEx(SI)D",
			"IsVKeyAllowed(I)Z", "SendVKey(I)V", "MoveWindow(IIII)V", "Iconify()V", "Restore()V", "Maximize()V",
			"HardCopy(S)S", "Close()V", "ShowMessageBox(SSII)I", "get_Name()S", "set_Name(S)V", "get_Type()S",
			"set_Type(S)V", "get_TypeAsNumber()I", "set_TypeAsNumber(I)V", "get_ContainerType()Z",
			"set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V", "get_Parent()D", "get_Text()S", "set_Text(S)V",
			"get_Width()I", "set_Width(I)V", "get_Height()I", "set_Height(I)V", "get_ScreenLeft()I",
			"set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V", "get_WorkingPaneWidth()I",
			"set_WorkingPaneWidth(I)V", "get_WorkingPaneHeight()I", "set_WorkingPaneHeight(I)V", "get_Tooltip()S",
			"set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z", "set_Modified(Z)V",
			"get_IconName()S", "set_IconName(S)V", "get_ElementVisualizationMode()Z",
			"set_ElementVisualizationMode(Z)V", "get_Children()D", "get_Iconic()Z", "set_Iconic(Z)V", "get_Handle()I",
			"set_Handle(I)V", "get_SystemFocus()D", "get_GuiFocus()D"});
		// ISapNetzCtrlScripting
		MEMBERS.put("128", new String[] {"set_Control(O)V", "Notify(II)V", "NotifyControlEvent(IZO)V",
			"NotifyContainerSink(O)V", "DumpState(S)O", "HitTest(II)S", "GetRect(S)O", "IsReadOnlyCall(I)I",
			"get_Name()S", "get_Type()S", "get_SubType()S", "get_Id()S", "get_Text()S", "set_Text(S)V",
			"get_Tooltip()S", "get_Changeable()Z", "SendData(S)V", "get_NodeCount()I", "get_LinkCount()I",
			"GetNodeContent(II)S", "GetLinkContent(II)S"});
		// ISapOfficeIntegration
		MEMBERS.put("129", new String[] {"CustomEvent(ISIOOOOOOOOOOOO)V", "CustomEvent(ISIOOOOOOOOOOO)V",
			"CustomEvent(ISIOOOOOOOOOO)V", "CustomEvent(ISIOOOOOOOOO)V", "CustomEvent(ISIOOOOOOOO)V",
			"CustomEvent(ISIOOOOOOO)V", "CustomEvent(ISIOOOOOO)V", "CustomEvent(ISIOOOOO)V", "CustomEvent(ISIOOOO)V",
			"CustomEvent(ISIOOO)V", "CustomEvent(ISIOO)V", "CustomEvent(ISIO)V", "CustomEvent(ISI)V",
			"CloseDocument(IZZ)V", "SaveDocument(IZ)V", "SetDocument(IS)V", "AppendRow(SS)V", "RemoveContent(S)V",
			"get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_SubType()S", "set_SubType(S)V",
			"get_Id()S", "set_Id(S)V", "get_Text()S", "set_Text(S)V", "get_Tooltip()S", "set_Tooltip(S)V",
			"get_Changeable()Z", "set_Changeable(Z)V"});
		// ISapOkCodeFieldTarget
		MEMBERS.put("130", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "PressF1()V",
			"get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I",
			"set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V",
			"get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I", "set_Width(I)V", "get_Height()I",
			"set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V",
			"get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z",
			"set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V",
			"get_AccLabelCollection()D", "get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S",
			"set_AccTextOnRequest(S)V", "get_ParentFrame()D", "get_Opened()Z", "set_Opened(Z)V"});
		// ISapPasswordField
		MEMBERS.put("131", new String[] {"SetFocus()V", "DumpState(S)D", "Visualize(ZO)Z", "Visualize(Z)Z",
			"get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I",
			"set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V",
			"get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I", "set_Width(I)V", "get_Height()I",
			"set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V",
			"get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z",
			"set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V",
			"get_AccLabelCollection()D", "get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S",
			"set_AccTextOnRequest(S)V", "get_ParentFrame()D", "get_LeftLabel()D", "get_RightLabel()D",
			"get_MaxLength()I", "set_MaxLength(I)V", "get_Numerical()Z", "set_Numerical(Z)V", "get_CaretPosition()I",
			"set_CaretPosition(I)V", "get_Required()Z", "set_Required(Z)V", "get_Highlighted()Z",
			"set_Highlighted(Z)V", "get_IsHotspot()Z", "set_IsHotspot(Z)V"});
		// ISapPictureTarget
		MEMBERS.put("132", new String[] {"Click()V", "DoubleClick()V", "ClickPictureArea(II)V",
			"DoubleClickPictureArea(II)V", "ClickControlArea(II)V", "DoubleClickControlArea(II)V", "ContextMenu(II)V",
			"SelectContextMenuItem(S)V", "get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V",
			"get_SubType()S", "set_SubType(S)V", "get_Id()S", "set_Id(S)V", "get_Text()S", "set_Text(S)V",
			"get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_DisplayMode()S",
			"set_DisplayMode(S)V", "get_Icon()S", "set_Icon(S)V", "get_Url()S", "set_Url(S)V", "get_AltText()S",
			"set_AltText(S)V"});
		// ISapRadioButtonTarget
		MEMBERS.put("133", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "Select()V",
			"DumpState(S)D", "get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I",
			"set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V",
			"get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I", "set_Width(I)V", "get_Height()I",
			"set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V",
			"get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z",
			"set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V",
			"get_AccLabelCollection()D", "get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S",
			"set_AccTextOnRequest(S)V", "get_ParentFrame()D", "get_Selected()Z", "set_Selected(Z)V"});
		// ISapScreenTarget
		MEMBERS.put("134", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "DumpState(S)D",
			"FindById(SO)D", "FindById(S)D", "FindByName(SS)D", "FindByNameEx(SI)D", "FindAllByName(SS)D",
			"FindAllByNameEx(SI)D", "FindByLabel(SS)D", "SelectContextMenuItem(S)V", "get_Name()S", "set_Name(S)V",
			"get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I", "set_TypeAsNumber(I)V", "get_ContainerType()Z",
			"set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V", "get_Parent()D", "get_Text()S", "set_Text(S)V",
			"get_Width()I", "set_Width(I)V", "get_Height()I", "set_Height(I)V", "get_ScreenLeft()I",
			"set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V", "get_Tooltip()S", "set_Tooltip(S)V",
			"get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z", "set_Modified(Z)V", "get_IconName()S",
			"set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V", "get_AccLabelCollection()D",
			"get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S", "set_AccTextOnRequest(S)V",
			"get_ParentFrame()D", "get_Children()D", "get_VerticalScrollbar()D", "get_HorizontalScrollbar()D"});
		// ISapScrollbarTarget
		MEMBERS.put("135", new String[] {"get_Position()I", "set_Position(I)V", "get_PageSize()I",
			"set_PageSize(I)V", "get_Maximum()I", "set_Maximum(I)V", "get_Minimum()I", "set_Minimum(I)V"});
		// ISapScrollContainerTarget
		MEMBERS.put("136", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "FindById(SO)D",
			"FindById(S)D", "FindByName(SS)D", "FindByNameEx(SI)D", "FindAllByName(SS)D", "FindAllByNameEx(SI)D",
			"get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I",
			"set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V",
			"get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I", "set_Width(I)V", "get_Height()I",
			"set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V",
			"get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z",
			"set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V",
			"get_AccLabelCollection()D", "get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S",
			"set_AccTextOnRequest(S)V", "get_ParentFrame()D", "get_Children()D", "get_VerticalScrollbar()D",
			"get_HorizontalScrollbar()D"});
		// ISapSelectorCtrlScripting
		MEMBERS.put("137", new String[] {"set_Control(O)V", "Notify(II)V", "NotifyControlEvent(IZO)V",
			"NotifyContainerSink(O)V", "DumpState(S)O", "HitTest(II)S", "GetRect(S)O", "IsReadOnlyCall(I)I",
			"get_Name()S", "get_Type()S", "get_SubType()S", "get_Id()S", "get_Text()S", "set_Text(S)V",
			"get_Tooltip()S", "get_Changeable()Z", "ChangeSelection(H)V"});
		// ISapSessionInfoTarget
		MEMBERS.put("149", new String[] {"get_SystemName()S", "set_SystemName(S)V", "get_ApplicationServer()S",
			"set_ApplicationServer(S)V", "get_Client()S", "set_Client(S)V", "get_User()S", "set_User(S)V",
			"get_Language()S", "set_Language(S)V", "get_Codepage()I", "set_Codepage(I)V", "get_Transaction()S",
			"set_Transaction(S)V", "get_Program()S", "set_Program(S)V", "get_ScreenNumber()I", "set_ScreenNumber(I)V",
			"get_ResponseTime()I", "set_ResponseTime(I)V", "get_InterpretationTime()I", "set_InterpretationTime(I)V",
			"get_Flushes()I", "set_Flushes(I)V", "get_RoundTrips()I", "set_RoundTrips(I)V", "get_MessageServer()S",
			"set_MessageServer(S)V", "get_Group()S", "set_Group(S)V", "get_SystemNumber()I", "set_SystemNumber(I)V",
			"get_SessionNumber()I", "set_SessionNumber(I)V", "get_SystemSessionId()S", "set_SystemSessionId(S)V",
			"get_IsLowSpeedConnection()Z", "set_IsLowSpeedConnection(Z)V", "get_ScriptingModeReadOnly()Z",
			"set_ScriptingModeReadOnly(Z)V", "get_ScriptingModeRecordingDisabled()Z",
			"set_ScriptingModeRecordingDisabled(Z)V", "get_GuiCodepage()I", "set_GuiCodepage(I)V", "get_I18NMode()Z",
			"set_I18NMode(Z)V"});
		// ISapSessionTarget
		MEMBERS.put("150", new String[] {"FindById(SO)D", "FindById(S)D", "SendCommand(S)V", "CreateSession()V",
			"StartTransaction(S)V", "EndTransaction()V", "GetVKeyDescription(I)S", "SendCommandAsync(S)V",
			"SendMenu(S)V", "RunScriptControl(SI)V", "FindByPosition(IIO)D", "FindByPosition(II)D",
			"GetIconResourceName(S)S", "get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V",
			"get_TypeAsNumber()I", "set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V",
			"get_Id()S", "set_Id(S)V", "get_Parent()D", "get_Children()D", "get_ActiveWindow()D", "get_Info()D",
			"get_Record()Z", "set_Record(Z)V", "get_TestToolMode()I", "set_TestToolMode(I)V", "get_RecordFile()S",
			"set_RecordFile(S)V", "get_Busy()Z", "set_Busy(Z)V", "get_IsActive()Z", "set_IsActive(Z)V",
			"get_PassportTransactionId()S", "set_PassportTransactionId(S)V", "get_PassportPreSystemId()S",
			"set_PassportPreSystemId(S)V", "get_PassportSystemId()S", "set_PassportSystemId(S)V"});
		// ISapShell
		MEMBERS.put("151", new String[] {"SetFocus()V", "FindById(SO)D", "FindById(S)D", "FindByName(SS)D",
			"FindByNameEx(SI)D", "FindAllByName(SS)D", "FindAllByNameEx(SI)D", "SelectContextMenuItem(S)V",
			"SelectContextMenuItemByText(S)V", "SelectContextMenuItemByPosition(S)V", "Visualize(ZO)Z",
			"Visualize(Z)Z", "DumpState(S)D", "get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V",
			"get_TypeAsNumber()I", "set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V",
			"get_Id()S", "set_Id(S)V", "get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I",
			"set_Width(I)V", "get_Height()I", "set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V",
			"get_ScreenTop()I", "set_ScreenTop(I)V", "get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z",
			"set_Changeable(Z)V", "get_Modified()Z", "set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V",
			"get_AccTooltip()S", "set_AccTooltip(S)V", "get_AccLabelCollection()D", "get_AccText()S",
			"set_AccText(S)V", "get_AccTextOnRequest()S", "set_AccTextOnRequest(S)V", "get_ParentFrame()D",
			"get_Children()D", "get_SubType()S", "set_SubType(S)V", "get_CurrentContextMenu()D", "get_Handle()I",
			"set_Handle(I)V"});
		// ISapSimpleContainerTarget
		MEMBERS.put("152", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "FindById(SO)D",
			"FindById(S)D", "FindByName(SS)D", "FindByNameEx(SI)D", "FindAllByName(SS)D", "FindAllByNameEx(SI)D",
			"get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I",
			"set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V",
			"get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I", "set_Width(I)V", "get_Height()I",
			"set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V",
			"get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z",
			"set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V",
			"get_AccLabelCollection()D", "get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S",
			"set_AccTextOnRequest(S)V", "get_ParentFrame()D", "get_Children()D"});
		// ISapSplitCtrlScripting
		MEMBERS.put("153", new String[] {"set_Control(O)V", "Notify(II)V", "NotifyControlEvent(IZO)V",
			"NotifyContainerSink(O)V", "DumpState(S)O", "HitTest(II)S", "GetRect(S)O", "IsReadOnlyCall(I)I",
			"get_Name()S", "get_Type()S", "get_SubType()S", "get_Id()S", "get_Text()S", "set_Text(S)V",
			"get_Tooltip()S", "get_Changeable()Z"});
		// ISapStageCtrlScripting
		MEMBERS.put("154", new String[] {"set_Control(O)V", "Notify(II)V", "NotifyControlEvent(IZO)V",
			"NotifyContainerSink(O)V", "DumpState(S)O", "HitTest(II)S", "GetRect(S)O", "IsReadOnlyCall(I)I",
			"get_Name()S", "get_Type()S", "get_SubType()S", "get_Id()S", "get_Text()S", "set_Text(S)V",
			"get_Tooltip()S", "get_Changeable()Z"});
		// ISapStatusbarTarget
		MEMBERS.put("155", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "DumpState(S)D",
			"get_MessageParameter(I)S", "DoubleClick()V", "get_Name()S", "set_Name(S)V", "get_Type()S",
			"set_Type(S)V", "get_TypeAsNumber()I", "set_TypeAsNumber(I)V", "get_ContainerType()Z",
			"set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V", "get_Parent()D", "get_Text()S", "set_Text(S)V",
			"get_Width()I", "set_Width(I)V", "get_Height()I", "set_Height(I)V", "get_ScreenLeft()I",
			"set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V", "get_Tooltip()S", "set_Tooltip(S)V",
			"get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z", "set_Modified(Z)V", "get_IconName()S",
			"set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V", "get_AccLabelCollection()D",
			"get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S", "set_AccTextOnRequest(S)V",
			"get_ParentFrame()D", "get_MessageType()S", "set_MessageType(S)V", "get_MessageId()S",
			"set_MessageId(S)V", "get_MessageNumber()S", "set_MessageNumber(S)V", "get_MessageAsPopup()Z",
			"set_MessageAsPopup(Z)V"});
		// ISapTabbedPane
		MEMBERS.put("156", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "DumpState(S)D",
			"FindById(SO)D", "FindById(S)D", "FindByName(SS)D", "FindByNameEx(SI)D", "FindAllByName(SS)D",
			"FindAllByNameEx(SI)D", "get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V",
			"get_TypeAsNumber()I", "set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V",
			"get_Id()S", "set_Id(S)V", "get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I",
			"set_Width(I)V", "get_Height()I", "set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V",
			"get_ScreenTop()I", "set_ScreenTop(I)V", "get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z",
			"set_Changeable(Z)V", "get_Modified()Z", "set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V",
			"get_AccTooltip()S", "set_AccTooltip(S)V", "get_AccLabelCollection()D", "get_AccText()S",
			"set_AccText(S)V", "get_AccTextOnRequest()S", "set_AccTextOnRequest(S)V", "get_ParentFrame()D",
			"get_Children()D", "get_LeftTab()D", "get_SelectedTab()D"});
		// ISapTableColumnTarget
		MEMBERS.put("157", new String[] {"Item(O)D", "ElementAt(I)D", "get_NewEnum()O", "set_NewEnum(O)V",
			"get_Count()I", "set_Count(I)V", "get_Length()I", "set_Length(I)V", "get_Type()S", "set_Type(S)V",
			"get_TypeAsNumber()I", "set_TypeAsNumber(I)V", "get_Title()S", "set_Title(S)V", "get_Fixed()Z",
			"set_Fixed(Z)V", "get_Selected()Z", "set_Selected(Z)V", "get_Tooltip()S", "set_Tooltip(S)V",
			"get_IconName()S", "set_IconName(S)V"});
		// ISapTableControlTarget
		MEMBERS.put("158", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "FindById(SO)D",
			"FindById(S)D", "FindByName(SS)D", "FindByNameEx(SI)D", "FindAllByName(SS)D", "FindAllByNameEx(SI)D",
			"ReorderTable(S)V", "ConfigureLayout()V", "GetAbsoluteRow(I)D", "DumpState(S)D", "SelectAllColumns()V",
			"get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I",
			"set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V",
			"get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I", "set_Width(I)V", "get_Height()I",
			"set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V",
			"get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z",
			"set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V",
			"get_AccLabelCollection()D", "get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S",
			"set_AccTextOnRequest(S)V", "get_ParentFrame()D", "get_Children()D", "get_ColSelectMode()I",
			"set_ColSelectMode(I)V", "get_Columns()D", "get_RowSelectMode()I", "set_RowSelectMode(I)V", "get_Rows()D",
			"get_VerticalScrollbar()D", "get_HorizontalScrollbar()D", "get_TableFieldName()S",
			"set_TableFieldName(S)V", "get_CurrentCol()I", "set_CurrentCol(I)V", "get_CurrentRow()I",
			"set_CurrentRow(I)V"});
		// ISapTableRowTarget
		MEMBERS.put("159", new String[] {"Item(O)D", "ElementAt(I)D", "get_NewEnum()O", "set_NewEnum(O)V",
			"get_Count()I", "set_Count(I)V", "get_Length()I", "set_Length(I)V", "get_Type()S", "set_Type(S)V",
			"get_TypeAsNumber()I", "set_TypeAsNumber(I)V", "get_Selected()Z", "set_Selected(Z)V"});
		// ISapTabTarget
		MEMBERS.put("160", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "FindById(SO)D",
			"FindById(S)D", "FindByName(SS)D", "FindByNameEx(SI)D", "FindAllByName(SS)D", "FindAllByNameEx(SI)D",
			"Select()V", "ScrollToLeft()V", "get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V",
			"get_TypeAsNumber()I", "set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V",
			"get_Id()S", "set_Id(S)V", "get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I",
			"set_Width(I)V", "get_Height()I", "set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V",
			"get_ScreenTop()I", "set_ScreenTop(I)V", "get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z",
			"set_Changeable(Z)V", "get_Modified()Z", "set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V",
			"get_AccTooltip()S", "set_AccTooltip(S)V", "get_AccLabelCollection()D", "get_AccText()S",
			"set_AccText(S)V", "get_AccTextOnRequest()S", "set_AccTextOnRequest(S)V", "get_ParentFrame()D",
			"get_Children()D"});
		// ISapTexteditTarget
		MEMBERS.put("161", new String[] {"SetSelectionIndexes(II)V", "SetUnprotectedTextPart(IS)Z",
			"DoubleClick()V", "SingleFileDropped(S)V", "MultipleFilesDropped()V", "PressF1()V", "PressF4()V",
			"ContextMenu()V", "SelectContextMenuItem(S)V", "ModifiedStatusChanged(Z)V", "GetUnprotectedTextPart(I)S",
			"get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_SubType()S", "set_SubType(S)V",
			"get_Id()S", "set_Id(S)V", "get_Text()S", "set_Text(S)V", "get_Tooltip()S", "set_Tooltip(S)V",
			"get_Changeable()Z", "set_Changeable(Z)V", "get_FirstVisibleLine()I", "set_FirstVisibleLine(I)V",
			"get_NumberOfUnprotectedTextParts()I", "set_NumberOfUnprotectedTextParts(I)V",
			"get_SelectionIndexStart()I", "set_SelectionIndexStart(I)V", "get_SelectionIndexEnd()I",
			"set_SelectionIndexEnd(I)V"});
		// ISapTextFieldTarget
		MEMBERS.put("162", new String[] {"SetFocus()V", "DumpState(S)D", "Visualize(ZO)Z", "Visualize(Z)Z",
			"get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I",
			"set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V",
			"get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I", "set_Width(I)V", "get_Height()I",
			"set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V",
			"get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z",
			"set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V",
			"get_AccLabelCollection()D", "get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S",
			"set_AccTextOnRequest(S)V", "get_ParentFrame()D", "get_LeftLabel()D", "get_RightLabel()D",
			"get_MaxLength()I", "set_MaxLength(I)V", "get_Numerical()Z", "set_Numerical(Z)V", "get_Required()Z",
			"set_Required(Z)V", "get_CaretPosition()I", "set_CaretPosition(I)V", "get_Highlighted()Z",
			"set_Highlighted(Z)V", "get_IsHotspot()Z", "set_IsHotspot(Z)V", "get_IsLeftLabel()Z",
			"set_IsLeftLabel(Z)V", "get_IsRightLabel()Z", "set_IsRightLabel(Z)V"});
		// ISapTitleBarTarget
		MEMBERS.put("163", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "DumpState(S)D",
			"FindById(SO)D", "FindById(S)D", "FindByName(SS)D", "FindByNameEx(SI)D", "FindAllByName(SS)D",
			"FindAllByNameEx(SI)D", "get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V",
			"get_TypeAsNumber()I", "set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V",
			"get_Id()S", "set_Id(S)V", "get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I",
			"set_Width(I)V", "get_Height()I", "set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V",
			"get_ScreenTop()I", "set_ScreenTop(I)V", "get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z",
			"set_Changeable(Z)V", "get_Modified()Z", "set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V",
			"get_AccTooltip()S", "set_AccTooltip(S)V", "get_AccLabelCollection()D", "get_AccText()S",
			"set_AccText(S)V", "get_AccTextOnRequest()S", "set_AccTextOnRequest(S)V", "get_ParentFrame()D",
			"get_Children()D"});
		// ISapToolbarControlTarget
		MEMBERS.put("164", new String[] {"PressButton(S)V", "PressContextButton(S)V", "SelectMenuItem(S)V",
			"GetMenuItemIdFromPosition(I)S", "SelectMenuItemByText(S)V", "GetButtonId(I)S", "GetButtonIcon(I)S",
			"GetButtonType(I)S", "GetButtonEnabled(I)Z", "GetButtonText(I)S", "GetButtonChecked(I)Z",
			"GetButtonTooltip(I)S", "get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_SubType()S",
			"set_SubType(S)V", "get_Id()S", "set_Id(S)V", "get_Text()S", "set_Text(S)V", "get_Tooltip()S",
			"set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_ButtonCount()I", "set_ButtonCount(I)V"});
		// ISAPToolbarScripting
		MEMBERS.put("165", new String[] {"set_Control(O)V", "Notify(II)V", "NotifyControlEvent(IZO)V",
			"NotifyContainerSink(O)V", "DumpState(S)O", "HitTest(II)S", "GetRect(S)O", "IsReadOnlyCall(I)I",
			"get_Name()S", "get_Type()S", "get_SubType()S", "get_Id()S", "get_Text()S", "set_Text(S)V",
			"get_Tooltip()S", "get_Changeable()Z", "PressButton(S)V", "PressContextButton(S)V", "SelectMenuItem(S)V",
			"GetMenuItemIdFromPosition(I)S", "SelectMenuItemByText(S)V", "get_ButtonCount()I", "GetButtonId(I)S",
			"GetButtonIcon(I)S", "GetButtonType(I)S", "GetButtonEnabled(I)Z", "GetButtonText(I)S",
			"GetButtonChecked(I)Z", "GetButtonTooltip(I)S"});
		// ISapToolbarTarget
		MEMBERS.put("166", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "FindById(SO)D",
			"FindById(S)D", "FindByName(SS)D", "FindByNameEx(SI)D", "FindAllByName(SS)D", "FindAllByNameEx(SI)D",
			"get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I",
			"set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V",
			"get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I", "set_Width(I)V", "get_Height()I",
			"set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V",
			"get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z",
			"set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V",
			"get_AccLabelCollection()D", "get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S",
			"set_AccTextOnRequest(S)V", "get_ParentFrame()D", "get_Children()D"});
		// ISapTreeTarget
		MEMBERS.put("167", new String[] {"DoubleClickNode(S)V", "DefaultContextMenu()V", "NodeContextMenu(S)V",
			"PressButton(SS)V", "ChangeCheckbox(SSZ)V", "PressHeader(S)V", "HeaderContextMenu(S)V",
			"ItemContextMenu(SS)V", "DoubleClickItem(SS)V", "ClickLink(SS)V", "SelectItem(SS)V", "SelectNode(S)V",
			"UnselectNode(S)V", "UnselectAll()V", "CollapseNode(S)V", "ExpandNode(S)V", "SetColumnWidth(SI)V",
			"SelectColumn(S)V", "UnselectColumn(S)V", "PressKey(S)V", "EnsureVisibleHorizontalItem(SS)V",
			"FindNodeKeyByPath(S)S", "GetNodeTextByPath(S)S", "GetNodeChildrenCountByPath(S)I", "GetTreeType()I",
			"GetColumnHeaders()O", "GetNodeKeyByPath(S)S", "GetNodesCol()O", "GetSubNodesCol(S)O",
			"GetNodeTextByKey(S)S", "GetItemText(SS)S", "GetParent(S)S", "GetSelectionMode()I", "GetColumnCol(S)O",
			"GetItemType(SS)I", "GetColumnNames()O", "GetCheckBoxState(SS)I", "GetNodePathByKey(S)S",
			"SelectedItemColumn()S", "SelectedItemNode()S", "SetCheckBoxState(SSI)V", "GetColumnTitles()O",
			"GetIsHighLighted(SS)H", "GetSelectedNodes()O", "GetNextNodeKey(S)S", "GetPreviousNodeKey(S)S",
			"IsFolder(S)Z", "IsFolderExpanded(S)Z", "IsFolderExpandable(S)Z", "GetNodeToolTip(S)S",
			"GetItemToolTip(SS)S", "GetHierarchyLevel(S)I", "GetListTreeNodeItemCount(S)I", "get_Name()S",
			"set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_SubType()S", "set_SubType(S)V", "get_Id()S",
			"set_Id(S)V", "get_Text()S", "set_Text(S)V", "get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z",
			"set_Changeable(Z)V", "get_SelectedNode()S", "set_SelectedNode(S)V", "get_TopNode()S", "set_TopNode(S)V",
			"get_HierarchyHeaderWidth()I", "set_HierarchyHeaderWidth(I)V", "get_ColumnOrder()O", "set_ColumnOrder(O)V"});
		// ISapUtils
		MEMBERS.put("168", new String[] {"ShowMessageBox(SSII)I", "OpenFile(S)I", "CloseFile(I)V", "Write(IS)V",
			"WriteLine(IS)V", "get_MESSAGE_TYPE_INFORMATION()I", "set_MESSAGE_TYPE_INFORMATION(I)V",
			"get_MESSAGE_TYPE_QUESTION()I", "set_MESSAGE_TYPE_QUESTION(I)V", "get_MESSAGE_TYPE_WARNING()I",
			"set_MESSAGE_TYPE_WARNING(I)V", "get_MESSAGE_TYPE_ERROR()I", "set_MESSAGE_TYPE_ERROR(I)V",
			"get_MESSAGE_TYPE_PLAIN()I", "set_MESSAGE_TYPE_PLAIN(I)V", "get_MESSAGE_OPTION_OK()I",
			"set_MESSAGE_OPTION_OK(I)V", "get_MESSAGE_OPTION_YESNO()I", "set_MESSAGE_OPTION_YESNO(I)V",
			"get_MESSAGE_OPTION_OKCANCEL()I", "set_MESSAGE_OPTION_OKCANCEL(I)V", "get_MESSAGE_RESULT_CANCEL()I",
			"set_MESSAGE_RESULT_CANCEL(I)V", "get_MESSAGE_RESULT_OK()I", "set_MESSAGE_RESULT_OK(I)V",
			"get_MESSAGE_RESULT_YES()I", "set_MESSAGE_RESULT_YES(I)V", "get_MESSAGE_RESULT_NO()I",
			"set_MESSAGE_RESULT_NO(I)V"});
		// ISapVContainerTarget
		MEMBERS.put("169", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "FindById(SO)D",
			"FindById(S)D", "FindByName(SS)D", "FindByNameEx(SI)D", "FindAllByName(SS)D", "FindAllByNameEx(SI)D",
			"get_Name()S", "set_Name(S)V", "get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I",
			"set_TypeAsNumber(I)V", "get_ContainerType()Z", "set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V",
			"get_Parent()D", "get_Text()S", "set_Text(S)V", "get_Width()I", "set_Width(I)V", "get_Height()I",
			"set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V", "get_ScreenTop()I", "set_ScreenTop(I)V",
			"get_Tooltip()S", "set_Tooltip(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z",
			"set_Modified(Z)V", "get_IconName()S", "set_IconName(S)V", "get_AccTooltip()S", "set_AccTooltip(S)V",
			"get_AccLabelCollection()D", "get_AccText()S", "set_AccText(S)V", "get_AccTextOnRequest()S",
			"set_AccTextOnRequest(S)V", "get_ParentFrame()D", "get_Children()D"});
		// ISapWindowTarget
		MEMBERS.put("170", new String[] {"SetFocus()V", "Visualize(ZO)Z", "Visualize(Z)Z", "IsVKeyAllowed(I)Z",
			"SendVKey(I)V", "FindById(SO)D", "FindById(S)D", "FindByName(SS)D", "FindByNameEx(SI)D",
			"FindAllByName(SS)D", "FindAllByNameEx(SI)D", "MoveWindow(IIII)V", "Iconify()V", "Restore()V",
			"Maximize()V", "HardCopy(S)S", "Close()V", "ShowMessageBox(SSII)I", "get_Name()S", "set_Name(S)V",
			"get_Type()S", "set_Type(S)V", "get_TypeAsNumber()I", "set_TypeAsNumber(I)V", "get_ContainerType()Z",
			"set_ContainerType(Z)V", "get_Id()S", "set_Id(S)V", "get_Parent()D", "get_Width()I", "set_Width(I)V",
			"get_Height()I", "set_Height(I)V", "get_ScreenLeft()I", "set_ScreenLeft(I)V", "get_ScreenTop()I",
			"set_ScreenTop(I)V", "get_Tooltip()S", "set_Tooltip(S)V", "get_WorkingPaneWidth()I",
			"set_WorkingPaneWidth(I)V", "get_WorkingPaneHeight()I", "set_WorkingPaneHeight(I)V", "get_Text()S",
			"set_Text(S)V", "get_Changeable()Z", "set_Changeable(Z)V", "get_Modified()Z", "set_Modified(Z)V",
			"get_IconName()S", "set_IconName(S)V", "get_ElementVisualizationMode()Z",
			"set_ElementVisualizationMode(Z)V", "get_Children()D", "get_Iconic()Z", "set_Iconic(Z)V", "get_Handle()I",
			"set_Handle(I)V", "get_SystemFocus()D", "get_GuiFocus()D"});
		// ITableTreeControlScripting
		MEMBERS.put("171", new String[] {"set_Control(O)V", "Notify(II)V", "NotifyControlEvent(IZO)V",
			"NotifyContainerSink(O)V", "DumpState(S)O", "HitTest(II)S", "GetRect(S)O", "IsReadOnlyCall(I)I",
			"get_Name()S", "get_Type()S", "get_SubType()S", "get_Id()S", "get_Text()S", "set_Text(S)V",
			"get_Tooltip()S", "get_Changeable()Z", "DoubleClickNode(S)V", "DefaultContextMenu()V",
			"NodeContextMenu(S)V", "PressButton(SS)V", "ChangeCheckbox(SSZ)V", "PressHeader(S)V",
			"HeaderContextMenu(S)V", "ItemContextMenu(SS)V", "DoubleClickItem(SS)V", "ClickLink(SS)V",
			"set_SelectedNode(S)V", "get_SelectedNode()S", "set_TopNode(S)V", "get_TopNode()S",
			"set_HierarchyHeaderWidth(I)V", "set_ColumnOrder(O)V", "SelectItem(SS)V", "SelectNode(S)V",
			"UnselectNode(S)V", "UnselectAll()V", "CollapseNode(S)V", "ExpandNode(S)V", "SetColumnWidth(SI)V",
			"SelectColumn(S)V", "UnselectColumn(S)V", "PressKey(S)V", "EnsureVisibleHorizontalItem(SS)V",
			"FindNodeKeyByPath(S)S", "GetNodeTextByPath(S)S", "GetNodeChildrenCountByPath(S)I", "GetTreeType()I",
			"GetColumnHeaders()O", "GetNodeKeyByPath(S)S", "GetNodesCol()O", "GetSubNodesCol(S)O",
			"GetNodeTextByKey(S)S", "GetItemText(SS)S", "GetParent(S)S", "GetSelectionMode()I", "GetColumnCol(S)O",
			"GetItemType(SS)I", "GetColumnNames()O", "GetCheckBoxState(SS)I", "GetNodePathByKey(S)S",
			"SelectedItemColumn()S", "SelectedItemNode()S", "TestSelected(OO)V", "SetCheckBoxState(SSI)V",
			"GetColumnTitles()O", "GetIsHighLighted(SS)H", "GetSelectedNodes()O", "GetNextNodeKey(S)S",
			"GetPreviousNodeKey(S)S", "IsFolder(S)Z", "IsFolderExpanded(S)Z", "IsFolderExpandable(S)Z",
			"GetNodeToolTip(S)S", "GetItemToolTip(SS)S", "GetHierarchyLevel(S)I", "GetListTreeNodeItemCount(S)I",
			"GetNodeChildrenCount(S)I", "GetNodeIndex(S)I"});
		// ITextEditCtrlScripting
		MEMBERS.put("172", new String[] {"set_Control(O)V", "Notify(II)V", "NotifyControlEvent(IZO)V",
			"NotifyContainerSink(O)V", "DumpState(S)O", "HitTest(II)S", "GetRect(S)O", "IsReadOnlyCall(I)I",
			"get_Name()S", "get_Type()S", "get_SubType()S", "get_Id()S", "get_Text()S", "set_Text(S)V",
			"get_Tooltip()S", "get_Changeable()Z", "get_FirstVisibleLine()I", "set_FirstVisibleLine(I)V",
			"SetSelectionIndexes(II)V", "SetUnprotectedTextPart(IS)Z", "DoubleClick()V", "SingleFileDropped(S)V",
			"MultipleFilesDropped()V", "PressF1()V", "PressF4()V", "ContextMenu()V", "SelectContextMenuItem(S)V",
			"ModifiedStatusChanged(Z)V", "GetUnprotectedTextPart(I)S", "get_NumberOfUnprotectedTextParts()I",
			"get_SelectionIndexStart()I", "get_SelectionIndexEnd()I"});
		// IWebViewer2DScripting
		MEMBERS.put("173", new String[] {"set_Control(O)V", "Notify(II)V", "NotifyControlEvent(IZO)V",
			"NotifyContainerSink(O)V", "DumpState(S)O", "HitTest(II)S", "GetRect(S)O", "IsReadOnlyCall(I)I",
			"get_Name()S", "get_Type()S", "get_SubType()S", "get_Id()S", "get_Text()S", "set_Text(S)V",
			"get_Tooltip()S", "get_Changeable()Z", "set_AnnotationEnabled(I)V", "get_AnnotationEnabled()I",
			"set_AnnotationMode(I)V", "get_AnnotationMode()I", "get_RedliningStream()S", "set_RedliningStream(S)V",
			"annotationTextRequest(S)V"});
		// IWebViewer3DScripting
		MEMBERS.put("174", new String[] {"set_Control(O)V", "Notify(II)V", "NotifyControlEvent(IZO)V",
			"NotifyContainerSink(O)V", "DumpState(S)O", "HitTest(II)S", "GetRect(S)O", "IsReadOnlyCall(I)I",
			"get_Name()S", "get_Type()S", "get_SubType()S", "get_Id()S", "get_Text()S", "set_Text(S)V",
			"get_Tooltip()S", "get_Changeable()Z"});
		// _Dsapfewse
		MEMBERS.put("175", new String[] {"AddHistoryEntry(SS)Z", "DropHistory()Z", "FindById(S)D", "Ignore(I)V",
			"OpenConnection(S)D", "OpenConnectionByConnectionString(S)D", "Quit()V", "RegisterROT()Z", "RevokeROT()V",
			"get_AllowSystemMessages()Z", "get_Children()D", "get_ConnectionErrorText()S", "get_Connections()D",
			"get_ContainerType()Z", "get_HistoryEnabled()Z", "get_Id()S", "get_MajorVersion()I",
			"get_MinorVersion()I", "get_Name()S", "get_NewVisualDesign()Z", "get_Parent()D", "get_Patchlevel()I",
			"get_Revision()I", "get_Type()S", "get_TypeAsNumber()I", "get_Utils()D", "set_AllowSystemMessages(Z)V",
			"set_ConnectionErrorText(S)V", "set_ContainerType(Z)V", "set_HistoryEnabled(Z)V", "set_Id(S)V",
			"set_MajorVersion(I)V", "set_MinorVersion(I)V", "set_Name(S)V", "set_NewVisualDesign(Z)V",
			"set_Patchlevel(I)V", "set_Revision(I)V", "set_Type(S)V", "set_TypeAsNumber(I)V"});
	}
}
