package com.ibm.rpa.internal.core.util;

/**
 * Prints arrays for log messages.
 */
public class ArrayPrinter {

	/**
	 * @return the elements in brackets, separated by ", ", e.g. "[a, b]"; "null" for a null array
	 */
	public static String toString(Object[] array) {
		if (array == null) {
			return "null"; //$NON-NLS-1$
		}
		StringBuffer buf = new StringBuffer("["); //$NON-NLS-1$
		for (int i = 0; i < array.length; i++) {
			if (i > 0) {
				buf.append(", "); //$NON-NLS-1$
			}
			buf.append(String.valueOf(array[i]));
		}
		buf.append(']');
		return buf.toString();
	}
}
