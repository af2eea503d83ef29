/*
 * Proxy for a remote GUI element that keeps no state of its own. Each method builds a string array
 * and hands it to an inherited helper picked by the return type: callVoid, callBoolean, callInt or
 * callString. Every array holds the fixed class code "130", then a method index, then the
 * IDispatch value as decimal text, then any arguments converted to text. Results that name other
 * elements come back as an int and are wrapped in a new proxy object. The class imposes no order
 * of calls.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * Method indexes run from 1 to 43 in declaration order with no repeats, so within code 130 the
 * second array element alone tells the methods apart.
 */
public class ISapOkCodeFieldTarget extends SapProxyDispatch {

	/**
	 * Each of the three constructors only forwards its arguments to the matching SapProxyDispatch
	 * constructor and sets nothing here.
	 */
	public ISapOkCodeFieldTarget(SapProxyDispatch myProxyDispatch) {
        super(myProxyDispatch);
    }
    
    public ISapOkCodeFieldTarget(SAPSessionProxy mySession) {
        super(mySession);
    }

    public ISapOkCodeFieldTarget(SAPSessionProxy mySession, int id) {
        super(mySession, id);
    }

	
    public void SetFocus() {
        // Sends only the three-element header; for example, with IDispatch 7 the array is {"130",
        // "1", "7"}.
        callVoid(new String[] { "130", "1", Integer.toString(IDispatch) });
    }

	
    /**
     * icon is turned to text with toString, so a null icon throws NullPointerException before the
     * array is handed over. visualManner becomes "true" or "false".
     */
    public boolean Visualize(boolean visualManner, Object icon) {
        return callBoolean(new String[] { "130", "2", Integer.toString(IDispatch), Boolean.toString(visualManner), icon.toString() });
    }

	
    /**
     * Same as the two-argument form but without the icon element and under its own index 3, so the
     * array is four elements long.
     */
    public boolean Visualize(boolean visualManner) {
        return callBoolean(new String[] { "130", "3", Integer.toString(IDispatch), Boolean.toString(visualManner) });
    }

	
    public void PressF1() {
        callVoid(new String[] { "130", "4", Integer.toString(IDispatch) });
    }

	
    public String get_Name() {
        return callString(new String[] { "130", "5", Integer.toString(IDispatch) });
    }

	
    /**
     * name goes into the array unchanged, so a null name becomes a null array element.
     */
    public void set_Name(String name) {
        callVoid(new String[] { "130", "6", Integer.toString(IDispatch), name });
    }

	
    public String get_Type() {
        return callString(new String[] { "130", "7", Integer.toString(IDispatch) });
    }

	
    public void set_Type(String type) {
        callVoid(new String[] { "130", "8", Integer.toString(IDispatch), type });
    }

	
    public int get_TypeAsNumber() {
        return callInt(new String[] { "130", "9", Integer.toString(IDispatch) });
    }

	
    public void set_TypeAsNumber(int typeAsNumber) {
        // Numbers are sent as decimal text; for example, set_TypeAsNumber(-1) adds "-1" as the
        // fourth element.
        callVoid(new String[] { "130", "10", Integer.toString(IDispatch), Integer.toString(typeAsNumber) });
    }

	
    public boolean get_ContainerType() {
        return callBoolean(new String[] { "130", "11", Integer.toString(IDispatch) });
    }

	
    public void set_ContainerType(boolean containerType) {
        callVoid(new String[] { "130", "12", Integer.toString(IDispatch), Boolean.toString(containerType) });
    }

	
    public String get_Id() {
        return callString(new String[] { "130", "13", Integer.toString(IDispatch) });
    }

	
    public void set_Id(String id) {
        callVoid(new String[] { "130", "14", Integer.toString(IDispatch), id });
    }

	
    public GuiComponent get_Parent() {
        // The int the helper returns is wrapped in a new GuiComponent bound to the same
        // sapSession, so each call yields a separate wrapper object.
        return new GuiComponent(sapSession, callInt(new String[] { "130", "15", Integer.toString(IDispatch) }));
    }

	
    public String get_Text() {
        return callString(new String[] { "130", "16", Integer.toString(IDispatch) });
    }

	
    public void set_Text(String text) {
        callVoid(new String[] { "130", "17", Integer.toString(IDispatch), text });
    }

	
    public int get_Width() {
        return callInt(new String[] { "130", "18", Integer.toString(IDispatch) });
    }

	
    public void set_Width(int width) {
        // For example, set_Width(250) with IDispatch 7 sends {"130", "19", "7", "250"}.
        callVoid(new String[] { "130", "19", Integer.toString(IDispatch), Integer.toString(width) });
    }

	
    public int get_Height() {
        return callInt(new String[] { "130", "20", Integer.toString(IDispatch) });
    }

	
    public void set_Height(int height) {
        callVoid(new String[] { "130", "21", Integer.toString(IDispatch), Integer.toString(height) });
    }

	
    public int get_ScreenLeft() {
        return callInt(new String[] { "130", "22", Integer.toString(IDispatch) });
    }

	
    public void set_ScreenLeft(int screenLeft) {
        callVoid(new String[] { "130", "23", Integer.toString(IDispatch), Integer.toString(screenLeft) });
    }

	
    public int get_ScreenTop() {
        return callInt(new String[] { "130", "24", Integer.toString(IDispatch) });
    }

	
    public void set_ScreenTop(int screenTop) {
        callVoid(new String[] { "130", "25", Integer.toString(IDispatch), Integer.toString(screenTop) });
    }

	
    public String get_Tooltip() {
        return callString(new String[] { "130", "26", Integer.toString(IDispatch) });
    }

	
    public void set_Tooltip(String tooltip) {
        callVoid(new String[] { "130", "27", Integer.toString(IDispatch), tooltip });
    }

	
    public boolean get_Changeable() {
        return callBoolean(new String[] { "130", "28", Integer.toString(IDispatch) });
    }

	
    public void set_Changeable(boolean changeable) {
        callVoid(new String[] { "130", "29", Integer.toString(IDispatch), Boolean.toString(changeable) });
    }

	
    public boolean get_Modified() {
        return callBoolean(new String[] { "130", "30", Integer.toString(IDispatch) });
    }

	
    public void set_Modified(boolean modified) {
        callVoid(new String[] { "130", "31", Integer.toString(IDispatch), Boolean.toString(modified) });
    }

	
    public String get_IconName() {
        return callString(new String[] { "130", "32", Integer.toString(IDispatch) });
    }

	
    public void set_IconName(String iconName) {
        callVoid(new String[] { "130", "33", Integer.toString(IDispatch), iconName });
    }

	
    public String get_AccTooltip() {
        return callString(new String[] { "130", "34", Integer.toString(IDispatch) });
    }

	
    public void set_AccTooltip(String accTooltip) {
        callVoid(new String[] { "130", "35", Integer.toString(IDispatch), accTooltip });
    }

	
    public GuiComponentCollection get_AccLabelCollection() {
        // The int result is wrapped in a new GuiComponentCollection on sapSession rather than
        // returned as a number.
        return new GuiComponentCollection(sapSession, callInt(new String[] { "130", "36", Integer.toString(IDispatch) }));
    }

	
    public String get_AccText() {
        return callString(new String[] { "130", "37", Integer.toString(IDispatch) });
    }

	
    public void set_AccText(String accText) {
        callVoid(new String[] { "130", "38", Integer.toString(IDispatch), accText });
    }

	
    public String get_AccTextOnRequest() {
        return callString(new String[] { "130", "39", Integer.toString(IDispatch) });
    }

	
    public void set_AccTextOnRequest(String accTextOnRequest) {
        callVoid(new String[] { "130", "40", Integer.toString(IDispatch), accTextOnRequest });
    }

	
    public GuiComponent get_ParentFrame() {
        // Works like get_Parent but under index 41, and also returns a fresh GuiComponent on each
        // call.
        return new GuiComponent(sapSession, callInt(new String[] { "130", "41", Integer.toString(IDispatch) }));
    }

	
    public boolean get_Opened() {
        return callBoolean(new String[] { "130", "42", Integer.toString(IDispatch) });
    }

	
    public void set_Opened(boolean opened) {
        // 43 is the highest index in this class; the boolean goes in as "true" or "false" as the
        // fourth element.
        callVoid(new String[] { "130", "43", Integer.toString(IDispatch), Boolean.toString(opened) });
    }

}
