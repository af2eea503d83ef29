/*
 * Loads user-facing strings into the public static fields through Eclipse NLS and returns them
 * from the instance getters of IJVMMessages. Every instance therefore reads the same shared
 * values, which are filled once when the class is initialized.
 */
package com.ibm.rpa.rm.jvm.ui;

import org.eclipse.osgi.util.NLS;

public class JVMMessages implements IJVMMessages {
	private static final String BUNDLE_NAME = "com.ibm.rpa.rm.jvm.ui.JVMMessagesTranslatable";

	static {
		// NLS fills each public static String field whose name matches a key in the bundle, so
		// renaming a field without renaming its key breaks that match.
		NLS.initializeMessages(BUNDLE_NAME, JVMMessages.class);
	}

	public static String rmStatisticalJVMDescription;
	public static String rmJVMGeneralError;
	public static String rmJVMResetCounters;
	public static String rmJVMOptions;
	public static String rmJVMCanNotConnect;
	public static String rmJVMAuthenticationErrorDialog;
	public static String rmJVMNoAuthentication;
	public static String rmJVMAuthenticationRejectedDialog;

	public static String getBUNDLE_NAME() {
		return BUNDLE_NAME;
	}


	public String getRmStatisticalJVMDescription() {
		return rmStatisticalJVMDescription;
	}

	public String getRmJVMGeneralError() {
		return rmJVMGeneralError;
	}

	public String getRmJVMResetCounters() {
		return rmJVMResetCounters;
	}

	public String getRmJVMOptions() {
		return rmJVMOptions;
	}

	public String getRmJVMCanNotConnect() {
		return rmJVMCanNotConnect;
	}

	public String getRmJVMAuthenticationErrorDialog() {
		return rmJVMAuthenticationErrorDialog;
	}

	public String getRmJVMNoAuthentication() {
		return rmJVMNoAuthentication;
	}

	public String getRmJVMAuthenticationRejectedDialog() {
		return rmJVMAuthenticationRejectedDialog;
	}
}
