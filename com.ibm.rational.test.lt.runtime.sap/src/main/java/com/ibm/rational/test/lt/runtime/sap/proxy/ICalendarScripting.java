/*
 * Exposes calendar-control operations as methods that each build a String array and hand it to an
 * inherited helper (callVoid, callString, callObject, callInt or callBoolean) chosen by the Java
 * return type. Every array starts with the class code "92", then a per-method code from "1" to
 * "26", then the text of the inherited IDispatch value, then the arguments as strings in parameter
 * order. The class holds no fields, so each call is independent of earlier ones. The method codes
 * are fixed literals rather than being derived from declaration position, so reordering the
 * methods does not change what any of them sends.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ICalendarScripting extends SapProxyDispatch {


    /**
     * Each constructor only forwards to the SapProxyDispatch constructor with the same parameters:
     * an existing proxy, a session, or a session plus an integer id.
     */
    public ICalendarScripting(SapProxyDispatch myProxyDispatch) {
        super(myProxyDispatch);
    }
    
    public ICalendarScripting(SAPSessionProxy mySession) {
        super(mySession);
    }
    
    public ICalendarScripting(SAPSessionProxy mySession, int id) {
        super(mySession, id);
    }

    /**
     * Object arguments are sent as their toString() text, so a null obj_GuiComponent throws
     * NullPointerException before any helper is called.
     */
    public void set_Control(Object obj_GuiComponent) {
        callVoid(new String[] { "92", "1", String.valueOf(IDispatch), obj_GuiComponent.toString() });
    }

    public void Notify(int code, int type) {
        callVoid(new String[] { "92", "2", String.valueOf(IDispatch), String.valueOf(code), String.valueOf(type) });
    }

    /**
     * The boolean becomes "true" or "false" through String.valueOf; for example (7, false, x)
     * sends {"92", "3", IDispatch text, "7", "false", x.toString()}.
     */
    public void NotifyControlEvent(int p0, boolean p1, Object obj_Parameter) {
        callVoid(new String[] { "92", "3", String.valueOf(IDispatch), String.valueOf(p0), String.valueOf(p1), obj_Parameter.toString() });
    }

    public void NotifyContainerSink(Object obj_Sink) {
        callVoid(new String[] { "92", "4", String.valueOf(IDispatch), obj_Sink.toString() });
    }

    public Object DumpState(String id) {
        return callObject(new String[] { "92", "5", String.valueOf(IDispatch), id });
    }

    /**
     * Ints become decimal text, so HitTest(10, 20) sends {"92", "6", IDispatch text, "10", "20"}
     * and returns whatever callString yields.
     */
    public String HitTest(int x, int y) {
        return callString(new String[] { "92", "6", String.valueOf(IDispatch), String.valueOf(x), String.valueOf(y) });
    }

    public Object GetRect(String id) {
        return callObject(new String[] { "92", "7", String.valueOf(IDispatch), id });
    }

    public int IsReadOnlyCall(int callType) {
        return callInt(new String[] { "92", "8", String.valueOf(IDispatch), String.valueOf(callType) });
    }

    public String get_Name() {
        return callString(new String[] { "92", "9", String.valueOf(IDispatch) });
    }

    public String get_Type() {
        return callString(new String[] { "92", "10", String.valueOf(IDispatch) });
    }

    public String get_SubType() {
        return callString(new String[] { "92", "11", String.valueOf(IDispatch) });
    }

    public String get_Id() {
        return callString(new String[] { "92", "12", String.valueOf(IDispatch) });
    }

    public String get_Text() {
        return callString(new String[] { "92", "13", String.valueOf(IDispatch) });
    }

    /**
     * String arguments go into the array unchanged, so a null p0 is carried as a null element
     * instead of failing here.
     */
    public void set_Text(String p0) {
        callVoid(new String[] { "92", "14", String.valueOf(IDispatch), p0 });
    }

    public String get_Tooltip() {
        return callString(new String[] { "92", "15", String.valueOf(IDispatch) });
    }

    public boolean get_Changeable() {
        return callBoolean(new String[] { "92", "16", String.valueOf(IDispatch) });
    }

    public String get_FocusDate() {
        return callString(new String[] { "92", "17", String.valueOf(IDispatch) });
    }

    public void set_FocusDate(String p0) {
        callVoid(new String[] { "92", "18", String.valueOf(IDispatch), p0 });
    }

    public String get_FirstVisibleDate() {
        return callString(new String[] { "92", "19", String.valueOf(IDispatch) });
    }

    public void set_FirstVisibleDate(String p0) {
        callVoid(new String[] { "92", "20", String.valueOf(IDispatch), p0 });
    }

    public String get_SelectionInterval() {
        return callString(new String[] { "92", "21", String.valueOf(IDispatch) });
    }

    public void set_SelectionInterval(String p0) {
        callVoid(new String[] { "92", "22", String.valueOf(IDispatch), p0 });
    }

    public String get_CalcInterval() {
        return callString(new String[] { "92", "23", String.valueOf(IDispatch) });
    }

    public void set_CalcInterval(String p0) {
        callVoid(new String[] { "92", "24", String.valueOf(IDispatch), p0 });
    }

    /**
     * The five parameters keep their order, giving an eight-entry array: the two codes, the
     * IDispatch text, the three ints as text, and then p3 and p4 as given.
     */
    public void ContextMenu(int p0, int p1, int p2, String p3, String p4) {
        callVoid(new String[] { "92", "25", String.valueOf(IDispatch), String.valueOf(p0), String.valueOf(p1), String.valueOf(p2), p3, p4 });
    }

    public void SelectContextMenuItem(String p0) {
        callVoid(new String[] { "92", "26", String.valueOf(IDispatch), p0 });
    }
}
