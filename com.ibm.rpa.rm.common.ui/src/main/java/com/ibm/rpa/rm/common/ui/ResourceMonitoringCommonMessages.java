/*
 * Holds translatable UI strings, which are filled from a message bundle when the class first
 * loads.
 */
package com.ibm.rpa.rm.common.ui;

import org.eclipse.osgi.util.NLS;

public class ResourceMonitoringCommonMessages {
	
	private static final String BUNDLE_NAME = "com.ibm.rpa.rm.common.ui.ResourceMonitoringCommonMessagesTranslatable"; //$NON-NLS-1$
	
	
	public static String rmPreferenceLabel;
	public static String rmSecurityEnabled;

	
	static{
		// NLS assigns each public static String field from the bundle key with the same name.
		NLS.initializeMessages(BUNDLE_NAME, ResourceMonitoringCommonMessages.class);
	}
}
