/*
 * Holds the localized display strings for the Apache status counters, with a name field and a
 * matching _DESCRIPTION field for each counter. NLS fills every public static String from the
 * bundle named by BUNDLE_NAME when the class loads. ApacheClient finds a field by its value, then
 * builds the description and pattern field names from that field's name, so the two names of each
 * pair must stay in step.
 */
package com.ibm.rpa.rm.apache.runtime;

import org.eclipse.osgi.util.NLS;

public class ApacheRuntimeMessages
{
  private static final String BUNDLE_NAME = "com.ibm.rpa.rm.apache.runtime.ApacheRuntimeMessagesTranslatable";
  
	public static String TOTAL_ACCESSES;
	public static String TOTAL_TRAFFIC;
	public static String CPU_USAGE_USER_MODE;
	public static String CPU_USAGE_SYSTEM_MODE;
	public static String CPU_USAGE_CHILDREN_USER_MODE;
	public static String CPU_USAGE_CHILDREN_SYSTEM_MODE;
	public static String CPU_LOAD;
	public static String REQUESTS_PER_SEC;
	public static String BYTES_PER_SEC;
	public static String BYTES_PER_REQUEST;
	public static String REQUESTS_CURRENTLY_BEING_PROCESSED;
	public static String IDLE_WORKERS;
	public static String TOTAL_ACCESSES_DESCRIPTION;
	public static String TOTAL_TRAFFIC_DESCRIPTION;
	public static String CPU_USAGE_USER_MODE_DESCRIPTION;
	public static String CPU_USAGE_SYSTEM_MODE_DESCRIPTION;
	public static String CPU_USAGE_CHILDREN_USER_MODE_DESCRIPTION;
	public static String CPU_USAGE_CHILDREN_SYSTEM_MODE_DESCRIPTION;
	public static String CPU_LOAD_DESCRIPTION;
	public static String REQUESTS_PER_SEC_DESCRIPTION;
	public static String BYTES_PER_SEC_DESCRIPTION;
	public static String BYTES_PER_REQUEST_DESCRIPTION;
	public static String REQUESTS_CURRENTLY_BEING_PROCESSED_DESCRIPTION;
	public static String IDLE_WORKERS_DESCRIPTION;

	static {
		// Runs once, at class load, so the fields are set before any other code reads them.
		NLS.initializeMessages(BUNDLE_NAME,	ApacheRuntimeMessages.class);
	}
}
