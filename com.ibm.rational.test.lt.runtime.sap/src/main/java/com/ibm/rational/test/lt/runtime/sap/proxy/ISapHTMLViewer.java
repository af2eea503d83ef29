/*
 * Maps an HTML viewer control's operations onto String arrays handed to the inherited call helpers
 * of SapProxyDispatch, with the same layout as the grid-view proxy. That layout is the fixed code
 * "123", a per-method code from 1 to 17, the inherited IDispatch field as decimal text, and then
 * the arguments in parameter order. The class holds no state, and its three constructors pass
 * their arguments straight to the superclass.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

public class ISapHTMLViewer extends SapProxyDispatch {

    public ISapHTMLViewer(SapProxyDispatch myProxyDispatch) {
        super(myProxyDispatch);
    }

    public ISapHTMLViewer(SAPSessionProxy mySession) {
        super(mySession);
    }

    /**
     * Inside this constructor the int parameter shadows the inherited IDispatch field and is only
     * forwarded to the superclass.
     */
    public ISapHTMLViewer(SAPSessionProxy mySession, int IDispatch) {
        super(mySession, IDispatch);
    }

    /**
     * Three strings follow the IDispatch text unchanged, in parameter order. For example,
     * SapEvent("p", "click", "x") sends {"123","1",IDispatch text,"p","click","x"}, and any null
     * argument stays a null element.
     */
    public void SapEvent(String parameter, String EventName, String EventType) {
        callVoid(new String[] {
            "123", "1", String.valueOf(IDispatch), parameter, EventName, EventType //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void SelectContextMenuItem(String menuItemId) {
        callVoid(new String[] {
            "123", "2", String.valueOf(IDispatch), menuItemId                    //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * Carries no argument, so the array holds only the three base elements.
     */
    public void ContextMenu() {
        callVoid(new String[] {
            "123", "3", String.valueOf(IDispatch)                                //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * Getters here use even codes and their setters the odd code one above, so get_Name uses 4 and
     * set_Name uses 5. This is the opposite parity to the grid-view proxy's properties.
     */
    public String get_Name() {
        return callString(new String[] {
            "123", "4", String.valueOf(IDispatch)                                //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_Name(String value) {
        callVoid(new String[] {
            "123", "5", String.valueOf(IDispatch), value                         //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String get_Type() {
        return callString(new String[] {
            "123", "6", String.valueOf(IDispatch)                                //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_Type(String value) {
        callVoid(new String[] {
            "123", "7", String.valueOf(IDispatch), value                         //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String get_SubType() {
        return callString(new String[] {
            "123", "8", String.valueOf(IDispatch)                                //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_SubType(String value) {
        callVoid(new String[] {
            "123", "9", String.valueOf(IDispatch), value                         //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String get_Id() {
        return callString(new String[] {
            "123", "10", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_Id(String value) {
        callVoid(new String[] {
            "123", "11", String.valueOf(IDispatch), value                        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String get_Text() {
        return callString(new String[] {
            "123", "12", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_Text(String value) {
        callVoid(new String[] {
            "123", "13", String.valueOf(IDispatch), value                        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public String get_Tooltip() {
        return callString(new String[] {
            "123", "14", String.valueOf(IDispatch)                               //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_Tooltip(String value) {
        callVoid(new String[] {
            "123", "15", String.valueOf(IDispatch), value                        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    /**
     * The only boolean property here: it is read with callBoolean and written at code 17 as "true"
     * or "false".
     */
    public boolean get_Changeable() {
        return callBoolean(new String[] {
                "123", "16", String.valueOf(IDispatch) //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    public void set_Changeable(boolean value) {
        callVoid(new String[] {
            "123", "17", String.valueOf(IDispatch), String.valueOf(value)        //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

}
