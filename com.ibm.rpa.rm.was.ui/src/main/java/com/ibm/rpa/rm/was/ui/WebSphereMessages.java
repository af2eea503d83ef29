/*
 * Gives typed access to the translated user-facing texts of the WebSphere UI. Each public static
 * String field is filled from the resource bundle named below when the class is first loaded.
 */
package com.ibm.rpa.rm.was.ui;

import org.eclipse.osgi.util.NLS;

/**
 * Helper class to get NLSed messages for the WebSphere RM package.
 */
public class WebSphereMessages
{
	/**
	 * Base name of the properties bundle whose keys must match the field names below.
	 */
	private static final String BUNDLE_NAME = "com.ibm.rpa.rm.was.ui.WebSphereMessagesTranslatable"; //$NON-NLS-1$

	public static String rmStatisticalWebSphereDescription;
	public static String rmWebSphereGeneralError;
	public static String rmWebSpherePMIOptions;
	public static String rmWebSphereResetCounters;
	public static String rmWebSphereOptions;
	public static String rmWebSphereCanNotConnect;
	public static String rmWebSpherePMIDisabled;
	public static String rmWebSphereAuthenticationErrorDialog;
	public static String rmWebSphereNoAuthentication;
	public static String rmWebSphereAuthenticationRejectedDialog;
	public static String rmWebSpherelocationGroupConnectionPortDefault;
	public static String rmWebSpherelocationGroupConnectionPortNonDefault;
	
	/**
	 * Runs once at class load, so every field is set before any caller reads it.
	 */
	static
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, WebSphereMessages.class);
	}
	
}
