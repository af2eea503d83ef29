/*
 * Holds user-facing progress and status text as public static strings, which NLS fills from the
 * same-named properties bundle when the class loads; field names must match the bundle's keys.
 */
package com.ibm.rpa.itm.runtime;

import org.eclipse.osgi.util.NLS;

public class RPAITMMessages {
	
    private static final String BUNDLE_NAME = "com.ibm.rpa.itm.runtime.RPAITMMessages"; //$NON-NLS-1$
    
	public static String progressmonInfoRetrievingresults;
	public static String progressmonInfoRetrievingdata;
	public static String progressmonInfoInvokingqueries;
	public static String progressmonInfoCancelling;
	public static String statisticalTreeHostUnknown;

	static Class<?> bundleClass;

	static {
		NLS.initializeMessages(BUNDLE_NAME, bundleClass != null ? bundleClass : (bundleClass = getBundleClass(BUNDLE_NAME)));
	}
	/**
	 * Resolves this class by name for NLS; a failed lookup becomes NoClassDefFoundError.
	 */
	private static Class<?> getBundleClass(String bundleName) {
		try {
			return Class.forName(bundleName);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
