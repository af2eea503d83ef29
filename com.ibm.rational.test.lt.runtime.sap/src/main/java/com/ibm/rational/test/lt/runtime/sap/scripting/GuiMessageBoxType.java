/*
 * Integer codes for a message box's kind, from information at zero through plain at four.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public interface GuiMessageBoxType {

	public static final int MSG_TYPE_INFORMATION = 0;

	public static final int MSG_TYPE_QUESTION = 1;

	public static final int MSG_TYPE_WARNING = 2;

	public static final int MSG_TYPE_ERROR = 3;

	public static final int MSG_TYPE_PLAIN = 4;

}
