/*
 * Exposes chart-control operations in the same array form as the calendar proxy. Each array has
 * class code "93", then a per-method code from "1" to "17", then the IDispatch text, then the
 * arguments as strings. The first sixteen methods match the calendar class in name, signature and
 * second code, so ValueChange is the only addition. Each result comes straight from the inherited
 * helper picked by the return type.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class IChartCtrlScripting extends SapProxyDispatch {


    /**
     * The constructors only pass their arguments on to SapProxyDispatch.
     */
    public IChartCtrlScripting(SapProxyDispatch myProxyDispatch) {
        super(myProxyDispatch);
    }
    
    public IChartCtrlScripting(SAPSessionProxy mySession) {
        super(mySession);
    }
    
    public IChartCtrlScripting(SAPSessionProxy mySession, int id) {
        super(mySession, id);
    }

    public void set_Control(Object obj_GuiComponent) {
        callVoid(new String[] { "93", "1", String.valueOf(IDispatch), obj_GuiComponent.toString() });
    }

    public void Notify(int code, int type) {
        callVoid(new String[] { "93", "2", String.valueOf(IDispatch), String.valueOf(code), String.valueOf(type) });
    }

    /**
     * obj_Parameter is converted with toString(), so passing null throws NullPointerException.
     */
    public void NotifyControlEvent(int p0, boolean p1, Object obj_Parameter) {
        callVoid(new String[] { "93", "3", String.valueOf(IDispatch), String.valueOf(p0), String.valueOf(p1), obj_Parameter.toString() });
    }

    public void NotifyContainerSink(Object obj_Sink) {
        callVoid(new String[] { "93", "4", String.valueOf(IDispatch), obj_Sink.toString() });
    }

    public Object DumpState(String id) {
        return callObject(new String[] { "93", "5", String.valueOf(IDispatch), id });
    }

    public String HitTest(int x, int y) {
        return callString(new String[] { "93", "6", String.valueOf(IDispatch), String.valueOf(x), String.valueOf(y) });
    }

    public Object GetRect(String id) {
        return callObject(new String[] { "93", "7", String.valueOf(IDispatch), id });
    }

    /**
     * Among the sixteen shared methods, this is the only one that reads its result through
     * callInt.
     */
    public int IsReadOnlyCall(int callType) {
        return callInt(new String[] { "93", "8", String.valueOf(IDispatch), String.valueOf(callType) });
    }

    public String get_Name() {
        return callString(new String[] { "93", "9", String.valueOf(IDispatch) });
    }

    public String get_Type() {
        return callString(new String[] { "93", "10", String.valueOf(IDispatch) });
    }

    public String get_SubType() {
        return callString(new String[] { "93", "11", String.valueOf(IDispatch) });
    }

    public String get_Id() {
        return callString(new String[] { "93", "12", String.valueOf(IDispatch) });
    }

    public String get_Text() {
        return callString(new String[] { "93", "13", String.valueOf(IDispatch) });
    }

    public void set_Text(String p0) {
        callVoid(new String[] { "93", "14", String.valueOf(IDispatch), p0 });
    }

    public String get_Tooltip() {
        return callString(new String[] { "93", "15", String.valueOf(IDispatch) });
    }

    public boolean get_Changeable() {
        return callBoolean(new String[] { "93", "16", String.valueOf(IDispatch) });
    }

    /**
     * All eight arguments are appended in order, making an eleven-entry array; ValueChange(1, 2,
     * "a", "b", true, "c", "d", 3) sends {"93", "17", IDispatch text, "1", "2", "a", "b", "true",
     * "c", "d", "3"}.
     */
    public void ValueChange(int p0, int p1, String p2, String p3, boolean p4, String p5, String p6, int p7) {
        callVoid(new String[] { "93", "17", String.valueOf(IDispatch), String.valueOf(p0), String.valueOf(p1), p2, p3, String.valueOf(p4), p5, p6, String.valueOf(p7) });
    }
     
}
