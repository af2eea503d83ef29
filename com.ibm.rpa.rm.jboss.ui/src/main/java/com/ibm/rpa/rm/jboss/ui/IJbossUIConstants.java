package com.ibm.rpa.rm.jboss.ui;

/**
 * 
 * Constants concerning UI features applying to Jboss
 * resource monitoring type.
 * 
 */
public interface IJbossUIConstants {

    // constants for preference store
    public static final String PREFERENCE_KEY_STATISTICAL_JBOSS_ID =
        "com.ibm.rpa.rm.jboss.ui.launching.type.statistical.jboss"; //$NON-NLS-1$

    /**
     * Unlike the other keys, this value has no jboss segment, so changing it changes which stored
     * host name entry is read.
     */
    public static final String PREFERENCE_KEY_STATISTICAL_JBOSS_HOST_NAME = 
        "com.ibm.rpa.internal.preference.host.target.name"; //$NON-NLS-1$

    /**
     * Port, polling, timeout and descriptor values below are kept under jboss-specific keys.
     */
    public static final String PREFERENCE_KEY_STATISTICAL_JBOSS_PORT_NUMBER =
        "com.ibm.rpa.preference.statistical.jboss.portNumber"; //$NON-NLS-1$

    public static final String PREFERENCE_KEY_STATISTICAL_JBOSS_POLLING_INTERVAL =
        "com.ibm.rpa.preference.statistical.jboss.pollingInterval"; //$NON-NLS-1$

    public static final String PREFERENCE_KEY_STATISTICAL_JBOSS_TIMEOUT_INTERVAL =
        "com.ibm.rpa.preference.statistical.jboss.timeoutInterval"; //$NON-NLS-1$

    public static final String PREFERENCE_KEY_STATISTICAL_JBOSS_DESCRIPTORS =
        "com.ibm.rpa.preference.statistical.jboss.descriptors"; //$NON-NLS-1$

    /** key identifying the Jboss user name key */
    public static final String PREFERENCE_KEY_STATISTICAL_JBOSS_USER_NAME =
        "com.ibm.rpa.internal.preference.statistical.jboss.userName"; //$NON-NLS-1$
    /** key identifying the Jboss user name List */
    public static final String PREFERENCE_KEY_STATISTICAL_JBOSS_USER_NAME_LIST =
        "com.ibm.rpa.internal.preference.statistical.jboss.userNameList"; //$NON-NLS-1$

    /** key identifying the security enabled preference store */
    public static final String PREFERENCE_KEY_STATISTICAL_JBOSS_SECURITY_ENABLED =
        "com.ibm.rpa.internal.preference.statistical.jboss.security"; //$NON-NLS-1$

    /* Plug-in id for the doc plugins */
    public static final String ID_PLUGIN_DOC_USER =
    //$NON-NLS-1$
    "com.ibm.rpa.rm.jboss.ui";

    /**
     * Stored value for this key pairs with DEFAULT_RESET_COUNTERS below, which is true.
     */
    public static final String PREFERENCE_KEY_STATISTICAL_JBOSS_COUNTER_RESET =
        "com.ibm.rpa.internal.preference.statistical.jboss.counter.reset";

    /** whether reset counters for attach point */
    public static final boolean DEFAULT_RESET_COUNTERS = true;

    /** key for options */
    public static final String PREFERENCE_KEY_STATISTICAL_JBOSS_JAR_LOCATION =
        "jboss_jar_location";

}
