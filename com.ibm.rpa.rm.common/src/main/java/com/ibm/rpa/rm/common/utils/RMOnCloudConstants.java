/*
 * String keys and values used with posted data; SHUTDOWN_KEY and SHUTDOWN_VALUE are the same
 * string.
 */
package com.ibm.rpa.rm.common.utils;

public class RMOnCloudConstants {
	public static final String POST_DATA_KEY = "data";
	public static final String POST_ROOTSTAT_KEY = "rootstat";
	public static final String POST_DATA_WRITE_AS = "writeas";
	public static final String SHUTDOWN_VALUE = "shutdown";
	public static final String SHUTDOWN_KEY = SHUTDOWN_VALUE;
}
