/*
 * Holds the plug-in's shared constants in one interface whose fields are implicitly public, static
 * and final: program and view IDs, default numbers, image keys and preference keys. Each
 * preference key is made by adding a dotted suffix to PROGRAM_ID, so all of them share one prefix.
 * Because they are constant expressions, their full strings are fixed at compile time. The
 * interface has no state and no behaviour, so no order of calls applies; classes read the values
 * by qualified name or by implementing the interface.
 */
package com.ibm.rpa.internal.ui;

/**
 * Unique IDs and strings related to the plugin.
 */
public interface IRPAUIConstants {

	/**
	 * Root of every PREFERENCE_KEY_ and ATTRIB_ string below. Those are constant expressions, so
	 * the compiler folds them into literal strings inside each class that uses them. A class
	 * compiled against an older value keeps the old strings until it is recompiled.
	 */
	public static final String PROGRAM_ID = "com.ibm.rpa";//$NON-NLS-1$
	/**
	 * These ints carry no unit in code, so the code that reads them decides how they are
	 * interpreted. Like the strings, they are compile-time constants and are copied into the
	 * classes that use them.
	 */
	public static final int DEFAULT_POLLING_INTERVAL = 5;
	public static final int DEFAULT_SAMPLE_PERCENT = 25;
	public static final int DEFAULT_SAMPLES_PER_MINUTE = 500;
	public static final int DEFAULT_TIMEOUT = 60;
	/** A string with no chars in it. */
	public static final String EMPTY_STRING = ""; //$NON-NLS-1$
	
	/**
	 * These IDs are written out in full rather than built from PROGRAM_ID. Each one must keep
	 * matching, exactly, the ID under which the element is looked up.
	 */
	public static final String ID_PERSPECTIVE_PROFILING_LOGGING = "org.eclipse.hyades.trace.internal.ui.tracePerspective";//$NON-NLS-1$
	/**
	 * Differs from PROGRAM_ID only by the trailing .ui, so the two values are not interchangeable.
	 */
	public static final String ID_PLUGIN_DOC_USER = "com.ibm.rpa.ui"; //$NON-NLS-1$
	/**
	 * The two pseudo type IDs share the prefix com.ibm.rpa.internal.ui.type.pseudo and differ only
	 * in their last segment.
	 */
	public static final String ID_PSEUDO_PROFILING_TYPE_PERFORMANCE = "com.ibm.rpa.internal.ui.type.pseudo.performance";//$NON-NLS-1$
	public static final String ID_PSEUDO_PROFILING_TYPE_STATISTICAL = "com.ibm.rpa.internal.ui.type.pseudo.statistical";//$NON-NLS-1$
	public static final String ID_VIEW_PROFILING_MONITOR = "org.eclipse.hyades.trace.internal.ui.PDProjectExplorer";//$NON-NLS-1$
	public static final String ID_VIEW_STATISTICAL_GRAPH = "org.eclipse.hyades.statistical.ui.graphview";//$NON-NLS-1$
	public static final String ID_VIEW_STATISTICAL_GRAPH_SUMMARY = "org.eclipse.hyades.statistical.ui.graphsummaryview";//$NON-NLS-1$
	public static final String ID_VIEW_STATISTICAL_GRAPH_AGENT_CONTROL = "org.eclipse.hyades.statistical.ui.controlsview";//$NON-NLS-1$
	
	/**
	 * The string value, not the field name, is what a lookup matches. Most values spell their own
	 * field name, but callers must pass the constant rather than retype the text. All image key
	 * strings here are distinct, and two equal strings would name a single entry.
	 */
	public static final String IMG_OBJ_AGENT = "IMG_OBJ_AGENT";//$NON-NLS-1$
	public static final String IMG_OBJ_AGENT_DISABLED = "IMG_OBJ_AGENT_DISABLED";//$NON-NLS-1$
	public static final String IMG_OBJ_AGENT_OFFLINE = "IMG_OBJ_AGENT_OFFLINE";//$NON-NLS-1$
	public static final String IMG_OBJ_COMPONENTS = "IMG_OBJ_COMPONENTS";//$NON-NLS-1$
	public static final String IMG_OBJ_COUNTER = "IMG_OBJ_COUNTER";//$NON-NLS-1$
	public static final String IMG_OBJ_COUNTER_FOLDER = "IMG_OBJ_COUNTER_FOLDER";//$NON-NLS-1$
	public static final String IMG_OBJ_FILTERS = "IMG_OBJ_FILTERS";//$NON-NLS-1$
	public static final String IMG_OBJ_FOLDER = "IMG_OBJ_FOLDER";//$NON-NLS-1$
	public static final String IMG_OBJ_HOST = "IMG_OBJ_HOST";//$NON-NLS-1$
	public static final String IMG_OBJ_MANAGEMENT_SERVER = "IMG_OBJ_MANAGEMENT_SERVER";//$NON-NLS-1$
	public static final String IMG_OBJ_OPTIONS = "IMG_OBJ_OPTIONS";//$NON-NLS-1$
	public static final String IMG_OBJ_POLICY = "IMG_OBJ_POLICY";//$NON-NLS-1$
	public static final String IMG_OBJ_SAMPLING = "IMG_OBJ_SAMPLING";//$NON-NLS-1$
	public static final String IMG_OBJ_STATUS_CRITICAL = "IMG_OBJ_STATUS_CRITICAL";//$NON-NLS-1$
	public static final String IMG_OBJ_STATUS_FATAL = "IMG_OBJ_STATUS_FATAL";//$NON-NLS-1$
	public static final String IMG_OBJ_STATUS_MINOR = "IMG_OBJ_STATUS_MINOR";//$NON-NLS-1$
	public static final String IMG_OBJ_STATUS_NORMAL = "IMG_OBJ_STATUS_NORMAL";//$NON-NLS-1$
	public static final String IMG_OBJ_STATUS_FETCHING = "IMG_OBJ_STATUS_FETCHING";//$NON-NLS-1$
	public static final String IMG_OBJ_STATUS_UNKNOWN = "IMG_OBJ_STATUS_UNKNOWN";//$NON-NLS-1$
	public static final String IMG_OBJ_STATUS_WARNING = "IMG_OBJ_STATUS_WARNING";//$NON-NLS-1$
	public static final String IMG_OBJ_PROFILING_J2EE = "IMG_OBJ_PROFILING_J2EE";//$NON-NLS-1$
	public static final String IMG_OBJ_PROFILING_ARM = "IMG_OBJ_PROFILING_ARM";//$NON-NLS-1$
	public static final String IMG_OBJ_TIVOLI_PERFORMANCE_DATA = "IMG_OBJ_TIVOLI_PERFORMANCE_DATA";//$NON-NLS-1$
	public static final String IMG_OBJ_TIVOLI_STATISTICAL_DATA = "IMG_OBJ_TIVOLI_STATISTICAL_DATA";//$NON-NLS-1$
	public static final String IMG_OBJ_TRANSACTION = "IMG_OBJ_TRANSACTION";//$NON-NLS-1$
	public static final String IMG_OBJ_TRC_HOST = "IMG_OBJ_TRC_HOST";//$NON-NLS-1$
	public static final String IMG_OBJ_TRC_APPLICATION = "IMB_OBJ_TRC_APPLICATION";//$NON-NLS-1$
	public static final String IMG_OBJ_TRC_APPLICATION_COMPONENT = "IMB_OBJ_TRC_APPLICATION_COMPONENT";//$NON-NLS-1$
	public static final String IMG_OBJ_TRC_PACKAGE = "IMB_OBJ_TRC_PACKAGE";//$NON-NLS-1$
	public static final String IMG_OBJ_TRC_CLASS = "IMB_OBJ_TRC_CLASS";//$NON-NLS-1$
	public static final String IMG_OBJ_TRC_METHOD = "IMB_OBJ_TRC_METHOD";//$NON-NLS-1$
	
	/**
	 * These keys live in the same key space as the IMG_OBJ_ entries above, so each new value must
	 * differ from those as well.
	 */
	public static final String IMG_OBJ_EXPORT_TABLE = "IMG_OBJ_EXPORT_TABLE";//$NON-NLS-1$
	public static final String IMG_OBJ_UML_DIAGRAM = "IMG_OBJ_UML_DIAGRAM";//$NON-NLS-1$
	public static final String IMG_OBJ_OPEN_SOURCE = "IMG_OBJ_OPEN_SOURCE";//$NON-NLS-1$
	public static final String IMG_OBJ_FORMAT_PERCENT = "IMG_OBJ_FORMAT_PERCENT";//$NON-NLS-1$
	public static final String IMG_OBJ_SELECT_COLUMNS = "IMG_OBJ_SELECT_COLUMNS";//$NON-NLS-1$
	public static final String IMG_OBJ_LAYOUT_DISTRIBUTED = "IMG_OBJ_LAYOUT_DISTRIBUTED";//$NON-NLS-1$
	public static final String IMG_OBJ_TRANSACTION_HEADER = "IMG_OBJ_TRANSACTION_HEADER";//$NON-NLS-1$
	public static final String IMG_OBJ_RESOURCE_USAGE = "IMG_OBJ_RESOURCE_USAGE";//$NON-NLS-1$
	public static final String IMG_OBJ_TERMINATE = "IMG_OBJ_TERMINATE";//$NON-NLS-1$
	public static final String IMG_OBJ_LAYOUT = "IMG_OBJ_LAYOUT";//$NON-NLS-1$
	public static final String IMG_OBJ_LAYOUT_SIMPLE = "IMG_OBJ_LAYOUT_SIMPLE";//$NON-NLS-1$

	public static final String IMG_OVR_TRANSPARENT = "IMG_OVR_TRANSPARENT";//$NON-NLS-1$
	public static final String IMG_OVR_ERROR = "IMG_OVR_ERROR";//$NON-NLS-1$
	
	public static final String IMG_WIZBAN_IMPORT_PERFORMANCE = "IMG_WIZBAN_IMPORT_PERFORMANCE";//$NON-NLS-1$
	public static final String IMG_WIZBAN_IMPORT_STATISTICAL = "IMG_WIZBAN_IMPORT_STATISTICAL";//$NON-NLS-1$
	public static final String IMG_WIZBAN_BROWSE_LOCATION = "IMG_WIZBAN_BROWSE_LOCATION";//$NON-NLS-1$
	public static final String IMG_WIZBAN_KEYLOCK = "IMG_WIZBAN_KEYLOCK";//$NON-NLS-1$
	public static final String IMG_WIZBAN_PROFILE_J2EE_CONFIG = "IMG_WIZBAN_PROFILE_J2EE_CONFIG";//$NON-NLS-1$
	public static final String IMG_WIZBAN_PROFILE_ARM_CONFIG = "IMG_WIZBAN_PROFILE_ARM_CONFIG";//$NON-NLS-1$
	
	public static final String IMG_OBJ_CLOUD_OPTIONS = "IMG_OBJ_CLOUD_OPTIONS";//$NON-NLS-1$	

	/**
	 * Resolves to com.ibm.rpa.internal.preference.host.target.name.
	 * PREFERENCE_KEY_STATISTICAL_WMI_HOST_NAME and PREFERENCE_KEY_STATISTICAL_RSTATD_HOST_NAME
	 * build the identical string, so all three constants read and write one stored value.
	 */
	public static final String PREFERENCE_KEY_TARGET_HOSTNAME = PROGRAM_ID + ".internal.preference.host.target.name"; //$NON-NLS-1$
	/**
	 * Resolves to com.ibm.rpa.internal.preference.connection.timeout. Nothing in this interface
	 * ties this key to DEFAULT_TIMEOUT; any pairing is made by the code that reads the value.
	 */
	public static final String PREFERENCE_KEY_CONNECTION_TIMEOUT = PROGRAM_ID + ".internal.preference.connection.timeout";
	public static final String PREFERENCE_KEY_PERFORMANCE_HOST_NAME = PROGRAM_ID + ".internal.preference.performance.hostName"; //$NON-NLS-1$
	/**
	 * The _LIST keys sit beside single-value keys such as PREFERENCE_KEY_PERFORMANCE_HOST_NAME.
	 * Both kinds are plain key strings, so the code that stores a list decides how it is packed
	 * into one value.
	 */
	public static final String PREFERENCE_KEY_PERFORMANCE_HOST_NAME_LIST = PROGRAM_ID + ".internal.preference.performance.hostNameList"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_PERFORMANCE_HOSTS = PROGRAM_ID + ".internal.preference.performance.hosts"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_PERFORMANCE_INSTANCE = PROGRAM_ID + ".internal.preference.performance.instance"; //$NON-NLS-1$
	/**
	 * The interval start and end, last time unit and value, and use-time-interval keys form one
	 * group. The ITM keys below repeat this group under a statistical.itm segment, so the two
	 * sources keep separate saved values.
	 */
	public static final String PREFERENCE_KEY_PERFORMANCE_INTERVAL_END = PROGRAM_ID + ".internal.preference.performance.intervalEnd"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_PERFORMANCE_INTERVAL_START = PROGRAM_ID + ".internal.preference.performance.intervalStart"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_PERFORMANCE_LAST_TIME_UNIT = PROGRAM_ID + ".internal.preference.performance.lastTimeUnit"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_PERFORMANCE_LAST_TIME_VALUE = PROGRAM_ID + ".internal.preference.performance.lastTimeValue"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_PERFORMANCE_MONITOR_NAME = PROGRAM_ID + ".internal.preference.performance.monitorName"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_PERFORMANCE_POLICIES = PROGRAM_ID + ".internal.preference.performance.policies"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_PERFORMANCE_PORT_NUMBER = PROGRAM_ID + ".internal.preference.performance.portNumber"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_PERFORMANCE_PROJECT_NAME = PROGRAM_ID + ".internal.preference.performance.projectName"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_PERFORMANCE_SECURITY = PROGRAM_ID + ".internal.preference.performance.security"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_PERFORMANCE_TRANSACTIONS = PROGRAM_ID + ".internal.preference.performance.transactions"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_PERFORMANCE_USE_TIME_INTERVAL = PROGRAM_ID + ".internal.preference.performance.useTimeInterval"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_PERFORMANCE_USER_NAME = PROGRAM_ID + ".internal.preference.performance.userName"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_PERFORMANCE_USER_NAME_LIST = PROGRAM_ID + ".internal.preference.performance.userNameList"; //$NON-NLS-1$
	/**
	 * Unlike its neighbours, this key has no .internal segment; it resolves to
	 * com.ibm.rpa.preference.hostNameList. It is therefore a different key from
	 * PREFERENCE_KEY_PERFORMANCE_HOST_NAME_LIST, which resolves to
	 * com.ibm.rpa.internal.preference.performance.hostNameList.
	 */
	public static final String PREFERENCE_KEY_HOST_NAME_LIST = PROGRAM_ID + ".preference.hostNameList"; //$NON-NLS-1$

	/**
	 * The three _ID keys use internal.ui.launching.type.statistical followed by a source segment,
	 * not internal.preference. Here that gives
	 * com.ibm.rpa.internal.ui.launching.type.statistical.wmi.
	 */
	public static final String PREFERENCE_KEY_STATISTICAL_WMI_ID = PROGRAM_ID + ".internal.ui.launching.type.statistical.wmi"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_WMI_DESCRIPTORS = PROGRAM_ID + ".internal.preference.statistical.wmi.descriptors"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_WMI_HOST_NAME = PROGRAM_ID + ".internal.preference.host.target.name"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_WMI_DOMAIN_NAME = PROGRAM_ID + ".internal.preference.statistical.wmi.domainName"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_WMI_DOMAIN_NAME_LIST = PROGRAM_ID + ".internal.preference.statistical.wmi.domainNameList"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_WMI_USER_NAME = PROGRAM_ID + ".internal.preference.statistical.wmi.userName"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_WMI_USER_NAME_LIST = PROGRAM_ID + ".internal.preference.statistical.wmi.userNameList"; //$NON-NLS-1$
	/**
	 * Polling and timeout keys exist separately for the wmi, rstatd and itm segments. A value
	 * saved for one source therefore does not change the others.
	 */
	public static final String PREFERENCE_KEY_STATISTICAL_WMI_POLLING_INTERVAL = PROGRAM_ID + ".internal.preference.statistical.wmi.pollingInterval"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_WMI_TIMEOUT_INTERVAL = PROGRAM_ID + ".internal.preference.statistical.wmi.timeoutInterval"; //$NON-NLS-1$

	public static final String PREFERENCE_KEY_STATISTICAL_RSTATD_ID = PROGRAM_ID + ".internal.ui.launching.type.statistical.rstatd"; //$NON-NLS-1$
	/**
	 * Unlike PREFERENCE_KEY_STATISTICAL_ITM_HOST_NAME, which has its own key ending in
	 * statistical.itm.hostName, this key does not separate the host name by source.
	 */
	public static final String PREFERENCE_KEY_STATISTICAL_RSTATD_HOST_NAME = PROGRAM_ID + ".internal.preference.host.target.name"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_RSTATD_PORT_NUMBER = PROGRAM_ID + ".internal.preference.statistical.rstatd.portNumber"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_RSTATD_PROTOCOL = PROGRAM_ID + ".internal.preference.statistical.rstatd.protocol"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_RSTATD_POLLING_INTERVAL = PROGRAM_ID + ".internal.preference.statistical.rstatd.pollingInterval"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_RSTATD_TIMEOUT_INTERVAL = PROGRAM_ID + ".internal.preference.statistical.rstatd.timeoutInterval"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_RSTATD_DESCRIPTORS = PROGRAM_ID + ".internal.preference.statistical.rstatd.descriptors"; //$NON-NLS-1$

	/**
	 * The ITM group is the only statistical source here with its own host name, port, security,
	 * user name and time-interval keys. Every one of them carries the statistical.itm segment.
	 */
	public static final String PREFERENCE_KEY_STATISTICAL_ITM_ID = PROGRAM_ID + ".internal.ui.launching.type.statistical.itm"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_ITM_RESOURCES_LIST = PROGRAM_ID + ".internal.preference.statistical.itm.resources.list"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_ITM_DESCRIPTORS = PROGRAM_ID + ".internal.preference.statistical.itm.descriptors"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_ITM_HOST_NAME = PROGRAM_ID + ".internal.preference.statistical.itm.hostName"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_ITM_INTERVAL_END = PROGRAM_ID + ".internal.preference.statistical.itm.intervalEnd"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_ITM_INTERVAL_START = PROGRAM_ID + ".internal.preference.statistical.itm.intervalStart"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_ITM_LAST_TIME_UNIT = PROGRAM_ID + ".internal.preference.statistical.itm.lastTimeUnit"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_ITM_LAST_TIME_VALUE = PROGRAM_ID + ".internal.preference.statistical.itm.lastTimeValue"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_ITM_POLLING_INTERVAL = PROGRAM_ID + ".internal.preference.statistical.itm.pollingInterval"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_ITM_TIMEOUT_INTERVAL = PROGRAM_ID + ".internal.preference.statistical.itm.timeoutInterval"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_ITM_PORT_NUMBER = PROGRAM_ID + ".internal.preference.statistical.itm.portNumber"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_ITM_SECURITY = PROGRAM_ID + ".internal.preference.statistical.itm.security"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_ITM_USE_TIME_INTERVAL = PROGRAM_ID + ".internal.preference.statistical.itm.useTimeInterval"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_ITM_USER_NAME = PROGRAM_ID + ".internal.preference.statistical.itm.userName"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_ITM_USER_NAME_LIST = PROGRAM_ID + ".internal.preference.statistical.itm.userNameList"; //$NON-NLS-1$

	/**
	 * These two keys carry no source segment, so WMI, rstatd and ITM share the same saved monitor
	 * and project name. The performance side uses its own pair of keys above.
	 */
	public static final String PREFERENCE_KEY_STATISTICAL_MONITOR_NAME = PROGRAM_ID + ".internal.preference.statistical.monitorName"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_STATISTICAL_PROJECT_NAME = PROGRAM_ID + ".internal.preference.statistical.projectName"; //$NON-NLS-1$

	/**
	 * These keys use the short rtb.table segment rather than the field's long name; this one
	 * resolves to com.ibm.rpa.internal.preference.rtb.table.layout.
	 */
	public static final String PREFERENCE_KEY_RESPONSE_TIME_BREAKDOWN_TABLE_LAYOUT = PROGRAM_ID + ".internal.preference.rtb.table.layout"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_RESPONSE_TIME_BREAKDOWN_TABLE_PERCENT = PROGRAM_ID + ".internal.preference.rtb.table.percent"; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_RESPONSE_TIME_BREAKDOWN_TABLE_TREE_FILTERS = PROGRAM_ID + ".internal.preference.rtb.table.filters"; //$NON-NLS-1$
	/**
	 * Each of the three _PREFIX strings ends in a dot, so it forms a full key only once something
	 * is appended. For example, appending 3 to this one gives
	 * com.ibm.rpa.internal.preference.rtb.table.column.width.3.
	 */
	public static final String PREFERENCE_KEY_RESPONSE_TIME_BREAKDOWN_TABLE_TREE_COLUMN_WIDTH_PREFIX = PROGRAM_ID + ".internal.preference.rtb.table.column.width."; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_RESPONSE_TIME_BREAKDOWN_TABLE_TREE_COLUMN_ORDER_PREFIX = PROGRAM_ID + ".internal.preference.rtb.table.column.order."; //$NON-NLS-1$
	public static final String PREFERENCE_KEY_RESPONSE_TIME_BREAKDOWN_TABLE_TREE_COLUMN_RESIZEABILITY_PREFIX = PROGRAM_ID + ".internal.preference.rtb.table.column.resizeability."; //$NON-NLS-1$
	
	/**
	 * A boolean compile-time constant, so its value false is copied into each class that reads it.
	 */
	public static final boolean DEFAULT_LOCATION_IN_CLOUD = false;
	/**
	 * Resolves to com.ibm.rpa.internal.preference.cloud.public. Despite its ATTRIB_ prefix, it is
	 * built from PROGRAM_ID in the same way as the preference keys.
	 */
	public static final String ATTRIB_IN_PUBLIC_CLOUD = PROGRAM_ID + ".internal.preference.cloud.public";
}
