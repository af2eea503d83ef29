/*
 * Shared string constants for a version and a client feature identifier.
 */
package com.ibm.rpa.license;

public interface IWBLicenseConstants {
	
	public static final String VERSION = "7.0.0";
	public static final String IPOT_FEATURE = "com.ibm.rpa.client";

}
