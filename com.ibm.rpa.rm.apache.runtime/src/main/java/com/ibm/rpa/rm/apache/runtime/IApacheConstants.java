/*
 * Holds the regular expressions that pull counter values out of the text lines of an Apache
 * server-status page, plus unit letters and the name suffixes used for reflection. Group 1 of each
 * pattern is the number. Patterns with a second group capture an optional k, M or G unit, which
 * the monitoring thread scales by powers of 1024.
 */
package com.ibm.rpa.rm.apache.runtime;

public interface IApacheConstants 
{
	public static final int DEFAULT_PORT_APACHE = 8880;
	public static final int timeout = 10000;
	
	public final static String TOTAL_ACCESSES_PATTERN="Total accesses:\\s(\\d*?)\\s";
	/**
	 * Example: on "Total Traffic: 1.5 MB " the lazy group 1 grows until a space follows it, which
	 * gives "1.5", and the possessive group 2 takes "M".
	 */
	public final static String TOTAL_TRAFFIC_PATTERN="Total Traffic:\\s(\\d*?\\.??\\d*?)\\s([kGM]?+).*?";
	public final static String CPU_USAGE_USER_MODE_PATTERN="CPU Usage:\\su(\\d*?\\.??\\d*?)\\s";
	public final static String CPU_USAGE_SYSTEM_MODE_PATTERN="CPU Usage:.*?\\ss(\\d*?\\.??\\d*?)\\s";
	public final static String CPU_USAGE_CHILDREN_USER_MODE_PATTERN="CPU Usage:.*?\\scu(\\d*?\\.??\\d*?)\\s";
	public final static String CPU_USAGE_CHILDREN_SYSTEM_MODE_PATTERN="CPU Usage:.*?\\scs(\\d*?\\.??\\d*?)\\s";
	public final static String CPU_LOAD_PATTERN="-\\s(\\d*?\\.??\\d*?)\\% CPU load";
	public final static String REQUESTS_PER_SEC_PATTERN="(\\d*?\\.??\\d*?) requests/sec";
	public final static String BYTES_PER_SEC_PATTERN="(\\d*?\\.??\\d*?)\\s([kGM]?+)B/second";
	public final static String BYTES_PER_REQUEST_PATTERN="(\\d*?\\.??\\d*?)\\s([kGM]?+)B/request";
	public final static String REQUESTS_CURRENTLY_BEING_PROCESSED_PATTERN="(\\d*?) requests currently being processed";
	public final static String IDLE_WORKERS_PATTERN="(\\d*?) idle workers";

	
	public static final String KILOBYTES = "k";
	public static final String MEGABYTES = "M";
	public static final String GIGABYTES = "G";
	
	/**
	 * Appended to a field name from ApacheRuntimeMessages, for example TOTAL_TRAFFIC, to reach
	 * TOTAL_TRAFFIC_DESCRIPTION there and TOTAL_TRAFFIC_PATTERN here by reflection. Renaming
	 * either side breaks that lookup.
	 */
	public static final String DESCRIPTION = "_DESCRIPTION";
	public static final String PATTERN = "_PATTERN";


}
