/*
 * Controls a combo box by sending string arrays, made of class code "106", a member code from "1"
 * to "54" and the IDispatch text, to the inherited callVoid, callInt, callString and callBoolean.
 * Its members match ISapCheckBoxTarget up to get_ParentFrame, but SetKeySpace takes code "5".
 * Every later code is therefore one higher than the matching check box member, so codes cannot be
 * copied between the two classes. Members that return GUI objects wrap the int result with
 * sapSession in a new Gui proxy. The tail adds labels, a required flag, key and value, and access
 * to the entry list.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapComboBoxTarget extends SapProxyDispatch {
	public ISapComboBoxTarget(SapProxyDispatch myProxyDispatch) {
		super(myProxyDispatch);
	}

	public ISapComboBoxTarget(SAPSessionProxy mySession) {
		super(mySession);
	}

	public ISapComboBoxTarget(SAPSessionProxy mySession, int id)
	{
		super(mySession, id);
	}

	public void SetFocus() {
		callVoid(new String[] {"106","1",String.valueOf(IDispatch)});
	}

	/**
	 * The exclRefr argument is converted with toString(), so null throws NullPointerException
	 * before sending.
	 */
	public boolean Visualize(boolean visible, Object exclRefr) {
		return callBoolean(new String[] {"106","2",String.valueOf(IDispatch), String.valueOf(visible), exclRefr.toString()});
	}
	/**
	 * The one-argument overload uses code "3", not "2".
	 */
	public boolean Visualize(boolean visible) {
		return callBoolean(new String[] {"106","3",String.valueOf(IDispatch), String.valueOf(visible)});
	}

	/**
	 * Each call wraps the returned int in a fresh GuiCollection.
	 */
	public GuiCollection DumpState(String path) {
		return new GuiCollection(sapSession, callInt(new String[] {"106","4",String.valueOf(IDispatch), path}));
	}

	/**
	 * Sends only the header. Placing it at code "5" is what moves get_Name to "6" here, against
	 * "5" in ISapCheckBoxTarget.
	 */
	public void SetKeySpace() {
		callVoid(new String[] {"106","5",String.valueOf(IDispatch)});
	}

	public String get_Name() {
		return callString(new String[] {"106","6",String.valueOf(IDispatch)} );
	}

	public void set_Name(String param0) {
		callVoid(new String[] {"106","7",String.valueOf(IDispatch), param0});
	}

	public String get_Type() {
		return callString(new String[] {"106","8",String.valueOf(IDispatch)} );
	}

	public void set_Type(String param0) {
		callVoid(new String[] {"106","9",String.valueOf(IDispatch), param0});
	}

	public int get_TypeAsNumber() {
		return callInt(new String[] {"106","10",String.valueOf(IDispatch)} );
	}

	public void set_TypeAsNumber(int param0) {
		callVoid(new String[] {"106","11",String.valueOf(IDispatch), String.valueOf(param0)});
	}

	public boolean get_ContainerType() {
		return callBoolean(new String[] {"106","12",String.valueOf(IDispatch)} );
	}

	public void set_ContainerType(boolean param0) {
		callVoid(new String[] {"106","13",String.valueOf(IDispatch), String.valueOf(param0)});
	}

	public String get_Id() {
		return callString(new String[] {"106","14",String.valueOf(IDispatch)} );
	}

	public void set_Id(String param0) {
		callVoid(new String[] {"106","15",String.valueOf(IDispatch), param0});
	}

	/**
	 * The parent int is wrapped in a new GuiComponent, and no setter follows, so get_Text takes
	 * "17".
	 */
	public GuiComponent get_Parent() {
		return new GuiComponent(sapSession, callInt(new String[] {"106","16",String.valueOf(IDispatch)}));
	}

	public String get_Text() {
		return callString(new String[] {"106","17",String.valueOf(IDispatch)} );
	}

	public void set_Text(String param0) {
		callVoid(new String[] {"106","18",String.valueOf(IDispatch), param0});
	}

	public int get_Width() {
		return callInt(new String[] {"106","19",String.valueOf(IDispatch)} );
	}

	public void set_Width(int param0) {
		callVoid(new String[] {"106","20",String.valueOf(IDispatch), String.valueOf(param0)});
	}

	public int get_Height() {
		return callInt(new String[] {"106","21",String.valueOf(IDispatch)} );
	}

	public void set_Height(int param0) {
		callVoid(new String[] {"106","22",String.valueOf(IDispatch), String.valueOf(param0)});
	}

	public int get_ScreenLeft() {
		return callInt(new String[] {"106","23",String.valueOf(IDispatch)} );
	}

	public void set_ScreenLeft(int param0) {
		callVoid(new String[] {"106","24",String.valueOf(IDispatch), String.valueOf(param0)});
	}

	public int get_ScreenTop() {
		return callInt(new String[] {"106","25",String.valueOf(IDispatch)} );
	}

	public void set_ScreenTop(int param0) {
		callVoid(new String[] {"106","26",String.valueOf(IDispatch), String.valueOf(param0)});
	}

	public String get_Tooltip() {
		return callString(new String[] {"106","27",String.valueOf(IDispatch)} );
	}

	public void set_Tooltip(String param0) {
		callVoid(new String[] {"106","28",String.valueOf(IDispatch), param0});
	}

	public boolean get_Changeable() {
		return callBoolean(new String[] {"106","29",String.valueOf(IDispatch)} );
	}

	public void set_Changeable(boolean param0) {
		callVoid(new String[] {"106","30",String.valueOf(IDispatch), String.valueOf(param0)});
	}

	public boolean get_Modified() {
		return callBoolean(new String[] {"106","31",String.valueOf(IDispatch)} );
	}

	public void set_Modified(boolean param0) {
		callVoid(new String[] {"106","32",String.valueOf(IDispatch), String.valueOf(param0)});
	}

	public String get_IconName() {
		return callString(new String[] {"106","33",String.valueOf(IDispatch)} );
	}

	public void set_IconName(String param0) {
		callVoid(new String[] {"106","34",String.valueOf(IDispatch), param0});
	}

	public String get_AccTooltip() {
		return callString(new String[] {"106","35",String.valueOf(IDispatch)} );
	}

	public void set_AccTooltip(String param0) {
		callVoid(new String[] {"106","36",String.valueOf(IDispatch), param0});
	}

	/**
	 * Read-only, with no setter at code "38", which goes to get_AccText.
	 */
	public GuiComponentCollection get_AccLabelCollection() {
		return new GuiComponentCollection(sapSession, callInt(new String[] {"106","37",String.valueOf(IDispatch)}));
	}

	public String get_AccText() {
		return callString(new String[] {"106","38",String.valueOf(IDispatch)} );
	}

	public void set_AccText(String param0) {
		callVoid(new String[] {"106","39",String.valueOf(IDispatch), param0});
	}

	public String get_AccTextOnRequest() {
		return callString(new String[] {"106","40",String.valueOf(IDispatch)} );
	}

	public void set_AccTextOnRequest(String param0) {
		callVoid(new String[] {"106","41",String.valueOf(IDispatch), param0});
	}

	public GuiComponent get_ParentFrame() {
		return new GuiComponent(sapSession, callInt(new String[] {"106","42",String.valueOf(IDispatch)}));
	}

	/**
	 * Both labels come back as ints wrapped in GuiVComponent rather than GuiComponent, and each
	 * call builds a new wrapper.
	 */
	public GuiVComponent get_LeftLabel() {
		return new GuiVComponent(sapSession, callInt(new String[] {"106","43",String.valueOf(IDispatch)}));
	}

	public GuiVComponent get_RightLabel() {
		return new GuiVComponent(sapSession, callInt(new String[] {"106","44",String.valueOf(IDispatch)}));
	}

	/**
	 * The required flag is read through callBoolean and written as "true" or "false".
	 */
	public boolean get_Required() {
		return callBoolean(new String[] {"106","45",String.valueOf(IDispatch)} );
	}

	public void set_Required(boolean param0) {
		callVoid(new String[] {"106","46",String.valueOf(IDispatch), String.valueOf(param0)});
	}

	/**
	 * get_Key and get_Value send codes "47" and "49". The members of the same names in
	 * ISapComboBoxEntryTarget send "1" and "3" under class "105", so only the class code tells
	 * them apart.
	 */
	public String get_Key() {
		return callString(new String[] {"106","47",String.valueOf(IDispatch)} );
	}

	public void set_Key(String param0) {
		callVoid(new String[] {"106","48",String.valueOf(IDispatch), param0});
	}

	public String get_Value() {
		return callString(new String[] {"106","49",String.valueOf(IDispatch)} );
	}

	public void set_Value(String param0) {
		callVoid(new String[] {"106","50",String.valueOf(IDispatch), param0});
	}

	/**
	 * Entries come back as one GuiCollection built from the int result. get_CurListBoxEntry below
	 * wraps a single int in a GuiComboBoxEntry, and neither method reads through the other.
	 */
	public GuiCollection get_Entries() {
		return new GuiCollection(sapSession, callInt(new String[] {"106","51",String.valueOf(IDispatch)}));
	}

	/**
	 * The list box flag is a boolean pair at codes "52" and "53", sent as "true" or "false" when
	 * written.
	 */
	public boolean get_IsListBoxActive() {
		return callBoolean(new String[] {"106","52",String.valueOf(IDispatch)} );
	}

	public void set_IsListBoxActive(boolean param0) {
		callVoid(new String[] {"106","53",String.valueOf(IDispatch), String.valueOf(param0)});
	}

	/**
	 * Builds a new GuiComboBoxEntry from sapSession and the returned int on every call. Nothing is
	 * cached here, so each call asks again and reflects the entry at call time.
	 */
	public GuiComboBoxEntry get_CurListBoxEntry() {
		return new GuiComboBoxEntry(sapSession, callInt(new String[] {"106","54",String.valueOf(IDispatch)}));
	}
}
