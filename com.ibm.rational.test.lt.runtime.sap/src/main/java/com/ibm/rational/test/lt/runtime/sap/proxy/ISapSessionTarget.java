/*
 * Wraps one remote object as a Java class whose methods and properties each become a single
 * request. Each method builds a string array holding a fixed leading code, a method index, the
 * inherited IDispatch value and its arguments as text. It then passes the array to the inherited
 * callVoid, callInt, callString or callBoolean helper, chosen by its return type. Methods that
 * return objects take the int from callInt and build a new wrapper from it and the inherited
 * sapSession, so returned objects share this object's session.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * Every request here begins with "150", and the second element is a distinct index from "1" to
 * "43" in declaration order, so adding or reordering members must keep each index paired with the
 * member it belongs to.
 */
public class ISapSessionTarget extends SapProxyDispatch {

    /**
     * Passes its argument straight to the superclass constructor; the IDispatch and sapSession
     * values each method reads come from whatever that constructor sets.
     */
    public ISapSessionTarget(SapProxyDispatch myProxyDispatch) {
        super(myProxyDispatch);
    }

    public ISapSessionTarget(SAPSessionProxy mySession) {
        super(mySession);
    }

    /**
     * Like the session-only constructor, but forwards an extra int with the session to the
     * superclass.
     */
    public ISapSessionTarget(SAPSessionProxy mySession, int pSession) {
        super(mySession, pSession);
    }

    // FindById(String value1, Object value2)
    public GuiComponent FindById(String value1, Object value2) {
        // value2 is sent as its toString() text, so a null value2 throws NullPointerException
        // before any request is built; this overload uses index "1", the one-argument form "2".
        return new GuiComponent(sapSession, callInt(new String[] { "150", "1", String.valueOf(IDispatch), value1, value2.toString() })); //$NON-NLS-1$
    }

    // FindById(String value)
    public GuiComponent FindById(String value) {
        // For an input of "abc" the request is {"150", "2", String.valueOf(IDispatch), "abc"}, and
        // the int from callInt goes to the GuiComponent constructor with sapSession.
        return new GuiComponent(sapSession, callInt(new String[] { "150", "2", String.valueOf(IDispatch), value })); //$NON-NLS-1$
    }

    // SendCommand(String value)
    public void SendCommand(String value) {
        callVoid(new String[] { "150", "3", String.valueOf(IDispatch), value }); //$NON-NLS-1$
    }

    // CreateSession()
    public void CreateSession() {
        callVoid(new String[] { "150", "4", String.valueOf(IDispatch) }); //$NON-NLS-1$
    }

    // StartTransaction(String value)
    public void StartTransaction(String value) {
        callVoid(new String[] { "150", "5", String.valueOf(IDispatch), value }); //$NON-NLS-1$
    }

    // EndTransaction()
    public void EndTransaction() {
        callVoid(new String[] { "150", "6", String.valueOf(IDispatch) }); //$NON-NLS-1$
    }

    // GetVKeyDescription(int value)
    public String GetVKeyDescription(int value) {
        // The int argument travels as decimal text, so a key of 12 is sent as "12".
        return callString(new String[] { "150", "7", String.valueOf(IDispatch), String.valueOf(value) }); //$NON-NLS-1$
    }

    // SendCommandAsync(String value)
    public void SendCommandAsync(String value) {
        // Differs from SendCommand only in its index, "8" instead of "3"; the array has the same
        // four elements.
        callVoid(new String[] { "150", "8", String.valueOf(IDispatch), value }); //$NON-NLS-1$
    }

    // SendMenu(String value)
    public void SendMenu(String value) {
        callVoid(new String[] { "150", "9", String.valueOf(IDispatch), value }); //$NON-NLS-1$
    }

    // RunScriptControl(String value1, int value2)
    public void RunScriptControl(String value1, int value2) {
        // Both arguments are flattened to text in order: RunScriptControl("x", 0) sends {"150",
        // "10", String.valueOf(IDispatch), "x", "0"}.
        callVoid(new String[] { "150", "10", String.valueOf(IDispatch), value1, String.valueOf(value2) }); //$NON-NLS-1$
    }

    // FindByPosition(int value1, int value2, Object value3)
    public GuiCollection FindByPosition(int value1, int value2, Object value3) {
        // Positions become decimal text and value3 its toString(), so value3 must be non-null; the
        // int result is wrapped as a GuiCollection, not a single component.
        return new GuiCollection(sapSession, callInt(new String[] { "150", "11", String.valueOf(IDispatch), String.valueOf(value1), //$NON-NLS-1$
                String.valueOf(value2), value3.toString() }));
    }

    // FindByPosition(int value1, int value2)
    public GuiCollection FindByPosition(int value1, int value2) {
        // This overload uses index "12" and leaves out the third argument, so its array has five
        // elements instead of six.
        return new GuiCollection(sapSession, callInt(new String[] { "150", "12", String.valueOf(IDispatch), String.valueOf(value1), //$NON-NLS-1$
                String.valueOf(value2) }));
    }

    // GetIconResourceName(String value)
    public String GetIconResourceName(String value) {
        return callString(new String[] { "150", "13", String.valueOf(IDispatch), value }); //$NON-NLS-1$
    }

    // Property Name
    public String get_Name() {
        return callString(new String[] { "150", "14", String.valueOf(IDispatch) }); //$NON-NLS-1$
    }

    // Property Name
    public void set_Name(String value) {
        callVoid(new String[] { "150", "15", String.valueOf(IDispatch), value }); //$NON-NLS-1$
    }

    // Property Type
    public String get_Type() {
        return callString(new String[] { "150", "16", String.valueOf(IDispatch) }); //$NON-NLS-1$
    }

    // Property Type
    public void set_Type(String value) {
        callVoid(new String[] { "150", "17", String.valueOf(IDispatch), value }); //$NON-NLS-1$
    }

    // Property TypeAsNumber
    public int get_TypeAsNumber() {
        // Returns the int from callInt as is, unlike the object getters that wrap it.
        return callInt(new String[] { "150", "18", String.valueOf(IDispatch) }); //$NON-NLS-1$
    }

    // Property TypeAsNumber
    public void set_TypeAsNumber(int value) {
        callVoid(new String[] { "150", "19", String.valueOf(IDispatch), String.valueOf(value) }); //$NON-NLS-1$
    }

    // Property ContainerType
    public boolean get_ContainerType() {
        return callBoolean(new String[] { "150", "20", String.valueOf(IDispatch) }); //$NON-NLS-1$
    }

    // Property ContainerType
    public void set_ContainerType(boolean value) {
        // Booleans go out as "true" or "false", the text String.valueOf produces.
        callVoid(new String[] { "150", "21", String.valueOf(IDispatch), String.valueOf(value) }); //$NON-NLS-1$
    }

    // Property Id
    public String get_Id() {
        return callString(new String[] { "150", "22", String.valueOf(IDispatch) }); //$NON-NLS-1$
    }

    // Property Id
    public void set_Id(String value) {
        callVoid(new String[] { "150", "23", String.valueOf(IDispatch), value }); //$NON-NLS-1$
    }

    // Property Parent: RO
    public GuiComponent get_Parent() {
        // Each call builds a new GuiComponent, so two calls give two distinct Java objects even if
        // callInt returns the same int. Parent, Children, ActiveWindow and Info have only getters
        // here; no set index exists for them.
        return new GuiComponent(sapSession, callInt(new String[] { "150", "24", String.valueOf(IDispatch) })); //$NON-NLS-1$
    }

    // Property Children: RO
    public GuiComponentCollection get_Children() {
        return new GuiComponentCollection(sapSession, callInt(new String[] { "150", "25", String.valueOf(IDispatch) })); //$NON-NLS-1$
    }

    // Property ActiveWindow: RO
    public GuiFrameWindow get_ActiveWindow() {
        return new GuiFrameWindow(sapSession, callInt(new String[] { "150", "26", String.valueOf(IDispatch) })); //$NON-NLS-1$
    }

    // Property Info: RO
    public GuiSessionInfo get_Info() {
        // The returned GuiSessionInfo shares this object's sapSession.
        return new GuiSessionInfo(sapSession, callInt(new String[] { "150", "27", String.valueOf(IDispatch) })); //$NON-NLS-1$
    }

    // Property Record
    public boolean get_Record() {
        return callBoolean(new String[] { "150", "28", String.valueOf(IDispatch) }); //$NON-NLS-1$
    }

    // Property Record
    public void set_Record(boolean value) {
        callVoid(new String[] { "150", "29", String.valueOf(IDispatch), String.valueOf(value) }); //$NON-NLS-1$
    }

    // Property TestToolMode
    public int get_TestToolMode() {
        return callInt(new String[] { "150", "30", String.valueOf(IDispatch) }); //$NON-NLS-1$
    }

    // Property TestToolMode
    public void set_TestToolMode(int value) {
        // Sent as decimal text, so a negative mode keeps its sign: -1 becomes "-1".
        callVoid(new String[] { "150", "31", String.valueOf(IDispatch), String.valueOf(value) }); //$NON-NLS-1$
    }

    // Property RecordFile
    public String get_RecordFile() {
        return callString(new String[] { "150", "32", String.valueOf(IDispatch) }); //$NON-NLS-1$
    }

    // Property RecordFile
    public void set_RecordFile(String value) {
        callVoid(new String[] { "150", "33", String.valueOf(IDispatch), value }); //$NON-NLS-1$
    }

    // Property Busy
    public boolean get_Busy() {
        return callBoolean(new String[] { "150", "34", String.valueOf(IDispatch) }); //$NON-NLS-1$
    }

    // Property Busy
    public void set_Busy(boolean value) {
        callVoid(new String[] { "150", "35", String.valueOf(IDispatch), String.valueOf(value) }); //$NON-NLS-1$
    }

    // Property IsActive
    public boolean get_IsActive() {
        return callBoolean(new String[] { "150", "36", String.valueOf(IDispatch) }); //$NON-NLS-1$
    }

    // Property IsActive
    public void set_IsActive(boolean value) {
        callVoid(new String[] { "150", "37", String.valueOf(IDispatch), String.valueOf(value) }); //$NON-NLS-1$
    }

    // Property PassportTransactionId
    public String get_PassportTransactionId() {
        return callString(new String[] { "150", "38", String.valueOf(IDispatch) }); //$NON-NLS-1$
    }

    // Property PassportTransactionId
    public void set_PassportTransactionId(String value) {
        callVoid(new String[] { "150", "39", String.valueOf(IDispatch), value }); //$NON-NLS-1$
    }

    // Property PassportPreSystemId
    public String get_PassportPreSystemId() {
        return callString(new String[] { "150", "40", String.valueOf(IDispatch) }); //$NON-NLS-1$
    }

    // Property PassportPreSystemId
    public void set_PassportPreSystemId(String value) {
        callVoid(new String[] { "150", "41", String.valueOf(IDispatch), value }); //$NON-NLS-1$
    }

    // Property PassportSystemId
    public String get_PassportSystemId() {
        return callString(new String[] { "150", "42", String.valueOf(IDispatch) }); //$NON-NLS-1$
    }

    // Property PassportSystemId
    public void set_PassportSystemId(String value) {
        // String arguments are placed in the array without conversion, so a null value becomes a
        // null element instead of throwing here.
        callVoid(new String[] { "150", "43", String.valueOf(IDispatch), value }); //$NON-NLS-1$
    }
}
