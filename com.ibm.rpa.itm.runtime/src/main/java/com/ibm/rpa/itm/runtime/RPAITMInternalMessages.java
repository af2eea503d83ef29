/*
 * Holds the text used internally for logging and error messages as public static strings, which
 * are filled in once when the class loads. Each field name must match a key in the properties
 * bundle named by BUNDLE_NAME, so renaming a field needs the same change to its key.
 */
package com.ibm.rpa.itm.runtime;

import org.eclipse.osgi.util.NLS;

public class RPAITMInternalMessages {
	
    private static final String BUNDLE_NAME = "com.ibm.rpa.itm.runtime.RPAITMInternalMessages"; //$NON-NLS-1$
    
	public static String apiInfoCreateclient;

	public static String apiInfoStartQueryForAgents;
	public static String apiInfoEndQueryForAgents;

	public static String apiInfoStartQueryForRootDescriptors;
	public static String apiInfoEndQueryForRootDescriptors;

	public static String apiInfoStartQueryForChildDescriptors;
	public static String apiInfoEndQueryForChildDescriptors;

	public static String apiInfoStartRetrieveData;
	public static String apiInfoEndRetrieveData;

	public static String adapterWarnUnknownAttribute;
	public static String adapterWarnMissingAttribute;
	public static String soapCallCancelError1;
	public static String timestampUtilError1;

	public static String malformedURLError;
	
	public static String apiInfoStartIsMonitoring;
	public static String apiInfoEndIsMonitoring;
	public static String apiInfoEntryStopMonitoring;
	public static String apiInfoExitStopMonitoring;
	public static String apiInfoEntryStartMonitoring;
	public static String apiInfoExitStartMonitoring;
	public static String appGeneralFailureError;
	public static String appQueryFailureError;

	/**
	 * Cached class handed to NLS; it is resolved by name only if still null when initialization
	 * runs.
	 */
	static Class<?> bundleClass;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, bundleClass != null ? bundleClass : (bundleClass = getBundleClass(BUNDLE_NAME)));
	}
	/**
	 * Loads the class named by the bundle name, which here is this class itself, and turns a
	 * ClassNotFoundException into NoClassDefFoundError so that static initialization fails.
	 */
	private static Class<?> getBundleClass(String bundleName) {
		try {
			return Class.forName(bundleName);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
