/*
 * Integer codes for a message box's button set: OK, Yes/No, and OK/Cancel.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public interface GuiMessageBoxOption {

	public static final int MSG_OPTION_OK = 0;

	public static final int MSG_OPTION_YESNO = 1;

	public static final int MSG_OPTION_OKCANCEL = 2;

}
