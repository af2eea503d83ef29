package com.ibm.rpa.internal.core;

/**
 * Shared identifiers for RPA core. Fields declared in an interface are implicitly public, static
 * and final, so the status constants below are public even without the modifier.
 */
public interface IRPAConstants {

	/*
	 * Constants for profiling session types
	 */
	public static final String ID_PROFILING_TYPE_J2EE = 
		"com.ibm.rpa.internal.launching.j2eeProfilingType";
	public static final String ID_PROFILING_TYPE_ARM =
		"com.ibm.rpa.internal.launching.armProfilingType";
	
	/*
	 * Launch configuration type identifiers
	 */
	public static final String ID_LAUNCH_CONFIG_TYPE_J2EE_PERFORMANCE_TEST =
		"com.ibm.rpa.internal.ptui.rpaArmInstRptTest";
	public static final String ID_LAUNCH_CONFIG_TYPE_J2EE_PERFORMANCE_SCHEDULE =
		"com.ibm.rpa.internal.ptui.rpaArmInstRptSched";
	
	/*
	 * Constants for profiling option types
	 */
	public static final String PROFILING_TYPE_ID_J2EE = 
		"com.ibm.rpa.internal.launching.j2eeProfilingType";
	/**
	 * These hold the same strings as ID_PROFILING_TYPE_J2EE and ID_PROFILING_TYPE_ARM, so a value
	 * matches whichever of the two names is used.
	 */
	public static final String PROFILING_TYPE_ID_ARM =
		"com.ibm.rpa.internal.launching.armProfilingType";
	
	/*
	 * Default port constants
	 */
	public static final int DEFAULT_PORT_ITM = 1920;
	public static final int DEFAULT_PORT_ITM_SECURE = 3661;
	public static final int DEFAULT_PORT_ITCAM = 9081;
	public static final int DEFAULT_PORT_ITCAM_SECURE = 9446;
	
	/*
	 * Key values for attributes in a profiling configuration
	 */
	public static final String KEY_PROFILING_ATTR_HOSTS = "KEY_PROFILING_ATTR_HOSTS";
	/**
	 * Like KEY_PROFILING_ATTR_HOSTS above, each key's value is the same text as its constant name.
	 */
	public static final String KEY_PROFILING_ATTR_APPLICATION = "KEY_PROFILING_ATTR_APPLICATION";
	public static final String KEY_PROFILING_ATTR_APPLICATION_PROPERTIES = "KEY_PROFILING_ATTR_APPLICATION_PROPERTIES";
	public static final String KEY_PROFILING_ATTR_SAMPLE_OPTION = "KEY_PROFILING_ATTR_SAMPLE_OPTION";
	public static final String KEY_PROFILING_ATTR_SAMPLE_PERCENT = "KEY_PROFILING_ATTR_SAMPLE_PERCENT";
	public static final String KEY_PROFILING_ATTR_SAMPLE_PER_MINUTE = "KEY_PROFILING_ATTR_SAMPLE_PER_MINUTE";
	public static final String KEY_PROFILING_ATTR_TRANSACTIONS = "KEY_PROFILING_ATTR_TRANSACTIONS";
	public static final String KEY_PROFILING_ATTR_FLAGS = "KEY_PROFILING_ATTR_FLAGS";
	/*
	 * Values for profiling sampling options
	 */
	public static final int SAMPLING_OPTION_ALL = 0;	
	/**
	 * The three sampling options are distinct values from 0 to 2, with SAMPLING_OPTION_ALL as 0.
	 */
	public static final int SAMPLING_OPTION_PERCENT = 1;
	public static final int SAMPLING_OPTION_PER_MINUTE = 2;
	
	/*
	 * Default value for profiling attributes flags
	 * all binary enabled
	 * 0xFFFF = 1111 1111 1111 1111 
	 */
	public static final int DEFAULT_PROFILING_ATTR_FLAGS = 0xFFFF;
	
	/*
	 * Values for agent types
	 */
	public static final String AGENT_TYPE_PROFILER = "Profiler";
	public static final String AGENT_TYPE_STATISTICAL = "Statistical";
	
	/* Policy Type */
	public static final String POLICY_TYPE_DISCOVERY = "DISCOVERY";
	
	/*
	 * Status Constants
	 */
    static final int STATUS_UNKNOWN = 1;
    /**
     * Status codes run from 1 to 8 in declaration order, from STATUS_UNKNOWN up to
     * STATUS_VIOLATION.
     */
    static final int STATUS_NORMAL = 2;
    static final int STATUS_WARNING = 3;
    static final int STATUS_MINOR = 4;
    static final int STATUS_CRITICAL = 5;
    static final int STATUS_FATAL = 6;
    static final int STATUS_OK = 7;
    static final int STATUS_VIOLATION = 8;
	
	/*
	 * VM Arg to indicate that the monitoring session is to be started and the session ID passed as
	 * the next argument
	 */
    public static final String FLAG_START_MONITORING =
    		"com.ibm.rpa.internal.core.start.monitoring";
    
    /*
     * Constants used to instantiate ARM
     */
    public static final String ARM_APP_NAME = "Rational Performance Analyst"; //$NON-NLS-1$
    /**
     * The ARM strings carry //$NON-NLS-1$ so they are kept out of translation.
     */
    public static final String ARM_APP_GRP_NAME = "Performance Test"; //$NON-NLS-1$
    /**
     * The *_PROP_NAME constants are property names. ARM_APP_KIND_PROP_VALUE is the only value
     * given for them here.
     */
    public static final String ARM_APP_KIND_PROP_NAME = "ApplicationKind"; //$NON-NLS-1$
    public static final String ARM_APP_VERSION_PROP_NAME = "ApplicationVersion"; //$NON-NLS-1$
    public static final String ARM_APP_IDE_HOST_PROP_NAME = "IDEHost"; //$NON-NLS-1$
    public static final String ARM_APP_IDE_USER_PROP_NAME = "IDEUser"; //$NON-NLS-1$
    public static final String ARM_APP_KIND_PROP_VALUE = "Desktop"; //$NON-NLS-1$
}
