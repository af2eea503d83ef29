/*
 * Proxy for a password-style input element, built the same way as ISapOkCodeFieldTarget. Each
 * method packs the fixed class code "131", a method index, the IDispatch value and any
 * text-converted arguments into a string array. It hands that array to the inherited callVoid,
 * callBoolean, callInt or callString helper. DumpState takes index 2 and pushes both Visualize
 * forms to 3 and 4. Indexes 5 through 41 then match the OK-code proxy property for property.
 * Indexes above 41 add label, length, caret and state properties. No state is kept here.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * Indexes run from 1 to 55 with no gaps or repeats, one per method in declaration order.
 */
public class ISapPasswordField extends SapProxyDispatch {

	/**
	 * The constructors forward straight to SapProxyDispatch and add no setup of their own.
	 */
	public ISapPasswordField(SapProxyDispatch myProxyDispatch) {
        super(myProxyDispatch);
    }
    
    public ISapPasswordField(SAPSessionProxy mySession) {
        super(mySession);
    }

    public ISapPasswordField(SAPSessionProxy mySession, int id) {
        super(mySession, id);
    }

	
    public void SetFocus() {
        callVoid(new String[] { "131", "1", Integer.toString(IDispatch) });
    }

	
    /**
     * fileName is passed through as given. The int result is wrapped in a new GuiCollection on
     * sapSession, so the caller gets a collection proxy rather than a raw number.
     */
    public GuiCollection DumpState(String fileName) {

        return new GuiCollection(sapSession, callInt(new String[] { "131", "2", Integer.toString(IDispatch), fileName }));
    }

	
    public boolean Visualize(boolean visualManner, Object icon) {
        // A null icon throws NullPointerException from toString before the array is handed over.
        return callBoolean(new String[] { "131", "3", Integer.toString(IDispatch), Boolean.toString(visualManner), icon.toString() });
    }

	
    public boolean Visualize(boolean visualManner) {
        // This is the four-element form of Visualize under index 4; for example, IDispatch 12 and
        // false give {"131", "4", "12", "false"}.
        return callBoolean(new String[] { "131", "4", Integer.toString(IDispatch), Boolean.toString(visualManner) });
    }

	
    public String get_Name() {
        return callString(new String[] { "131", "5", Integer.toString(IDispatch) });
    }

	
    public void set_Name(String name) {
        // String setters put their argument in as is, so a null value becomes a null array
        // element.
        callVoid(new String[] { "131", "6", Integer.toString(IDispatch), name });
    }

	
    public String get_Type() {
        return callString(new String[] { "131", "7", Integer.toString(IDispatch) });
    }

	
    public void set_Type(String type) {
        callVoid(new String[] { "131", "8", Integer.toString(IDispatch), type });
    }

	
    public int get_TypeAsNumber() {
        return callInt(new String[] { "131", "9", Integer.toString(IDispatch) });
    }

	
    public void set_TypeAsNumber(int typeAsNumber) {
        // Integers go in as decimal text through Integer.toString, including a leading minus sign
        // for negative values.
        callVoid(new String[] { "131", "10", Integer.toString(IDispatch), Integer.toString(typeAsNumber) });
    }

	
    public boolean get_ContainerType() {
        return callBoolean(new String[] { "131", "11", Integer.toString(IDispatch) });
    }

	
    public void set_ContainerType(boolean containerType) {
        callVoid(new String[] { "131", "12", Integer.toString(IDispatch), Boolean.toString(containerType) });
    }

	
    public String get_Id() {
        return callString(new String[] { "131", "13", Integer.toString(IDispatch) });
    }

	
    public void set_Id(String id) {
        callVoid(new String[] { "131", "14", Integer.toString(IDispatch), id });
    }

	
    public GuiComponent get_Parent() {
        // Each call wraps the returned int in a new GuiComponent, so two calls give two distinct
        // objects.
        return new GuiComponent(sapSession, callInt(new String[] { "131", "15", Integer.toString(IDispatch) }));
    }

	
    public String get_Text() {
        return callString(new String[] { "131", "16", Integer.toString(IDispatch) });
    }

	
    public void set_Text(String text) {
        callVoid(new String[] { "131", "17", Integer.toString(IDispatch), text });
    }

	
    public int get_Width() {
        return callInt(new String[] { "131", "18", Integer.toString(IDispatch) });
    }

	
    public void set_Width(int width) {
        callVoid(new String[] { "131", "19", Integer.toString(IDispatch), Integer.toString(width) });
    }

	
    public int get_Height() {
        return callInt(new String[] { "131", "20", Integer.toString(IDispatch) });
    }

	
    public void set_Height(int height) {
        callVoid(new String[] { "131", "21", Integer.toString(IDispatch), Integer.toString(height) });
    }

	
    public int get_ScreenLeft() {
        return callInt(new String[] { "131", "22", Integer.toString(IDispatch) });
    }

	
    public void set_ScreenLeft(int screenLeft) {
        callVoid(new String[] { "131", "23", Integer.toString(IDispatch), Integer.toString(screenLeft) });
    }

	
    public int get_ScreenTop() {
        return callInt(new String[] { "131", "24", Integer.toString(IDispatch) });
    }

	
    public void set_ScreenTop(int screenTop) {
        callVoid(new String[] { "131", "25", Integer.toString(IDispatch), Integer.toString(screenTop) });
    }

	
    public String get_Tooltip() {
        return callString(new String[] { "131", "26", Integer.toString(IDispatch) });
    }

	
    public void set_Tooltip(String tooltip) {
        callVoid(new String[] { "131", "27", Integer.toString(IDispatch), tooltip });
    }

	
    public boolean get_Changeable() {
        return callBoolean(new String[] { "131", "28", Integer.toString(IDispatch) });
    }

	
    public void set_Changeable(boolean changeable) {
        callVoid(new String[] { "131", "29", Integer.toString(IDispatch), Boolean.toString(changeable) });
    }

	
    public boolean get_Modified() {
        return callBoolean(new String[] { "131", "30", Integer.toString(IDispatch) });
    }

	
    public void set_Modified(boolean modified) {
        callVoid(new String[] { "131", "31", Integer.toString(IDispatch), Boolean.toString(modified) });
    }

	
    public String get_IconName() {
        return callString(new String[] { "131", "32", Integer.toString(IDispatch) });
    }

	
    public void set_IconName(String iconName) {
        callVoid(new String[] { "131", "33", Integer.toString(IDispatch), iconName });
    }

	
    public String get_AccTooltip() {
        return callString(new String[] { "131", "34", Integer.toString(IDispatch) });
    }

	
    public void set_AccTooltip(String accTooltip) {
        callVoid(new String[] { "131", "35", Integer.toString(IDispatch), accTooltip });
    }

	
    public GuiComponentCollection get_AccLabelCollection() {
        // The int result becomes a new GuiComponentCollection on the same sapSession.
        return new GuiComponentCollection(sapSession, callInt(new String[] { "131", "36", Integer.toString(IDispatch) }));
    }

	
    public String get_AccText() {
        return callString(new String[] { "131", "37", Integer.toString(IDispatch) });
    }

	
    public void set_AccText(String accText) {
        callVoid(new String[] { "131", "38", Integer.toString(IDispatch), accText });
    }

	
    public String get_AccTextOnRequest() {
        return callString(new String[] { "131", "39", Integer.toString(IDispatch) });
    }

	
    public void set_AccTextOnRequest(String accTextOnRequest) {
        callVoid(new String[] { "131", "40", Integer.toString(IDispatch), accTextOnRequest });
    }

	
    public GuiComponent get_ParentFrame() {
        return new GuiComponent(sapSession, callInt(new String[] { "131", "41", Integer.toString(IDispatch) }));
    }

	
    public GuiVComponent get_LeftLabel() {
        // The left and right labels come back as GuiVComponent wrappers, not GuiComponent, built
        // from the int the helper returns.
        return new GuiVComponent(sapSession, callInt(new String[] { "131", "42", Integer.toString(IDispatch) }));
    }

	
    public GuiVComponent get_RightLabel() {
        return new GuiVComponent(sapSession, callInt(new String[] { "131", "43", Integer.toString(IDispatch) }));
    }

	
    public int get_MaxLength() {
        return callInt(new String[] { "131", "44", Integer.toString(IDispatch) });
    }

	
    public void set_MaxLength(int maxLength) {
        // For example, set_MaxLength(8) with IDispatch 12 sends {"131", "45", "12", "8"}.
        callVoid(new String[] { "131", "45", Integer.toString(IDispatch), Integer.toString(maxLength) });
    }

	
    public boolean get_Numerical() {
        return callBoolean(new String[] { "131", "46", Integer.toString(IDispatch) });
    }

	
    public void set_Numerical(boolean numerical) {
        // Boolean setters send "true" or "false" as the fourth element.
        callVoid(new String[] { "131", "47", Integer.toString(IDispatch), Boolean.toString(numerical) });
    }

	
    public int get_CaretPosition() {
        return callInt(new String[] { "131", "48", Integer.toString(IDispatch) });
    }

	
    public void set_CaretPosition(int caretPosition) {
        // caretPosition is sent as decimal text with no range check here, so negative or oversized
        // values are handed on as they are.
        callVoid(new String[] { "131", "49", Integer.toString(IDispatch), Integer.toString(caretPosition) });
    }

	
    public boolean get_Required() {
        return callBoolean(new String[] { "131", "50", Integer.toString(IDispatch) });
    }

	
    public void set_Required(boolean required) {
        callVoid(new String[] { "131", "51", Integer.toString(IDispatch), Boolean.toString(required) });
    }

	
    public boolean get_Highlighted() {
        return callBoolean(new String[] { "131", "52", Integer.toString(IDispatch) });
    }

	
    public void set_Highlighted(boolean highlighted) {
        callVoid(new String[] { "131", "53", Integer.toString(IDispatch), Boolean.toString(highlighted) });
    }

	
    public boolean get_IsHotspot() {
        // Indexes 54 and 55 are the highest in this class. The getter goes through callBoolean, so
        // its answer returns as a Java boolean.
        return callBoolean(new String[] { "131", "54", Integer.toString(IDispatch) });
    }

	
    public void set_IsHotspot(boolean isHotspot) {
        callVoid(new String[] { "131", "55", Integer.toString(IDispatch), Boolean.toString(isHotspot) });
    }

	

}
