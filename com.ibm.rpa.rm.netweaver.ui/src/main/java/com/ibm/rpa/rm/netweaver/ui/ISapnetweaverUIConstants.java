/*
 * String constants for the statistical Sapnetweaver data source, plus one boolean default. No
 * state lives here: every member is an implicit static final field of the interface. Callers refer
 * to a key by field name, so one spelling of each key string is shared.
 */
package com.ibm.rpa.rm.netweaver.ui;

public interface ISapnetweaverUIConstants {
    public static final String PREFERENCE_KEY_STATISTICAL_SAPNETWEAVER_ID =
            "com.ibm.rpa.rm.netweaver.ui.launching.type.statistical.sapnetweaver"; //$NON-NLS-1$
    /**
     * Unlike most of its neighbours, this key has no statistical.sapnetweaver segment, so the
     * string itself does not name this data source.
     */
    public static final String PREFERENCE_KEY_STATISTICAL_SAPNETWEAVER_HOST_NAME =
            "com.ibm.rpa.internal.preference.host.target.name"; //$NON-NLS-1$
    public static final String PREFERENCE_KEY_STATISTICAL_SAPNETWEAVER_PORT_NUMBER =
            "com.ibm.rpa.preference.statistical.sapnetweaver.portNumber"; //$NON-NLS-1$
    public static final String PREFERENCE_KEY_STATISTICAL_SAPNETWEAVER_POLLING_INTERVAL =
            "com.ibm.rpa.preference.statistical.sapnetweaver.pollingInterval"; //$NON-NLS-1$
    public static final String PREFERENCE_KEY_STATISTICAL_SAPNETWEAVER_TIMEOUT_INTERVAL =
            "com.ibm.rpa.preference.statistical.sapnetweaver.timeoutInterval"; //$NON-NLS-1$
    public static final String PREFERENCE_KEY_STATISTICAL_SAPNETWEAVER_DESCRIPTORS =
            "com.ibm.rpa.preference.statistical.sapnetweaver.descriptors"; //$NON-NLS-1$
    public static final String PREFERENCE_KEY_STATISTICAL_SAPNETWEAVER_USER_NAME =
            "com.ibm.rpa.internal.preference.statistical.sapnetweaver.userName"; //$NON-NLS-1$
    public static final String PREFERENCE_KEY_STATISTICAL_SAPNETWEAVER_USER_NAME_LIST =
            "com.ibm.rpa.internal.preference.statistical.sapnetweaver.userNameList"; //$NON-NLS-1$
    public static final String PREFERENCE_KEY_STATISTICAL_SAPNETWEAVER_SECURITY_ENABLED =
            "com.ibm.rpa.internal.preference.statistical.sapnetweaver.security"; //$NON-NLS-1$
    /**
     * The value equals the package name of this plug-in.
     */
    public static final String ID_PLUGIN_DOC_USER = "com.ibm.rpa.rm.netweaver.ui";
    
    public static final String PREFERENCE_KEY_STATISTICAL_SAPNETWEAVER_COUNTER_RESET = 
            "com.ibm.rpa.internal.preference.statistical.sapnetweaver.counter.reset";

    /**
     * Unlike the other keys, this value is a bare identifier without a dotted namespace prefix.
     */
    public static final String PREFERENCE_KEY_STATISTICAL_SAPNETWEAVER_JAR_LOCATION =
            "sapnetweaver_jar_location";
    /**
     * The value is true; its name matches the counter-reset key above.
     */
    public static final boolean DEFAULT_RESET_COUNTERS = true;
}
