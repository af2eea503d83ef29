/*
 * Holds the localized UI strings for the SNMP plug-in. The static block calls Eclipse NLS when the
 * class loads, and NLS fills each public static String field from the properties bundle named by
 * BUNDLE_NAME, matching keys to field names. The fields are then read directly, for example by the
 * authentication dialog for its labels.
 */
package com.ibm.rpa.rm.snmp.ui;

import org.eclipse.osgi.util.NLS;

public class SnmpMessages {
	/**
	 * Bundle keys must match the field names below exactly; a field whose name has no key in the
	 * bundle does not receive translated text.
	 */
	private static final String BUNDLE_NAME = "com.ibm.rpa.rm.snmp.ui.SnmpMessagesTranslatable"; //$NON-NLS-1$
	public static String rmStatisticalSnmpDescription;
	
	public static String rmSnmpResetCounters;
	public static String rmSnmpOptions;
	public static String rmSnmpCanNotConnect;
	public static String rmSnmpAuthenticationErrorDialog;
	public static String rmSnmpV3AuthenticationErrorDialog;
	public static String rmSnmpBrowse;
	public static String rmSnmpNoAuthentication;
	public static String rmSnmpV3NoAuthentication;
	public static String rmSnmpAuthenticationRejectedDialog;
	public static String rmSnmpV3AuthenticationRejectedDialog;
	public static String rmSnmpMibFilesNeededByImport;
	public static String rmSnmpShowMessageAgain;
	public static String rmSnmpMibPathRequired;
	public static String rmSnmpCommunityStringRequired;
	//MIB Management
	public static String rmSnmpMibPath;
	public static String rmSnmpMibInformation;

	public static String rmSnmpDialogAuthenticationSaveCommunityString;
	public static String rmSnmpDialogAuthenticationCommunityString;
	public static String rmSnmpUserNameRequired; 
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, SnmpMessages.class);
	}

	}
