/*
 * Reads a COM collection's items into a Java array once and then walks that array with a cursor.
 * The three-argument constructor reads the parent's _NewEnum property to get the enumerator, asks
 * the native Next for up to count pointers, and wraps each in a new instance of the sample
 * object's class. Next, Skip and Item then read only the cached array.
 */
package com.ibm.bridge2java;

/**
 * Enumerates the objects of a COM collection through its _NewEnum property.
 **/
public class EnumJvariant implements COMconstants {
    private int IEnumVARIANT;
    private java.lang.Object[] enumArray;
    private int currentIndex = 0;
    private int maxIndex = 0;

    private native int IEnumVARIANT_Next(int IEnumVARIANT, int celt,
            int[] result);

    public EnumJvariant(int IEnumVARIANT) {
        this.IEnumVARIANT = IEnumVARIANT;
        enumArray = new java.lang.Object[1];
    }

    public java.lang.Object Next() {
        java.lang.Object retval = enumArray[currentIndex];
        currentIndex++;
        if (currentIndex > maxIndex)
            currentIndex = maxIndex;

        return retval;
    }

    public void Reset() {
        currentIndex = 0;
    }

    public void Skip(int numSkip) {
        currentIndex += numSkip;
        if (currentIndex > maxIndex)
            currentIndex = maxIndex;

    }

    public java.lang.Object Item(int index) {
        if (index > maxIndex)
            index = maxIndex;
        return enumArray[index];
    }

    public EnumJvariant(java.lang.Object parent, java.lang.Object object,
            int count) {
        int i;
        int enumID = ((Dispatch) parent).GetIDsOfNames("_NewEnum");
        this.IEnumVARIANT = ((Dispatch) parent).invoke_method(null, enumID,
                COMconstants.DISPATCH_PROPERTYGET).intVal();

        int[] dispArray = new int[count];
        this.maxIndex = IEnumVARIANT_Next(this.IEnumVARIANT, count, dispArray);
        // One extra slot is left null, so once the cursor reaches maxIndex Next keeps returning
        // null; 3 items fill slots 0 to 2, with null at 3.
        enumArray = new java.lang.Object[maxIndex + 1];
        enumArray[maxIndex] = null;
        for (i = 0; i < maxIndex; i++) {
            try {
                // The sample's class needs a public no-argument constructor and must be a
                // Dispatch; if creating or casting fails, that slot stays null.
                enumArray[i] = object.getClass().newInstance();
                ((Dispatch) enumArray[i]).IDispatch = dispArray[i];
            } catch (Exception e) {
            }
        }
    }
}
