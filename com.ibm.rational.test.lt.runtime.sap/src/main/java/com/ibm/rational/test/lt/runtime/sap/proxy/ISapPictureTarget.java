/*
 * Proxy for a picture element. Like the field proxies, it turns each method call into a string
 * array starting with the class code "132", a method index and the IDispatch value. It then hands
 * that array to callVoid, callBoolean or callString, inherited from SapProxyDispatch. Mouse and
 * menu actions take indexes 1 to 8, and property getters and setters follow in pairs from 9 to 30,
 * so the numbering differs from the field proxies from index 1 on. No method here returns another
 * proxy object, and no state is kept between calls.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * Indexes 1 to 30 are each used once, in declaration order.
 */
public class ISapPictureTarget extends SapProxyDispatch {

	/**
	 * All three constructors just forward to SapProxyDispatch.
	 */
	public ISapPictureTarget(SapProxyDispatch myProxyDispatch) {
        super(myProxyDispatch);
    }
    
    public ISapPictureTarget(SAPSessionProxy mySession) {
        super(mySession);
    }

    public ISapPictureTarget(SAPSessionProxy mySession, int id) {
        super(mySession, id);
    }

	
    public void Click() {
        callVoid(new String[] { "132", "1", Integer.toString(IDispatch) });
    }

	
    public void DoubleClick() {
        callVoid(new String[] { "132", "2", Integer.toString(IDispatch) });
    }

	
    public void ClickPictureArea(int absLeft, int absTop) {
        // Coordinates go in as decimal text, left before top; for example, ClickPictureArea(40,
        // 15) with IDispatch 3 sends {"132", "3", "3", "40", "15"}.
        callVoid(new String[] { "132", "3", Integer.toString(IDispatch), Integer.toString(absLeft), Integer.toString(absTop) });
    }

	
    public void DoubleClickPictureArea(int absLeft, int absTop) {
        callVoid(new String[] { "132", "4", Integer.toString(IDispatch), Integer.toString(absLeft), Integer.toString(absTop) });
    }

	
    public void ClickControlArea(int relLeft, int relTop) {
        // Same five-element shape as ClickPictureArea, under index 5, with the same left-then-top
        // order.
        callVoid(new String[] { "132", "5", Integer.toString(IDispatch), Integer.toString(relLeft), Integer.toString(relTop) });
    }

	
    public void DoubleClickControlArea(int relLeft, int relTop) {
        callVoid(new String[] { "132", "6", Integer.toString(IDispatch), Integer.toString(relLeft), Integer.toString(relTop) });
    }

	
    public void ContextMenu(int absLeft, int absTop) {
        callVoid(new String[] { "132", "7", Integer.toString(IDispatch), Integer.toString(absLeft), Integer.toString(absTop) });
    }

	
    public void SelectContextMenuItem(String id) {
        // id is passed through unchanged, so a null id becomes a null array element.
        callVoid(new String[] { "132", "8", Integer.toString(IDispatch), id });
    }

	
    public String get_Name() {
        return callString(new String[] { "132", "9", Integer.toString(IDispatch) });
    }

	
    public void set_Name(String name) {
        callVoid(new String[] { "132", "10", Integer.toString(IDispatch), name });
    }

	
    public String get_Type() {
        return callString(new String[] { "132", "11", Integer.toString(IDispatch) });
    }

	
    public void set_Type(String type) {
        callVoid(new String[] { "132", "12", Integer.toString(IDispatch), type });
    }

	
    public String get_SubType() {
        // SubType is the pair this class adds at 13 and 14, which moves Id to 15 and 16.
        return callString(new String[] { "132", "13", Integer.toString(IDispatch) });
    }

	
    public void set_SubType(String subType) {
        callVoid(new String[] { "132", "14", Integer.toString(IDispatch), subType });
    }

	
    public String get_Id() {
        return callString(new String[] { "132", "15", Integer.toString(IDispatch) });
    }

	
    public void set_Id(String id) {
        callVoid(new String[] { "132", "16", Integer.toString(IDispatch), id });
    }

	
    public String get_Text() {
        return callString(new String[] { "132", "17", Integer.toString(IDispatch) });
    }

	
    public void set_Text(String text) {
        callVoid(new String[] { "132", "18", Integer.toString(IDispatch), text });
    }

	
    public String get_Tooltip() {
        return callString(new String[] { "132", "19", Integer.toString(IDispatch) });
    }

	
    public void set_Tooltip(String tooltip) {
        callVoid(new String[] { "132", "20", Integer.toString(IDispatch), tooltip });
    }

	
    public boolean get_Changeable() {
        return callBoolean(new String[] { "132", "21", Integer.toString(IDispatch) });
    }

	
    public void set_Changeable(boolean changeable) {
        callVoid(new String[] { "132", "22", Integer.toString(IDispatch), Boolean.toString(changeable) });
    }

	
    public String get_DisplayMode() {
        return callString(new String[] { "132", "23", Integer.toString(IDispatch) });
    }

	
    public void set_DisplayMode(String displayMode) {
        callVoid(new String[] { "132", "24", Integer.toString(IDispatch), displayMode });
    }

	
    public String get_Icon() {
        return callString(new String[] { "132", "25", Integer.toString(IDispatch) });
    }

	
    public void set_Icon(String icon) {
        callVoid(new String[] { "132", "26", Integer.toString(IDispatch), icon });
    }

	
    public String get_Url() {
        return callString(new String[] { "132", "27", Integer.toString(IDispatch) });
    }

	
    public void set_Url(String url) {
        // The url text goes into the array unchanged, with no checks on its form.
        callVoid(new String[] { "132", "28", Integer.toString(IDispatch), url });
    }

	
    public String get_AltText() {
        return callString(new String[] { "132", "29", Integer.toString(IDispatch) });
    }

	
    public void set_AltText(String altText) {
        // 30 is the highest index used in this class.
        callVoid(new String[] { "132", "30", Integer.toString(IDispatch), altText });
    }

}
