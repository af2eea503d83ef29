/*
 * Holds the localized user-interface strings for the Oracle database counter pages as public
 * static fields, which are filled in once when the class is first loaded.
 */
package com.ibm.rpa.rm.oracledb.ui;

import org.eclipse.osgi.util.NLS;

public class OracledbMessages  {
	
	/**
	 * Base name of the properties bundle. NLS uses each field's name as the key to look up, so
	 * renaming a field means renaming its key in the bundle too.
	 */
	private static final String BUNDLE_NAME = "com.ibm.rpa.rm.oracledb.ui.OracledbMessagesTranslatable"; //$NON-NLS-1$
	
	public static String rmStatisticalOracledbDescription;
	public static String rmOracledbGeneralError;
	public static String rmOracledbKeepCursorsOpen;
	public static String rmOracledbOptions;
	public static String rmOracledbCanNotConnect;
	public static String rmOracledbAuthenticationErrorDialog;
	public static String rmOracledbJarLocationLabel;
	public static String rmOracledbBrowse;
	public static String rmOracledbNoClientJar;
	public static String rmOracledbUnspecifiedClientJar;
	public static String rmOracledbNoAuthentication;
	public static String rmOracledbAuthenticationRejectedDialog;
	public static String rmOracledbDatabaseSettings;
	public static String rmOracledbDatabaseName;
	public static String rmOracledbPartitionNumber;
	public static String rmOracledbLocationDatabaseNameRequired;
	public static String rmOracledbNoSuchDatabase;
	public static String rmOracledbMaxOpenCursorsExceeded;
	
	
	static {		
		// Runs once during class initialization, so every field is assigned before any other code
		// can read it.
		NLS.initializeMessages(BUNDLE_NAME, OracledbMessages.class);
	}
}
