package com.ibm.rpa.rm.oracledb.ui;

/**
 * 
 * Oracledb launching choice to select the statistical features  
 */
public interface IOracledbUIConstants {
	
	// placeholder key used to store the current selected launching choice for the statistical feature
	public static final String PREFERENCE_KEY_STATISTICAL_ORACLEDB_ID = "com.ibm.rpa.rm.oracledb.ui.launching.type.statistical.oracledb"; //$NON-NLS-1$	
	
	/*package*/ static final String PREFERENCE_KEY_STATISTICAL_ORACLEDB_HOST_NAME = "com.ibm.rpa.internal.preference.host.target.name"; //$NON-NLS-1$
	
	// placeholder key used to store the specified custom Oracledb port number
		public static final String PREFERENCE_KEY_STATISTICAL_ORACLEDB_PORT_NUMBER = "com.ibm.rpa.preference.statistical.oracledb.portNumber"; //$NON-NLS-1$
		

	// placeholder key used to store the specified polling interval
	public static final String PREFERENCE_KEY_STATISTICAL_ORACLEDB_POLLING_INTERVAL = "com.ibm.rpa.preference.statistical.oracledb.pollingInterval"; //$NON-NLS-1$
	
	// placeholder key used to store the specified timeout interval
	public static final String PREFERENCE_KEY_STATISTICAL_ORACLEDB_TIMEOUT_INTERVAL = "com.ibm.rpa.preference.statistical.oracledb.timeoutInterval"; //$NON-NLS-1$
	
	// placeholder key used to store the specified Oracledb counters
	public static final String PREFERENCE_KEY_STATISTICAL_ORACLEDB_DESCRIPTORS = "com.ibm.rpa.preference.statistical.oracledb.descriptors"; //$NON-NLS-1$

	// placeholder key used to store the default user name for authentication
	/*package*/ static final String PREFERENCE_KEY_STATISTICAL_ORACLEDB_USER_NAME = "com.ibm.rpa.internal.preference.statistical.oracledb.userName"; //$NON-NLS-1$
	
	// placeholder key used to store the user name list for authentication
	/*package*/ static final String PREFERENCE_KEY_STATISTICAL_ORACLEDB_USER_NAME_LIST = "com.ibm.rpa.internal.preference.statistical.oracledb.userNameList"; //$NON-NLS-1$

	// placeholder key used to store whether security has been enabled for this host of not
	/*package*/ static final String PREFERENCE_KEY_STATISTICAL_ORACLEDB_SECURITY_ENABLED = "com.ibm.rpa.internal.preference.statistical.oracledb.security"; //$NON-NLS-1$

	// identifier of the plug-in holding the user documentation
	/*package*/ static final String ID_PLUGIN_DOC_USER = "com.ibm.rpa.rm.oracledb.ui";//$NON-NLS-1$

	
	// placeholder key used to store whether Oracledb cursors should be kept open
	public static final String PREFERENCE_KEY_STATISTICAL_ORACLEDB_KEEP_CURSORS_OPEN = "com.ibm.rpa.internal.preference.statistical.oracledb.counter.opencursors"; //$NON-NLS-1$
	// default for cursor keepalive
	public static final boolean DEFAULT_KEEP_CURSORS_OPEN = true;

	// placeholder key used to store the location of the Oracledb client jar file
	public static final String PREFERENCE_KEY_STATISTICAL_ORACLEDB_JAR_LOCATION = "oracledb_jar_location"; //$NON-NLS-1$
	
	/**
	 * Preference key for the database name. Fields of an interface are always public, static and
	 * final in Java, so the package markers on the keys above do not limit access.
	 */
	public static final String PREFERENCE_KEY_STATISTICAL_ORACLEDB_DATABASE_NAME = "com.ibm.rpa.internal.preference.statistical.oracledb.database.name"; //$NON-NLS-1$
}
