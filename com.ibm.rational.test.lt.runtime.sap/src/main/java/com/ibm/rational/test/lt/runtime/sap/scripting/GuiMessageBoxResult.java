/*
 * Integer codes for the button a message box reports, from cancel at zero to no at three.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public interface GuiMessageBoxResult {

	public static final int MSG_RESULT_CANCEL = 0;

	public static final int MSG_RESULT_OK = 1;

	public static final int MSG_RESULT_YES = 2;

	public static final int MSG_RESULT_NO = 3;

}
