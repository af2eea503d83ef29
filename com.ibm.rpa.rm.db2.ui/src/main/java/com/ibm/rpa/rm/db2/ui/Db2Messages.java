/*
 * Holds the localized strings for the DB2 monitoring UI: the static initializer has Eclipse NLS
 * load the named properties bundle and assign each public static String field the message whose
 * key equals the field name.
 */
package com.ibm.rpa.rm.db2.ui;

import org.eclipse.osgi.util.NLS;

public class Db2Messages {
	/**
	 * Fields and bundle keys are matched by name, so renaming a field needs the same rename of its
	 * key in the bundle.
	 */
	private static final String BUNDLE_NAME = "com.ibm.rpa.rm.db2.ui.Db2MessagesTranslatable"; //$NON-NLS-1$

	static {
		   // initialize resource bundle
        NLS.initializeMessages( BUNDLE_NAME, Db2Messages.class );
    }
    
    public static String rmStatisticalDb2Description;
	
    public static String rmDb2GeneralError;

    public static String rmDb2ResetCounters;
	
    //-----------------------DB2 monitoring options -----------------
    public static String rmDb2Options;
    
	public static String rmDb2CanNotConnect;
	public static String rmDb2AuthenticationErrorDialog;
	public static String rmDb2JarLocationLabel;
	public static String rmDb2Browse;
	
	public static String rmDb2NoAuthentication;
	public static String rmDb2AuthenticationRejectedDialog;
	public static String rmDb2NoSuchDatabase;
	public static String rmDb2LocationDatabaseNameRequired;
	
	public static String rmDb2Administration;
	public static String rmDb2MonitoringStatus;
	public static String rmDb2CheckMonitoringStatus;
	public static String rmDb2EnabledSwitches;
	public static String rmDb2DisabledSwitches;
	
	public static String rmDb2DatabaseSettings;
	public static String rmDb2DatabaseName;
	public static String rmDb2PartitionNumber;
}
