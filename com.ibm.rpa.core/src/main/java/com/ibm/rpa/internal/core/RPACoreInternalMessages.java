/*
 * Holds localized messages: the static initializer uses NLS to fill each public static String
 * field from the same-named key in the bundle given by BUNDLE_NAME.
 */
package com.ibm.rpa.internal.core;

import org.eclipse.osgi.util.NLS;

public class RPACoreInternalMessages {

	private static final String BUNDLE_NAME = "com.ibm.rpa.internal.core.RPACoreInternalMessages"; //$NON-NLS-1$

	public static String securityUtilError1;
	public static String securityUtilError2;

	public static String statModelFacadeError1;

	public static String defaultCounterUtilError1;
	public static String defaultCounterUtilError2;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, RPACoreInternalMessages.class);
	}

}
