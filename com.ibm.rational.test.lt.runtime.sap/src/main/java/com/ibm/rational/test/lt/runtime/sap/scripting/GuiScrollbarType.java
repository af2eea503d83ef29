/*
 * Integer codes for a scrollbar's orientation: 0 unknown, 1 vertical, 2 horizontal.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public interface GuiScrollbarType {
    public static final int GuiScrollbarTypeUnknown = 0;
    public static final int GuiScrollbarTypeVertical = 1;
    public static final int GuiScrollbarTypeHorizontal = 2;
}
