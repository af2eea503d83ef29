/*
 * Holds the preference keys, the plug-in id and the counter-reset default shared by the WebSphere
 * statistical monitoring UI. The keys are plain strings used to store and look up settings. Only
 * the statistical WebSphere id is read by the other code here: WebSphereHostUIElement passes it to
 * SecurityUtil.isServerPasswordPersisted to ask whether a password is stored for a host and user.
 */
package com.ibm.rpa.rm.was.ui;

public interface IWebSphereUIConstants
{
	public static final String PREFERENCE_KEY_STATISTICAL_WEBSPHERE_ID = "com.ibm.rpa.rm.was.ui.launching.type.statistical.websphere"; //$NON-NLS-1$
	
    /**
     * This host-name key uses a general host-target namespace rather than the statistical
     * WebSphere one used by the other keys.
     */
    public static final String PREFERENCE_KEY_STATISTICAL_WEBSPHERE_HOST_NAME = "com.ibm.rpa.internal.preference.host.target.name"; //$NON-NLS-1$
    public static final String PREFERENCE_KEY_STATISTICAL_WEBSPHERE_PORT_NUMBER = "com.ibm.rpa.preference.statistical.websphere.portNumber"; //$NON-NLS-1$
    public static final String PREFERENCE_KEY_STATISTICAL_WEBSPHERE_POLLING_INTERVAL = "com.ibm.rpa.preference.statistical.websphere.pollingInterval"; //$NON-NLS-1$
    public static final String PREFERENCE_KEY_STATISTICAL_WEBSPHERE_TIMEOUT_INTERVAL = "com.ibm.rpa.preference.statistical.websphere.timeoutInterval"; //$NON-NLS-1$
    public static final String PREFERENCE_KEY_STATISTICAL_WEBSPHERE_DESCRIPTORS = "com.ibm.rpa.preference.statistical.websphere.descriptors"; //$NON-NLS-1$
    public static final String PREFERENCE_KEY_STATISTICAL_WEBSPHERE_USER_NAME = "com.ibm.rpa.internal.preference.statistical.websphere.userName"; //$NON-NLS-1$
    public static final String PREFERENCE_KEY_STATISTICAL_WEBSPHERE_USER_NAME_LIST = "com.ibm.rpa.internal.preference.statistical.websphere.userNameList"; //$NON-NLS-1$
    public static final String PREFERENCE_KEY_STATISTICAL_WEBSPHERE_SECURITY_ENABLED = "com.ibm.rpa.internal.preference.statistical.websphere.security"; //$NON-NLS-1$
    public static final String ID_PLUGIN_DOC_USER = "com.ibm.rpa.rm.was.ui"; //$NON-NLS-1$
    public static final String PREFERENCE_KEY_STATISTICAL_WEBSPHERE_COUNTER_RESET = "com.ibm.rpa.internal.preference.statistical.websphere.counter.reset"; //$NON-NLS-1$
    /**
     * Default value for the setting stored under the counter-reset key.
     */
    public static final boolean DEFAULT_RESET_COUNTERS = true;
}
