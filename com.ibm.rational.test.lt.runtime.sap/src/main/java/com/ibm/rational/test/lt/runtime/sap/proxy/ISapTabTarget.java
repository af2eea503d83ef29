/*
 * Sends tab operations to the SAP session as numbered calls through the inherited helpers. Each
 * request is an array of "160", a method index from 1 to 49, the IDispatch handle and the
 * arguments as text. Lookup methods (FindById, FindByName, FindAllByName and their variants) and
 * object-valued properties read an int with callInt and wrap it, with sapSession, in a new
 * GuiComponent or GuiComponentCollection. Other methods return callVoid, callString, callInt or
 * callBoolean results directly.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapTabTarget extends SapProxyDispatch {
	
	/**
	 * The constructors pass everything to SapProxyDispatch, which supplies the sapSession and
	 * IDispatch values used by every method.
	 */
	public ISapTabTarget(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}
	public ISapTabTarget(SAPSessionProxy mySession) {
		super(mySession);
	}
	public ISapTabTarget(SAPSessionProxy mySession, int id) {
		super(mySession, id);
	}
	
	public void SetFocus() {
		// Minimal request: class code, index 1 and the handle, with no arguments.
		String[] params = new String[]{"160", "1", String.valueOf(IDispatch)};
		callVoid(params);
	}
	
	public boolean Visualize(boolean iVisualize, Object iArea) {
		// iArea is sent as its toString() text, so passing null throws NullPointerException. The
		// one-argument overload at index 3 leaves the area out.
		String[] params = new String[]{"160", "2", String.valueOf(IDispatch), String.valueOf(iVisualize), iArea.toString()};
		return callBoolean(params);
	}
	
	public boolean Visualize(boolean iVisualize) {
		String[] params = new String[]{"160", "3", String.valueOf(IDispatch), String.valueOf(iVisualize)};
		return callBoolean(params);
	}
	
	public GuiComponent FindById(String iId, Object iVisibleOnly) {
		// iVisibleOnly is typed Object and sent as its toString() text. For example, Boolean.TRUE
		// becomes "true", and null throws before the call.
		String[] params = new String[]{"160", "4", String.valueOf(IDispatch), iId, iVisibleOnly.toString()};
		return new GuiComponent(sapSession, callInt(params));
	}
	
	public GuiComponent FindById(String iId) {
		// Without the visibility argument this overload has its own index, 5, instead of 4.
		String[] params = new String[]{"160", "5", String.valueOf(IDispatch), iId};
		return new GuiComponent(sapSession, callInt(params));
	}
	
	public GuiComponent FindByName(String iId, String iType) {
		// Name and type are both sent as raw strings. The int result becomes a new GuiComponent.
		String[] params = new String[]{"160", "6", String.valueOf(IDispatch), iId, iType};
		return new GuiComponent(sapSession, callInt(params));
	}
	
	public GuiComponent FindByNameEx(String iId, int iTypeId) {
		// Same as FindByName, except the type goes out as decimal text: FindByNameEx("btn", 40)
		// sends {"160", "7", handle, "btn", "40"}.
		String[] params = new String[]{"160", "7", String.valueOf(IDispatch), iId, String.valueOf(iTypeId)};
		return new GuiComponent(sapSession, callInt(params));
	}
	
	public GuiComponentCollection FindAllByName(String iId, String iType) {
		// The plural lookups wrap the returned int in a GuiComponentCollection instead of a single
		// GuiComponent.
		String[] params = new String[]{"160", "8", String.valueOf(IDispatch), iId, iType};
		return new GuiComponentCollection(sapSession, callInt(params));
	}
	
	public GuiComponentCollection FindAllByNameEx(String iId, int iTypeId) {
		String[] params = new String[]{"160", "9", String.valueOf(IDispatch), iId, String.valueOf(iTypeId)};
		return new GuiComponentCollection(sapSession, callInt(params));
	}
	
	public void Select() {
		// Select and ScrollToLeft take no arguments, and each sends only the class code, its index
		// and the handle.
		String[] params = new String[]{"160", "10", String.valueOf(IDispatch)};
		callVoid(params);
	}
	
	public void ScrollToLeft() {
		String[] params = new String[]{"160", "11", String.valueOf(IDispatch)};
		callVoid(params);
	}
	
	public String get_Name() {
		String[] params = new String[]{"160", "12", String.valueOf(IDispatch)};
		return callString(params);
	}
	public void set_Name(String iPar) {
		String[] params = new String[]{"160", "13", String.valueOf(IDispatch), iPar};
		callVoid(params);
	}
	
	public String get_Type() {
		String[] params = new String[]{"160", "14", String.valueOf(IDispatch)};
		return callString(params);
	}
	public void set_Type(String iPar) {
		String[] params = new String[]{"160", "15", String.valueOf(IDispatch), iPar};
		callVoid(params);
	}
	
	public int get_TypeAsNumber() {
			// Returns the type as the int from callInt. get_Type at index 14 returns it as a
			// string.
			String[] params = new String[]{"160", "16", String.valueOf(IDispatch)};
			return callInt(params);
	}
	public void set_TypeAsNumber(int iPar) {
		String[] params = new String[]{"160", "17", String.valueOf(IDispatch), String.valueOf(iPar)};
		callVoid(params);
	}
	
	public boolean get_ContainerType() {
		String[] params = new String[]{"160", "18", String.valueOf(IDispatch)};
		return callBoolean(params);
	}
	public void set_ContainerType(boolean iPar) {
		String[] params = new String[]{"160", "19", String.valueOf(IDispatch), String.valueOf(iPar)};
		callVoid(params);
	}
	
	public String get_Id() {
		String[] params = new String[]{"160", "20", String.valueOf(IDispatch)};
		return callString(params);
	}
	public void set_Id(String iPar) {
		String[] params = new String[]{"160", "21", String.valueOf(IDispatch), iPar};
		callVoid(params);
	}
	
	public GuiComponent get_Parent() {
		// Each call wraps the int from callInt in a new GuiComponent, so comparing two results by
		// reference tells nothing.
		return new GuiComponent(sapSession, callInt(new String[]{"160", "22", String.valueOf(IDispatch)}));
	}
	
	public String get_Text() {
		String[] params = new String[]{"160", "23", String.valueOf(IDispatch)};
		return callString(params);
	}
	public void set_Text(String iPar) {
		String[] params = new String[]{"160", "24", String.valueOf(IDispatch), iPar};
		callVoid(params);
	}
	
	public int get_Width() {
		String[] params = new String[]{"160", "25", String.valueOf(IDispatch)};
		return callInt(params);
	}
	public void set_Width(int iPar) {
		// Ints such as widths are converted with String.valueOf, so set_Width(-1) sends "-1"
		// unchecked.
		String[] params = new String[]{"160", "26", String.valueOf(IDispatch), String.valueOf(iPar)};
		callVoid(params);
	}
	
	public int get_Height() {
		String[] params = new String[]{"160", "27", String.valueOf(IDispatch)};
		return callInt(params);
	}
	public void set_Height(int iPar) {
		String[] params = new String[]{"160", "28", String.valueOf(IDispatch), String.valueOf(iPar)};
		callVoid(params);
	}
	
	public int get_ScreenLeft() {
		String[] params = new String[]{"160", "29", String.valueOf(IDispatch)};
		return callInt(params);
	}
	public void set_ScreenLeft(int iPar) {
		String[] params = new String[]{"160", "30", String.valueOf(IDispatch), String.valueOf(iPar)};
		callVoid(params);
	}
	
	public int get_ScreenTop() {
		String[] params = new String[]{"160", "31", String.valueOf(IDispatch)};
		return callInt(params);
	}
	public void set_ScreenTop(int iPar) {
		String[] params = new String[]{"160", "32", String.valueOf(IDispatch), String.valueOf(iPar)};
		callVoid(params);
	}
	
	public String get_Tooltip() {
		String[] params = new String[]{"160", "33", String.valueOf(IDispatch)};
		return callString(params);
	}
	public void set_Tooltip(String iPar) {
		String[] params = new String[]{"160", "34", String.valueOf(IDispatch), iPar};
		callVoid(params);
	}
	
	public boolean get_Changeable() {
		String[] params = new String[]{"160", "35", String.valueOf(IDispatch)};
		return callBoolean(params);
	}
	public void set_Changeable(boolean iPar) {
		// Boolean setters send "true" or "false".
		String[] params = new String[]{"160", "36", String.valueOf(IDispatch), String.valueOf(iPar)};
		callVoid(params);
	}
	
	public boolean get_Modified() {
		String[] params = new String[]{"160", "37", String.valueOf(IDispatch)};
		return callBoolean(params);
	}
	public void set_Modified(boolean iPar) {
		String[] params = new String[]{"160", "38", String.valueOf(IDispatch), String.valueOf(iPar)};
		callVoid(params);
	}
	
	public String get_IconName() {
		String[] params = new String[]{"160", "39", String.valueOf(IDispatch)};
		return callString(params);
	}
	public void set_IconName(String iPar) {
		String[] params = new String[]{"160", "40", String.valueOf(IDispatch), iPar};
		callVoid(params);
	}
	
	public String get_AccTooltip() {
		String[] params = new String[]{"160", "41", String.valueOf(IDispatch)};
		return callString(params);
	}
	public void set_AccTooltip(String iPar) {
		String[] params = new String[]{"160", "42", String.valueOf(IDispatch), iPar};
		callVoid(params);
	}
	
	public GuiComponentCollection get_AccLabelCollection() {
		return new GuiComponentCollection(sapSession, callInt(new String[]{"160", "43", String.valueOf(IDispatch)}));
	}
	
	public String get_AccText() {
		String[] params = new String[]{"160", "44", String.valueOf(IDispatch)};
		return callString(params);
	}
	public void set_AccText(String iPar) {
		String[] params = new String[]{"160", "45", String.valueOf(IDispatch), iPar};
		callVoid(params);
	}
	
	public String get_AccTextOnRequest() {
		String[] params = new String[]{"160", "46", String.valueOf(IDispatch)};
		return callString(params);
	}
	public void set_AccTextOnRequest(String iPar) {
		String[] params = new String[]{"160", "47", String.valueOf(IDispatch), iPar};
		callVoid(params);
	}
	
	public GuiComponent get_ParentFrame() {
		return new GuiComponent(sapSession, callInt(new String[]{"160", "48", String.valueOf(IDispatch)}));
	}
	
	public GuiComponentCollection get_Children() {
		// Index 49 is the highest in the class. The int result is wrapped in a new
		// GuiComponentCollection bound to sapSession.
		return new GuiComponentCollection(sapSession, callInt(new String[]{"160", "49", String.valueOf(IDispatch)}));
	}
}
