/*
 * Collects the preference keys, and one default value, under which the DB2 statistical monitoring
 * UI stores and reads its connection and counter settings.
 */
package com.ibm.rpa.rm.db2.ui;

public interface IDb2UIConstants {
	
	/**
	 * Concatenates to com.ibm.rpa.rm.db2.ui.launching.type.statistical.db2; Db2AdminUI passes it
	 * as the server type when checking whether a password is saved.
	 */
	String PREFERENCE_KEY_STATISTICAL_DB2_ID = "com.ibm.rpa.rm.db2.ui" + ".launching.type"+".statistical.db2"; //$NON-NLS-1$;
	
	/**
	 * The host key has no db2 segment, unlike its neighbours.
	 */
	String PREFERENCE_KEY_STATISTICAL_DB2_HOST_NAME = "com.ibm.rpa.internal.preference.host.target.name"; //$NON-NLS-1$
	String PREFERENCE_KEY_STATISTICAL_DB2_PORT_NUMBER = "com.ibm.rpa.preference.statistical.db2.portNumber"; //$NON-NLS-1$
	String PREFERENCE_KEY_STATISTICAL_DB2_POLLING_INTERVAL = "com.ibm.rpa.preference.statistical.db2.pollingInterval"; //$NON-NLS-1$
	String PREFERENCE_KEY_STATISTICAL_DB2_TIMEOUT_INTERVAL = "com.ibm.rpa.preference.statistical.db2.timeoutInterval"; //$NON-NLS-1$
	String PREFERENCE_KEY_STATISTICAL_DB2_DESCRIPTORS = "com.ibm.rpa.preference.statistical.db2.descriptors"; //$NON-NLS-1$
	String PREFERENCE_KEY_STATISTICAL_DB2_USER_NAME = "com.ibm.rpa.internal.preference.statistical.db2.userName"; //$NON-NLS-1$
	String PREFERENCE_KEY_STATISTICAL_DB2_USER_NAME_LIST = "com.ibm.rpa.internal.preference.statistical.db2.userNameList"; //$NON-NLS-1$
	String PREFERENCE_KEY_STATISTICAL_DB2_SECURITY_ENABLED = "com.ibm.rpa.internal.preference.statistical.db2.security"; //$NON-NLS-1$
	String ID_PLUGIN_DOC_USER = "com.ibm.rpa.rm.db2.ui"; // $NON-NLS-1$
	String PREFERENCE_KEY_STATISTICAL_DB2_COUNTER_RESET = "com.ibm.rpa.internal.preference.statistical.db2.counter.reset";  //$NON-NLS-1$
	/**
	 * Unlike the other keys, this one carries no package-style prefix.
	 */
	String PREFERENCE_KEY_STATISTICAL_DB2_JAR_LOCATION = "db2_jar_location"; //$NON-NLS-1$

	boolean DEFAULT_RESET_COUNTERS = true;
	String PREFERENCE_KEY_STATISTICAL_DB2_DATABASE_NAME = "com.ibm.rpa.internal.preference.statistical.db2.database.name"; //$NON-NLS-1$
	/**
	 * Interface fields are implicitly public static final, so these modifiers change nothing.
	 */
	public static final String PREFERENCE_KEY_STATISTICAL_DB2_PARTITION_NUMBER = "com.ibm.rpa.internal.preference.statistical.db2.partition.number"; //$NON-NLS-1$

}
