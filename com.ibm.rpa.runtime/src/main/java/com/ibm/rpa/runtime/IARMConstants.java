/*
 * Holds the constants used in ARM communications: the product and application names with
 * lower-case forms, the application property keys and the kind value, default ports, a profiling
 * flag value, and the container policy sampling options and status codes. Most are compile-time
 * constants, but the lower-case names and the profiling flags are computed when the interface is
 * first initialized.
 */
package com.ibm.rpa.runtime;

import com.ibm.rpa.runtime.util.J2EEMonitoringPolicyUtil;
import com.ibm.tivoli.transperf.arm.plugin.ArmSettings;

/**
 * Interface defining ITM Constants used within ARM communications.
 *
 */
public interface IARMConstants {
	/*
	 * Application Name
	 */
	public static final String RPT_APP_NAME = "IBM Rational Performance Test"; //$NON-NLS-1$
	/**
	 * toLowerCase() uses the default locale, so this value can differ between JVM locales.
	 */
	public static final String RPT_APP_NAME_LOWER = RPT_APP_NAME.toLowerCase(); 

	public static final String ARM_APP_NAME = "Rational Performance Analyst"; //$NON-NLS-1$
	public static final String ARM_APP_NAME_LOWER = ARM_APP_NAME.toLowerCase(); 

	public static final String ARM_APP_GRP_NAME = "Performance Test"; //$NON-NLS-1$
	
	/*
	 * Application Properties
	 */
	public static final String ARM_APP_KIND_PROP_NAME = "ApplicationKind"; //$NON-NLS-1$
	public static final String ARM_APP_VERSION_PROP_NAME = "ApplicationVersion"; //$NON-NLS-1$
	public static final String ARM_APP_IDE_HOST_PROP_NAME = "IDEHost"; //$NON-NLS-1$
	public static final String ARM_APP_IDE_USER_PROP_NAME = "IDEUser"; //$NON-NLS-1$
	public static final String ARM_APP_KIND_PROP_VALUE = "Desktop"; //$NON-NLS-1$
	
	/*
	 * Application and Policy Values
	 */
	
	public static final int DEFAULT_PORT_ITCAM = 9081;
	public static final int DEFAULT_PORT_ITCAM_SECURE = 9446;
	/**
	 * Not a compile-time constant, so it is not inlined into callers and is computed by a method
	 * call when the interface initializes.
	 */
	public static final int DEFAULT_PROFILING_ATTR_FLAGS = J2EEMonitoringPolicyUtil.getJavaTraceLevel(ArmSettings.JAVA_TRACE_LEVEL_MAX);

	/*
	 * Container Policy Values
	 */
	
	public static final String POLICY_TYPE_DISCOVERY = "DISCOVERY"; //$NON-NLS-1$
	/**
	 * The three sampling options use the codes 0, 1 and 2.
	 */
	public static final int SAMPLING_OPTION_ALL = 0;
	public static final int SAMPLING_OPTION_PERCENT = 1;
	public static final int SAMPLING_OPTION_PER_MINUTE = 2;
	/**
	 * Status codes run from 1 to 9 with no repeats, but they are not listed in numeric order.
	 */
	public static final int STATUS_UNKNOWN = 1;
	public static final int STATUS_FETCHING = 9;
	public static final int STATUS_NORMAL = 2;
	public static final int STATUS_WARNING = 3;
	public static final int STATUS_MINOR = 4;
	public static final int STATUS_CRITICAL = 5;
	public static final int STATUS_FATAL = 6;
	public static final int STATUS_OK = 7;
	public static final int STATUS_VIOLATION = 8;
	
	
	
}
