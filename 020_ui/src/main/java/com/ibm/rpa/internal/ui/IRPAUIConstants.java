/*
 * Holds shared constants for the UI plugin: default numbers for sampling, polling and timeouts,
 * ids of Eclipse views, a perspective and the user documentation plugin, image keys, one
 * preference key, and the setting keys of the statistical import wizard. The image keys are used
 * by RPAUIPluginImages both as ImageRegistry keys and as keys of its descriptor map, so each value
 * must stay unique among them.
 */
package com.ibm.rpa.internal.ui;

/**
 * Internal constants for UI usage only
 */
public interface IRPAUIConstants {
	// Default values

	/**
	 * Default number of samples to acquire every minute
	 * @see #DEFAULT_POLLING_INTERVAL
	 */
	public static final int DEFAULT_SAMPLES_PER_MINUTE = 500;

	/**
	 * Default polling interval.
	 */
	public static final int DEFAULT_POLLING_INTERVAL = 5;

	/**
	 * Default sample percentage.
	 */
	public static final int DEFAULT_SAMPLE_PERCENT = 25;

	/**
	 * Default connection timeout.
	 */
	public static final int DEFAULT_TIMEOUT = 60;

	/**
	 * Ids of views contributed by other plugins; these strings have to match the ids those plugins
	 * declare, character for character.
	 */
	public static final String ID_VIEW_PROFILING_MONITOR = "org.eclipse.hyades.trace.internal.ui.PDProjectExplorer"; //$NON-NLS-1$
	public static final String ID_VIEW_STATISTICAL = "org.eclipse.hyades.trace.views.adapter.internal.StatisticalViewer"; //$NON-NLS-1$
	/**
	 * Plugin id of the user documentation bundle, not this plugin's own id, which RPAUIPlugin
	 * keeps as com.ibm.rpa.ui.
	 */
	public static final String PLUGIN_ID_DOC_USER = "com.ibm.rpa.doc.user"; //$NON-NLS-1$

	public static final String ID_PERSPECTIVE_PROFILING_LOGGING = "org.eclipse.hyades.trace.internal.ui.tracePerspective"; //$NON-NLS-1$
	/**
	 * The two pseudo profiling type ids share one prefix and differ only in their last segment,
	 * performance or statistical.
	 */
	public static final String ID_PSEUDO_PROFILING_TYPE_TIVOLI_PERFORMANCE =
		"com.ibm.rpa.internal.ui.type.pseudo.tivoli.performance"; //$NON-NLS-1$
	public static final String ID_PSEUDO_PROFILING_TYPE_TIVOLI_STATISTICAL =
		"com.ibm.rpa.internal.ui.type.pseudo.tivoli.statistical"; //$NON-NLS-1$

	// images
	public static final String IMG_OBJ_COMPONENTS = "IMG_OBJ_COMPONENTS"; //$NON-NLS-1$
	/**
	 * Each image key's value equals its field name. In RPAUIPluginImages every IMG_OBJ_ key is
	 * declared with a gif under the bundle's icons/obj16/ folder, and a key whose file URL cannot
	 * be built still gets the missing-image descriptor.
	 */
	public static final String IMG_OBJ_FILTERS = "IMG_OBJ_FILTERS"; //$NON-NLS-1$
	public static final String IMG_OBJ_MANAGEMENT_SERVER = "IMG_OBJ_MANAGEMENT_SERVER"; //$NON-NLS-1$
	public static final String IMG_OBJ_SAMPLING = "IMG_OBJ_SAMPLING"; //$NON-NLS-1$
	public static final String IMG_OBJ_POLICY = "IMG_OBJ_POLICY"; //$NON-NLS-1$
	public static final String IMG_OBJ_AGENT = "IMG_OBJ_AGENT"; //$NON-NLS-1$
	public static final String IMG_OBJ_AGENT_DISABLED = "IMG_OBJ_AGENT_DISABLED"; //$NON-NLS-1$
	public static final String IMG_OBJ_AGENT_OFFLINE = "IMG_OBJ_AGENT_OFFLINE"; //$NON-NLS-1$
	public static final String IMG_OBJ_COUNTER = "IMG_OBJ_COUNTER"; //$NON-NLS-1$
	public static final String IMG_OBJ_COUNTER_FOLDER = "IMG_OBJ_COUNTER_FOLDER"; //$NON-NLS-1$
	public static final String IMG_OBJ_FOLDER = "IMG_OBJ_FOLDER"; //$NON-NLS-1$
	public static final String IMG_OBJ_HOST = "IMG_OBJ_HOST"; //$NON-NLS-1$
	public static final String IMG_OBJ_OPTIONS = "IMG_OBJ_OPTIONS"; //$NON-NLS-1$
	public static final String IMG_OBJ_TIVOLI_PERFORMANCE_DATA = "IMG_OBJ_TIVOLI_PERFORMANCE_DATA"; //$NON-NLS-1$
	public static final String IMG_OBJ_TIVOLI_STATISTICAL_DATA = "IMG_OBJ_TIVOLI_STATISTICAL_DATA"; //$NON-NLS-1$
	public static final String IMG_OBJ_TRANSACTION = "IMG_OBJ_TRANSACTION"; //$NON-NLS-1$
	/**
	 * One key per status level, each declared in RPAUIPluginImages with its own status_..._obj.gif
	 * icon.
	 */
	public static final String IMG_OBJ_STATUS_UNKNOWN = "IMG_OBJ_STATUS_UNKNOWN"; //$NON-NLS-1$
	public static final String IMG_OBJ_STATUS_NORMAL = "IMG_OBJ_STATUS_NORMAL"; //$NON-NLS-1$
	public static final String IMG_OBJ_STATUS_WARNING = "IMG_OBJ_STATUS_WARNING"; //$NON-NLS-1$
	public static final String IMG_OBJ_STATUS_MINOR = "IMG_OBJ_STATUS_MINOR"; //$NON-NLS-1$
	public static final String IMG_OBJ_STATUS_CRITICAL = "IMG_OBJ_STATUS_CRITICAL"; //$NON-NLS-1$
	public static final String IMG_OBJ_STATUS_FATAL = "IMG_OBJ_STATUS_FATAL"; //$NON-NLS-1$
	/**
	 * The IMG_WIZBAN_ keys are declared with banner gifs under icons/wizban/ rather than obj16/.
	 */
	public static final String IMG_WIZBAN_IMPORT_PERFORMANCE = "IMG_WIZBAN_IMPORT_PERFORMANCE"; //$NON-NLS-1$
	public static final String IMG_WIZBAN_IMPORT_STATISTICAL = "IMG_WIZBAN_IMPORT_STATISTICAL"; //$NON-NLS-1$
	public static final String IMG_WIZBAN_KEYLOCK = "IMG_WIZBAN_KEYLOCK"; //$NON-NLS-1$

	// preferences
	public static final String KEY_CONNECTION_TIMEOUT = "com.ibm.rpa.internal.preference.connection.timeout"; //$NON-NLS-1$

	// import statistical wizard
	public static final String KEY_DESCRIPTORS = "com.ibm.rpa.import.statisticaldescriptors"; //$NON-NLS-1$
	/**
	 * Every wizard key is the prefix com.ibm.rpa.import.statistical joined with no separator to a
	 * camel-case name, so KEY_HOST_NAME becomes com.ibm.rpa.import.statisticalhostName; new keys
	 * in this group follow the same form.
	 */
	public static final String KEY_HOST_NAME = "com.ibm.rpa.import.statisticalhostName"; //$NON-NLS-1$
	/**
	 * Host name and user name each have a plain key and a key whose value has List appended.
	 */
	public static final String KEY_HOST_NAME_LIST = "com.ibm.rpa.import.statisticalhostNameList"; //$NON-NLS-1$
	public static final String KEY_INTERVAL_END = "com.ibm.rpa.import.statisticalintervalEnd"; //$NON-NLS-1$
	public static final String KEY_INTERVAL_START = "com.ibm.rpa.import.statisticalintervalStart"; //$NON-NLS-1$
	public static final String KEY_LAST_TIME_UNIT = "com.ibm.rpa.import.statisticallastTimeUnit"; //$NON-NLS-1$
	public static final String KEY_LAST_TIME_VALUE = "com.ibm.rpa.import.statisticallastTimeValue"; //$NON-NLS-1$
	public static final String KEY_MONITOR_NAME = "com.ibm.rpa.import.statisticalmonitorName"; //$NON-NLS-1$
	/**
	 * This wizard key is separate from the DEFAULT_POLLING_INTERVAL number and from
	 * KEY_CONNECTION_TIMEOUT, whose prefix is com.ibm.rpa.internal.preference instead.
	 */
	public static final String KEY_POLLING_INTERVAL = "com.ibm.rpa.import.statisticalpollingInterval"; //$NON-NLS-1$
	public static final String KEY_PORT_NUMBER = "com.ibm.rpa.import.statisticalportNumber"; //$NON-NLS-1$
	public static final String KEY_PROJECT_NAME = "com.ibm.rpa.import.statisticalprojectName"; //$NON-NLS-1$
	public static final String KEY_SECURITY = "com.ibm.rpa.import.statisticalsecurity"; //$NON-NLS-1$
	public static final String KEY_USE_TIME_INTERVAL = "com.ibm.rpa.import.statisticaluseTimeInterval"; //$NON-NLS-1$
	public static final String KEY_USER_NAME = "com.ibm.rpa.import.statisticaluserName"; //$NON-NLS-1$
	public static final String KEY_USER_NAME_LIST = "com.ibm.rpa.import.statisticaluserNameList"; //$NON-NLS-1$
}
